/*
 * Serializable data holder for an account with an Integer id and an array of domains, filled
 * through either constructor or the setters. equals and hashCode are synchronized and set a flag
 * on the instance while they run. If a cycle of references leads back to this object, the flag
 * ends the recursion instead of overflowing the stack.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account  implements java.io.Serializable
{
	private static final long serialVersionUID = 1553959360575916028L;
	private java.lang.Integer id;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain[] domains;

	public SoftLayer_Account() {
	}

	public SoftLayer_Account(
			java.lang.Integer id,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain[] domains) {
		this.id = id;
		this.domains = domains;
	}

	public java.lang.Integer getId() {
		return id;
	}

	public void setId(java.lang.Integer id) {
		this.id = id;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain[] getDomains() {
		return domains;
	}

	public void setDomains(com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain[] domains) {
		this.domains = domains;
	}

	// guards against endless recursion when object graphs refer back to this instance
	private java.lang.Object __equalsCalc = null;
	/**
	 * Field by field, two nulls in the same field counting as equal.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Account))
			return false;
		SoftLayer_Account other = (SoftLayer_Account) obj;
		// A comparison on this instance is already running, so this call was reached through a
		// cycle. It answers equal only if the same object is being compared again.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Two null fields count as equal, and a null field never equals a non-null one.
		// Arrays.equals compares the domain elements one by one with their own equals.
		_equals = true
				&& ((this.id == null && other.getId() == null) || (this.id != null && this.id.equals(other.getId())))
				&& ((this.domains == null && other.getDomains() == null) || (this.domains != null && java.util.Arrays.equals(this.domains, other.getDomains())));
		// Cleared so the next comparison starts fresh.
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;
	/**
	 * 1 plus the hashes of the non-null fields (and array elements).
	 */
	public synchronized int hashCode() {
		// A call that re-enters through a cycle adds 0 instead of recursing.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		int _hashCode = 1;
		if (getId() != null) {
			_hashCode += getId().hashCode();
		}
		if (getDomains() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getDomains()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getDomains(), i);
				// Null elements and nested arrays add nothing. For example, id 5 and two domains
				// hashing to 10 and 20 give 1 + 5 + 10 + 20 = 36, and larger sums wrap around as
				// int.
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// Cleared so a later call computes the hash again.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
