/*
 * Serializable bean pairing an optional Integer group id with an optional group name, compared and
 * hashed by value over both fields. equals and hashCode are synchronized on the instance and use
 * per-instance guard fields that are set on entry and cleared before each normal return.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Product_Order_Big_Data_Cluster_Details  implements java.io.Serializable
{
	private static final long serialVersionUID = -2554488282222575009L;
	private java.lang.Integer resourceGroupId;
	private java.lang.String resourceGroupName;

	public SoftLayer_Container_Product_Order_Big_Data_Cluster_Details() {
	}

	public SoftLayer_Container_Product_Order_Big_Data_Cluster_Details(
			java.lang.Integer resourceGroupId,
			java.lang.String resourceGroupName) {
		this.resourceGroupId = resourceGroupId;
		this.resourceGroupName = resourceGroupName;
	}

	public java.lang.Integer getResourceGroupId() {
		return resourceGroupId;
	}

	public void setResourceGroupId(java.lang.Integer resourceGroupId) {
		this.resourceGroupId = resourceGroupId;
	}

	public java.lang.String getResourceGroupName() {
		return resourceGroupName;
	}

	public void setResourceGroupName(java.lang.String resourceGroupName) {
		this.resourceGroupName = resourceGroupName;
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
		if (!(obj instanceof SoftLayer_Container_Product_Order_Big_Data_Cluster_Details))
			return false;
		SoftLayer_Container_Product_Order_Big_Data_Cluster_Details other = (SoftLayer_Container_Product_Order_Big_Data_Cluster_Details) obj;
		// A nested call made while this instance is mid-comparison returns true only for the very
		// object already under comparison, without looking at fields.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		_equals = true
				&& ((this.resourceGroupId == null && other.getResourceGroupId() == null) || (this.resourceGroupId != null && this.resourceGroupId.equals(other.getResourceGroupId())))
				&& ((this.resourceGroupName == null && other.getResourceGroupName() == null) || (this.resourceGroupName != null && this.resourceGroupName.equals(other.getResourceGroupName())));
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;
	/**
	 * 1 plus the hashes of the non-null fields (and array elements).
	 */
	public synchronized int hashCode() {
		// Re-entry during hashing yields 0 for this instance rather than recursing.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Integer hashes to its value and String to its usual polynomial, so id 5 with a null name
		// gives 1 + 5 = 6, and id 5 with name "A" gives 1 + 5 + 65 = 71.
		int _hashCode = 1;
		if (getResourceGroupId() != null) {
			_hashCode += getResourceGroupId().hashCode();
		}
		if (getResourceGroupName() != null) {
			_hashCode += getResourceGroupName().hashCode();
		}
		// Reset so the next call computes a fresh sum instead of returning 0 from the re-entry
		// check.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
