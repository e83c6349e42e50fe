/*
 * Serializable bean with six nullable properties, one of them an array of data objects and one a
 * type object. They are set through the full constructor or through the individual setters. The
 * synchronized equals and hashCode walk every property, and each keeps a per-instance flag so that
 * a reference cycle reaching this object again ends at once.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Metric_Tracking_Object_Abstract  implements java.io.Serializable
{
	private static final long serialVersionUID = -4181855028874633891L;
	/**
	 * The array is kept by the same reference the caller passed in, through both the constructor
	 * and the setter.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Data[] metricData;
	private java.lang.Integer id;
	private java.lang.String label;
	private java.lang.Integer resourceTableId;
	private java.util.Calendar startDate;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Type type;

	/**
	 * Leaves all six properties null until the setters fill them.
	 */
	public SoftLayer_Metric_Tracking_Object_Abstract() {
	}

	/**
	 * Copies each argument into the field of the same name. The metricData array is kept by
	 * reference.
	 */
	public SoftLayer_Metric_Tracking_Object_Abstract(
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Data[] metricData,
			java.lang.Integer id,
			java.lang.String label,
			java.lang.Integer resourceTableId,
			java.util.Calendar startDate,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Type type) {
		this.metricData = metricData;
		this.id = id;
		this.label = label;
		this.resourceTableId = resourceTableId;
		this.startDate = startDate;
		this.type = type;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Data[] getMetricData() {
		return metricData;
	}

	public void setMetricData(com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Data[] metricData) {
		this.metricData = metricData;
	}

	public java.lang.Integer getId() {
		return id;
	}

	public void setId(java.lang.Integer id) {
		this.id = id;
	}

	public java.lang.String getLabel() {
		return label;
	}

	public void setLabel(java.lang.String label) {
		this.label = label;
	}

	public java.lang.Integer getResourceTableId() {
		return resourceTableId;
	}

	public void setResourceTableId(java.lang.Integer resourceTableId) {
		this.resourceTableId = resourceTableId;
	}

	public java.util.Calendar getStartDate() {
		return startDate;
	}

	public void setStartDate(java.util.Calendar startDate) {
		this.startDate = startDate;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Type getType() {
		return type;
	}

	public void setType(com.ibm.melnenix.softlayer.datatype.SoftLayer_Metric_Tracking_Object_Type type) {
		this.type = type;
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
		if (!(obj instanceof SoftLayer_Metric_Tracking_Object_Abstract))
			return false;
		SoftLayer_Metric_Tracking_Object_Abstract other = (SoftLayer_Metric_Tracking_Object_Abstract) obj;
		// When a comparison of this object is already running on the current thread, the call
		// returns true only if it is the same object being compared again, which breaks the cycle.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// A field null on one side and set on the other gives false. metricData goes through
		// Arrays.equals, and type through its own equals, either of which may call back into this
		// method.
		_equals = true
				&& ((this.metricData == null && other.getMetricData() == null) || (this.metricData != null && java.util.Arrays.equals(this.metricData, other.getMetricData())))
				&& ((this.id == null && other.getId() == null) || (this.id != null && this.id.equals(other.getId())))
				&& ((this.label == null && other.getLabel() == null) || (this.label != null && this.label.equals(other.getLabel())))
				&& ((this.resourceTableId == null && other.getResourceTableId() == null) || (this.resourceTableId != null && this.resourceTableId.equals(other.getResourceTableId())))
				&& ((this.startDate == null && other.getStartDate() == null) || (this.startDate != null && this.startDate.equals(other.getStartDate())))
				&& ((this.type == null && other.getType() == null) || (this.type != null && this.type.equals(other.getType())));
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;
	/**
	 * 1 plus the hashes of the non-null fields (and array elements).
	 */
	public synchronized int hashCode() {
		// A reentrant call made while this object's hash is being summed adds 0.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Every property null gives 1. Example: id 4, label null and the others null give 1 + 4 =
		// 5. The sum can overflow and wrap around.
		int _hashCode = 1;
		if (getMetricData() != null) {
			// Array elements are summed regardless of their order. Null elements, and elements
			// that are themselves arrays, are skipped.
			for (int i = 0; i < java.lang.reflect.Array.getLength(getMetricData()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getMetricData(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getId() != null) {
			_hashCode += getId().hashCode();
		}
		if (getLabel() != null) {
			_hashCode += getLabel().hashCode();
		}
		if (getResourceTableId() != null) {
			_hashCode += getResourceTableId().hashCode();
		}
		if (getStartDate() != null) {
			_hashCode += getStartDate().hashCode();
		}
		if (getType() != null) {
			_hashCode += getType().hashCode();
		}
		// Clearing the flag lets the next call compute the hash in full.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
