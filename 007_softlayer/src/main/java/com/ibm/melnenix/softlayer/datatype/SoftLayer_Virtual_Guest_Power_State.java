package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Virtual_Guest_Power_State  implements java.io.Serializable
{
	private static final long serialVersionUID = -3149385390052617102L;
	private java.lang.String keyName;

	public SoftLayer_Virtual_Guest_Power_State() {
	}

	public SoftLayer_Virtual_Guest_Power_State(
			java.lang.String keyName) {
		this.keyName = keyName;
	}

	public java.lang.String getKeyName() {
		return keyName;
	}

	public void setKeyName(java.lang.String keyName) {
		this.keyName = keyName;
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
		if (!(obj instanceof SoftLayer_Virtual_Guest_Power_State))
			return false;
		SoftLayer_Virtual_Guest_Power_State other = (SoftLayer_Virtual_Guest_Power_State) obj;
		// Set only while a comparison is in progress. A re-entrant call through a cycle answers by
		// identity.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		_equals = true
				&& ((this.keyName == null && other.getKeyName() == null) || (this.keyName != null && this.keyName.equals(other.getKeyName())));
		// Must be cleared, or later comparisons fall back to identity.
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
		// A null keyName hashes to 1; "HALTED" hashes to 1 plus "HALTED".hashCode().
		int _hashCode = 1;
		if (getKeyName() != null) {
			_hashCode += getKeyName().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}
}
