/*
 * Holds an optional start and end Calendar as a serializable bean, with equals and hashCode
 * comparing both fields by value. Both methods are synchronized on the instance and share
 * per-instance guard fields, so the guards are only read and written under that monitor.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Account_Historical_Summary_Detail  implements java.io.Serializable
{
	private static final long serialVersionUID = 7627235714491804394L;
	private java.util.Calendar endDate;
	private java.util.Calendar startDate;

	public SoftLayer_Container_Account_Historical_Summary_Detail() {
	}

	public SoftLayer_Container_Account_Historical_Summary_Detail(
			java.util.Calendar endDate,
			java.util.Calendar startDate) {
		this.endDate = endDate;
		this.startDate = startDate;
	}

	public java.util.Calendar getEndDate() {
		return endDate;
	}

	public void setEndDate(java.util.Calendar endDate) {
		this.endDate = endDate;
	}

	public java.util.Calendar getStartDate() {
		return startDate;
	}

	public void setStartDate(java.util.Calendar startDate) {
		this.startDate = startDate;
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
		if (!(obj instanceof SoftLayer_Container_Account_Historical_Summary_Detail))
			return false;
		SoftLayer_Container_Account_Historical_Summary_Detail other = (SoftLayer_Container_Account_Historical_Summary_Detail) obj;
		// While a comparison on this instance is in progress, a nested call answers by identity
		// with the object already being compared instead of comparing fields again.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		_equals = true
				&& ((this.endDate == null && other.getEndDate() == null) || (this.endDate != null && this.endDate.equals(other.getEndDate())))
				&& ((this.startDate == null && other.getStartDate() == null) || (this.startDate != null && this.startDate.equals(other.getStartDate())));
		// Clearing the guard before returning lets the next, unrelated comparison check fields;
		// without it later calls would fall back to identity.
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
		// Starts at 1, so an instance with both dates null hashes to 1; a nested call during
		// hashing gets 0, and the sum wraps on int overflow.
		int _hashCode = 1;
		if (getEndDate() != null) {
			_hashCode += getEndDate().hashCode();
		}
		if (getStartDate() != null) {
			_hashCode += getStartDate().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}
}
