package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Metric_Tracking_Object_Summary  implements java.io.Serializable
{
	private static final long serialVersionUID = 5916752355558705007L;
	private java.lang.String metricName;

	public SoftLayer_Container_Metric_Tracking_Object_Summary() {
	}

	public SoftLayer_Container_Metric_Tracking_Object_Summary(
			java.lang.String metricName) {
		this.metricName = metricName;
	}

	public java.lang.String getMetricName() {
		return metricName;
	}

	public void setMetricName(java.lang.String metricName) {
		this.metricName = metricName;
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
		if (!(obj instanceof SoftLayer_Container_Metric_Tracking_Object_Summary))
			return false;
		SoftLayer_Container_Metric_Tracking_Object_Summary other = (SoftLayer_Container_Metric_Tracking_Object_Summary) obj;
		// A set marker means this equals is already running for this instance on the same thread;
		// the answer is then identity with the object compared there.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		_equals = true
				&& ((this.metricName == null && other.getMetricName() == null) || (this.metricName != null && this.metricName.equals(other.getMetricName())));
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
		// A null metricName gives 1, and so does a metricName whose String hash is 0, such as the
		// empty string.
		int _hashCode = 1;
		if (getMetricName() != null) {
			_hashCode += getMetricName().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}
}
