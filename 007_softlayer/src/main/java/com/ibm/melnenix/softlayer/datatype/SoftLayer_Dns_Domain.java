/*
 * Holds a DNS domain's id, name and array of resource records as a serializable bean with value
 * equality over all three fields. equals and hashCode are synchronized on this instance and set a
 * per-instance flag while running, so a call that loops back to the same object stops at once
 * instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Dns_Domain  implements java.io.Serializable
{
	private static final long serialVersionUID = -1432934955693986406L;
	private java.lang.Integer id;
	private java.lang.String name;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord[] resourceRecords;

	public SoftLayer_Dns_Domain() {
	}

	/**
	 * Keeps the caller's array itself, not a copy, so later writes into it show through this
	 * object.
	 */
	public SoftLayer_Dns_Domain(
			java.lang.Integer id,
			java.lang.String name,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord[] resourceRecords) {
		this.id = id;
		this.name = name;
		this.resourceRecords = resourceRecords;
	}

	public java.lang.Integer getId() {
		return id;
	}

	public void setId(java.lang.Integer id) {
		this.id = id;
	}

	public java.lang.String getName() {
		return name;
	}

	public void setName(java.lang.String name) {
		this.name = name;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord[] getResourceRecords() {
		return resourceRecords;
	}

	public void setResourceRecords(com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord[] resourceRecords) {
		this.resourceRecords = resourceRecords;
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
		if (!(obj instanceof SoftLayer_Dns_Domain))
			return false;
		SoftLayer_Dns_Domain other = (SoftLayer_Dns_Domain) obj;
		// A nested call during this comparison returns true only when it again compares against
		// the same object, so a reference cycle counts as a match.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Arrays.equals is order-sensitive: same length, pairwise equal records, and null elements
		// matching only null.
		_equals = true
				&& ((this.id == null && other.getId() == null) || (this.id != null && this.id.equals(other.getId())))
				&& ((this.name == null && other.getName() == null) || (this.name != null && this.name.equals(other.getName())))
				&& ((this.resourceRecords == null && other.getResourceRecords() == null) || (this.resourceRecords != null && java.util.Arrays.equals(this.resourceRecords, other.getResourceRecords())));
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;
	/**
	 * 1 plus the hashes of the non-null fields (and array elements).
	 */
	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Example: id 5, name null, no records gives 1 + 5 = 6.
		int _hashCode = 1;
		if (getId() != null) {
			_hashCode += getId().hashCode();
		}
		if (getName() != null) {
			_hashCode += getName().hashCode();
		}
		if (getResourceRecords() != null) {
			// Summing ignores order, so reordered records hash alike while equals rejects them.
			for (int i = 0; i < java.lang.reflect.Array.getLength(getResourceRecords()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getResourceRecords(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		__hashCodeCalc = false;
		return _hashCode;
	}
}
