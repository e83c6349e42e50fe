/*
 * Serializable holder for an id, a key string and a label, set by constructor or setters, with
 * synchronized equals and hashCode guarded against re-entry through a per-instance flag like the
 * other datatypes.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Security_Ssh_Key  implements java.io.Serializable
{
	private static final long serialVersionUID = 6504294286008004710L;
	private java.lang.Integer id;
	private java.lang.String key;
	private java.lang.String label;

	public SoftLayer_Security_Ssh_Key() {
	}

	public SoftLayer_Security_Ssh_Key(
			java.lang.Integer id,
			java.lang.String key,
			java.lang.String label) {
		this.id = id;
		this.key = key;
		this.label = label;
	}

	public java.lang.Integer getId() {
		return id;
	}

	public void setId(java.lang.Integer id) {
		this.id = id;
	}

	public java.lang.String getKey() {
		return key;
	}

	public void setKey(java.lang.String key) {
		this.key = key;
	}

	public java.lang.String getLabel() {
		return label;
	}

	public void setLabel(java.lang.String label) {
		this.label = label;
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
		if (!(obj instanceof SoftLayer_Security_Ssh_Key))
			return false;
		SoftLayer_Security_Ssh_Key other = (SoftLayer_Security_Ssh_Key) obj;
		// Non-null only while an outer comparison is still running on this thread; the nested call
		// is true only for that same object.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Example: two keys with id 7, the same key text and both labels null are equal; a null
		// label against an empty label is not.
		_equals = true
				&& ((this.id == null && other.getId() == null) || (this.id != null && this.id.equals(other.getId())))
				&& ((this.key == null && other.getKey() == null) || (this.key != null && this.key.equals(other.getKey())))
				&& ((this.label == null && other.getLabel() == null) || (this.label != null && this.label.equals(other.getLabel())));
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
		// Example: id 7 with key and label null hashes to 1 + 7 = 8; the int sum wraps on
		// overflow.
		int _hashCode = 1;
		if (getId() != null) {
			_hashCode += getId().hashCode();
		}
		if (getKey() != null) {
			_hashCode += getKey().hashCode();
		}
		if (getLabel() != null) {
			_hashCode += getLabel().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}
}
