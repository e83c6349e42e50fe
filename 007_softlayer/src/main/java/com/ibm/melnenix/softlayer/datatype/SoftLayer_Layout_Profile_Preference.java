/*
 * Holds one layout profile preference record of twelve nullable values: six Integer numbers, two
 * timestamps, a text value and four linked objects of other datatype classes. Values come in
 * through either constructor or the setters and go out through the getters unchanged, with no
 * checks or copies. The class is Serializable. Its equals and hashCode cover every field, and each
 * method uses a per-instance flag so that a call which loops back to this object during the same
 * computation ends instead of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Layout_Profile_Preference  implements java.io.Serializable
{
	/**
	 * Fixed stream version for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -2259005789295706116L;
	private java.util.Calendar createDate;
	/**
	 * The numeric fields are boxed Integer so each can be null, and equals treats two nulls as a
	 * match.
	 */
	private java.lang.Integer defaultValueFlag;
	/**
	 * The id fields and the linked objects below are stored separately; nothing here keeps
	 * layoutContainerId in step with layoutContainer, or any other id with its object.
	 */
	private java.lang.Integer layoutContainerId;
	private java.lang.Integer layoutItemId;
	private java.lang.Integer layoutPreferenceId;
	private java.lang.Integer layoutProfileId;
	private java.util.Calendar modifyDate;
	private java.lang.String value;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container layoutContainer;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Item layoutItem;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Preference layoutPreference;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile layoutProfile;
	
	/**
	 * Leaves every field null; such an instance equals any other all-null instance and hashes to
	 * 1.
	 */
	public SoftLayer_Layout_Profile_Preference() {
	}
	
	/**
	 * Stores each argument by reference in the field of the same name, without validation, so a
	 * null argument just leaves that field null.
	 */
	public SoftLayer_Layout_Profile_Preference(
			java.util.Calendar createDate,
			java.lang.Integer defaultValueFlag,
			java.lang.Integer layoutContainerId,
			java.lang.Integer layoutItemId,
			java.lang.Integer layoutPreferenceId,
			java.lang.Integer layoutProfileId,
			java.util.Calendar modifyDate,
			java.lang.String value,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container layoutContainer,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Item layoutItem,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Preference layoutPreference,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile layoutProfile) {
		this.createDate = createDate;
		this.defaultValueFlag = defaultValueFlag;
		this.layoutContainerId = layoutContainerId;
		this.layoutItemId = layoutItemId;
		this.layoutPreferenceId = layoutPreferenceId;
		this.layoutProfileId = layoutProfileId;
		this.modifyDate = modifyDate;
		this.value = value;
		this.layoutContainer = layoutContainer;
		this.layoutItem = layoutItem;
		this.layoutPreference = layoutPreference;
		this.layoutProfile = layoutProfile;
	}
	
	/**
	 * Returns the stored Calendar itself, so changing it through the returned reference also
	 * changes this object's equals and hashCode results.
	 */
	public java.util.Calendar getCreateDate() {
		return createDate;
	}
	
	public void setCreateDate(java.util.Calendar createDate) {
		this.createDate = createDate;
	}
	
	public java.lang.Integer getDefaultValueFlag() {
		return defaultValueFlag;
	}
	
	public void setDefaultValueFlag(java.lang.Integer defaultValueFlag) {
		this.defaultValueFlag = defaultValueFlag;
	}
	
	public java.lang.Integer getLayoutContainerId() {
		return layoutContainerId;
	}
	
	public void setLayoutContainerId(java.lang.Integer layoutContainerId) {
		this.layoutContainerId = layoutContainerId;
	}
	
	public java.lang.Integer getLayoutItemId() {
		return layoutItemId;
	}
	
	public void setLayoutItemId(java.lang.Integer layoutItemId) {
		this.layoutItemId = layoutItemId;
	}
	
	public java.lang.Integer getLayoutPreferenceId() {
		return layoutPreferenceId;
	}
	
	public void setLayoutPreferenceId(java.lang.Integer layoutPreferenceId) {
		this.layoutPreferenceId = layoutPreferenceId;
	}
	
	public java.lang.Integer getLayoutProfileId() {
		return layoutProfileId;
	}
	
	public void setLayoutProfileId(java.lang.Integer layoutProfileId) {
		this.layoutProfileId = layoutProfileId;
	}
	
	public java.util.Calendar getModifyDate() {
		return modifyDate;
	}
	
	public void setModifyDate(java.util.Calendar modifyDate) {
		this.modifyDate = modifyDate;
	}
	
	public java.lang.String getValue() {
		return value;
	}
	
	public void setValue(java.lang.String value) {
		this.value = value;
	}
	
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container getLayoutContainer() {
		return layoutContainer;
	}
	
	public void setLayoutContainer(com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container layoutContainer) {
		this.layoutContainer = layoutContainer;
	}
	
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Item getLayoutItem() {
		return layoutItem;
	}
	
	public void setLayoutItem(com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Item layoutItem) {
		this.layoutItem = layoutItem;
	}
	
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Preference getLayoutPreference() {
		return layoutPreference;
	}
	
	public void setLayoutPreference(com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Preference layoutPreference) {
		this.layoutPreference = layoutPreference;
	}
	
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile getLayoutProfile() {
		return layoutProfile;
	}
	
	public void setLayoutProfile(com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile layoutProfile) {
		this.layoutProfile = layoutProfile;
	}
	
	// guards against endless recursion when object graphs refer back to this instance
	private java.lang.Object __equalsCalc = null;
	/**
	 * Null and other types are rejected at once, and identity succeeds before the recursion guard
	 * is read. A set __equalsCalc means this thread has re-entered from a nested comparison,
	 * because synchronized keeps other threads out; that re-entry answers true only for the object
	 * already under comparison. Otherwise obj is recorded, the fields are compared, and the marker
	 * is cleared.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Layout_Profile_Preference))
			return false;
		SoftLayer_Layout_Profile_Preference other = (SoftLayer_Layout_Profile_Preference) obj;
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Each clause matches when both sides are null, or when this field's equals accepts the
		// other's value read through its getter. The && chain stops at the first mismatch, so for
		// example value "a" against null fails at that clause and the linked objects are never
		// compared.
		_equals = true
				&& ((this.createDate == null && other.getCreateDate() == null) || (this.createDate != null && this.createDate
						.equals(other.getCreateDate())))
				&& ((this.defaultValueFlag == null && other
						.getDefaultValueFlag() == null)
						|| (this.defaultValueFlag != null && this.defaultValueFlag
								.equals(other.getDefaultValueFlag())))
				&& ((this.layoutContainerId == null && other
						.getLayoutContainerId() == null)
						|| (this.layoutContainerId != null && this.layoutContainerId
								.equals(other.getLayoutContainerId())))
				&& ((this.layoutItemId == null && other.getLayoutItemId() == null) || (this.layoutItemId != null && this.layoutItemId
						.equals(other.getLayoutItemId())))
				&& ((this.layoutPreferenceId == null && other
						.getLayoutPreferenceId() == null)
						|| (this.layoutPreferenceId != null && this.layoutPreferenceId
								.equals(other.getLayoutPreferenceId())))
				&& ((this.layoutProfileId == null && other
						.getLayoutProfileId() == null)
						|| (this.layoutProfileId != null && this.layoutProfileId
								.equals(other.getLayoutProfileId())))
				&& ((this.modifyDate == null && other.getModifyDate() == null) || (this.modifyDate != null && this.modifyDate
						.equals(other.getModifyDate())))
				&& ((this.value == null && other.getValue() == null) || (this.value != null && this.value
						.equals(other.getValue())))
				&& ((this.layoutContainer == null && other
						.getLayoutContainer() == null)
						|| (this.layoutContainer != null && this.layoutContainer
								.equals(other.getLayoutContainer())))
				&& ((this.layoutItem == null && other.getLayoutItem() == null) || (this.layoutItem != null && this.layoutItem
						.equals(other.getLayoutItem())))
				&& ((this.layoutPreference == null && other
						.getLayoutPreference() == null)
						|| (this.layoutPreference != null && this.layoutPreference
								.equals(other.getLayoutPreference())))
				&& ((this.layoutProfile == null && other.getLayoutProfile() == null) || (this.layoutProfile != null && this.layoutProfile
						.equals(other.getLayoutProfile())));
		// Clearing the marker lets the next top-level comparison run in full; left set, later
		// calls with a different argument would return false.
		__equalsCalc = null;
		return _equals;
	}
	
	private boolean __hashCodeCalc = false;
	/**
	 * Adds the hash codes of the non-null fields to a start of 1, in int arithmetic that wraps on
	 * overflow; null fields add nothing. A re-entry during the same computation sees the flag and
	 * returns 0, so a cycle back to this object contributes nothing.
	 */
	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Example: with only layoutItemId 5 and value "a" set, the result is 1 + 5 + 97 = 103,
		// because an Integer hashes to its own value and "a" hashes to 97.
		int _hashCode = 1;
		if (getCreateDate() != null) {
			_hashCode += getCreateDate().hashCode();
		}
		if (getDefaultValueFlag() != null) {
			_hashCode += getDefaultValueFlag().hashCode();
		}
		if (getLayoutContainerId() != null) {
			_hashCode += getLayoutContainerId().hashCode();
		}
		if (getLayoutItemId() != null) {
			_hashCode += getLayoutItemId().hashCode();
		}
		if (getLayoutPreferenceId() != null) {
			_hashCode += getLayoutPreferenceId().hashCode();
		}
		if (getLayoutProfileId() != null) {
			_hashCode += getLayoutProfileId().hashCode();
		}
		if (getModifyDate() != null) {
			_hashCode += getModifyDate().hashCode();
		}
		if (getValue() != null) {
			_hashCode += getValue().hashCode();
		}
		if (getLayoutContainer() != null) {
			_hashCode += getLayoutContainer().hashCode();
		}
		if (getLayoutItem() != null) {
			_hashCode += getLayoutItem().hashCode();
		}
		if (getLayoutPreference() != null) {
			_hashCode += getLayoutPreference().hashCode();
		}
		if (getLayoutProfile() != null) {
			_hashCode += getLayoutProfile().hashCode();
		}
		// Resetting the flag makes the next call compute the sum again instead of returning 0.
		__hashCodeCalc = false;
		return _hashCode;
	}
	
}
