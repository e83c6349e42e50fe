/*
 * Serializable bean with ten nullable properties: eight scalar values and two arrays of related
 * objects. They are filled either all at once through the full constructor or one at a time
 * through the setters. The equals and hashCode methods read every property. Both are synchronized
 * and keep a per-instance flag, so a chain of references that leads back to this same object stops
 * there instead of recursing without end.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Layout_Profile  implements java.io.Serializable
{
	private static final long serialVersionUID = -597811827521727839L;
	private java.lang.Integer activeFlag;
	private java.util.Calendar createDate;
	private java.lang.Integer id;
	private java.util.Calendar modifyDate;
	private java.lang.String name;
	private java.lang.Integer userRecordId;
	/**
	 * These two counts are stored exactly as given; nothing in this class ties them to the lengths
	 * of layoutContainers or layoutPreferences.
	 */
	private java.lang.Long layoutContainerCount;
	private java.lang.Long layoutPreferenceCount;
	/**
	 * The arrays are kept by reference, not copied. The setters and getters pass the same array
	 * object, so a caller who changes an element changes this object's state too.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container[] layoutContainers;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile_Preference[] layoutPreferences;

	/**
	 * Leaves every property null. The setters are then used to fill the fields one at a time.
	 */
	public SoftLayer_Layout_Profile() {
	}

	/**
	 * Assigns each argument to the field of the same name. The two arrays keep the caller's
	 * reference rather than a copy.
	 */
	public SoftLayer_Layout_Profile(
			java.lang.Integer activeFlag,
			java.util.Calendar createDate,
			java.lang.Integer id,
			java.util.Calendar modifyDate,
			java.lang.String name,
			java.lang.Integer userRecordId,
			java.lang.Long layoutContainerCount,
			java.lang.Long layoutPreferenceCount,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container[] layoutContainers,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile_Preference[] layoutPreferences) {
		this.activeFlag = activeFlag;
		this.createDate = createDate;
		this.id = id;
		this.modifyDate = modifyDate;
		this.name = name;
		this.userRecordId = userRecordId;
		this.layoutContainerCount = layoutContainerCount;
		this.layoutPreferenceCount = layoutPreferenceCount;
		this.layoutContainers = layoutContainers;
		this.layoutPreferences = layoutPreferences;
	}

	public java.lang.Integer getActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(java.lang.Integer activeFlag) {
		this.activeFlag = activeFlag;
	}

	public java.util.Calendar getCreateDate() {
		return createDate;
	}

	public void setCreateDate(java.util.Calendar createDate) {
		this.createDate = createDate;
	}

	public java.lang.Integer getId() {
		return id;
	}

	public void setId(java.lang.Integer id) {
		this.id = id;
	}

	public java.util.Calendar getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(java.util.Calendar modifyDate) {
		this.modifyDate = modifyDate;
	}

	public java.lang.String getName() {
		return name;
	}

	public void setName(java.lang.String name) {
		this.name = name;
	}

	public java.lang.Integer getUserRecordId() {
		return userRecordId;
	}

	public void setUserRecordId(java.lang.Integer userRecordId) {
		this.userRecordId = userRecordId;
	}

	public java.lang.Long getLayoutContainerCount() {
		return layoutContainerCount;
	}

	public void setLayoutContainerCount(java.lang.Long layoutContainerCount) {
		this.layoutContainerCount = layoutContainerCount;
	}

	public java.lang.Long getLayoutPreferenceCount() {
		return layoutPreferenceCount;
	}

	public void setLayoutPreferenceCount(java.lang.Long layoutPreferenceCount) {
		this.layoutPreferenceCount = layoutPreferenceCount;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container[] getLayoutContainers() {
		return layoutContainers;
	}

	public void setLayoutContainers(com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Container[] layoutContainers) {
		this.layoutContainers = layoutContainers;
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile_Preference[] getLayoutPreferences() {
		return layoutPreferences;
	}

	public void setLayoutPreferences(com.ibm.melnenix.softlayer.datatype.SoftLayer_Layout_Profile_Preference[] layoutPreferences) {
		this.layoutPreferences = layoutPreferences;
	}

	// guards against endless recursion when object graphs refer back to this instance
	private java.lang.Object __equalsCalc = null;
	/**
	 * Field by field, two nulls in the same field counting as equal.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
		// The null, identity and type checks run before the recursion guard is touched, so
		// returning early from them never leaves __equalsCalc set.
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Layout_Profile))
			return false;
		SoftLayer_Layout_Profile other = (SoftLayer_Layout_Profile) obj;
		// A non-null guard means this call is nested inside a comparison already running on this
		// thread; the synchronized lock is reentrant, and other threads wait. The call reports
		// equal only when the same object is being compared again, which closes the cycle.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// This object's fields are read directly and the other object's through its getters. A
		// field that is null on one side but set on the other makes the result false. Arrays go
		// through Arrays.equals, which calls each element's equals, and that can lead back into
		// this method.
		_equals = true
				&& ((this.activeFlag == null && other.getActiveFlag() == null) || (this.activeFlag != null && this.activeFlag.equals(other.getActiveFlag())))
				&& ((this.createDate == null && other.getCreateDate() == null) || (this.createDate != null && this.createDate.equals(other.getCreateDate())))
				&& ((this.id == null && other.getId() == null) || (this.id != null && this.id.equals(other.getId())))
				&& ((this.modifyDate == null && other.getModifyDate() == null) || (this.modifyDate != null && this.modifyDate.equals(other.getModifyDate())))
				&& ((this.name == null && other.getName() == null) || (this.name != null && this.name.equals(other.getName())))
				&& ((this.userRecordId == null && other.getUserRecordId() == null) || (this.userRecordId != null && this.userRecordId.equals(other.getUserRecordId())))
				&& ((this.layoutContainerCount == null && other.getLayoutContainerCount() == null) || (this.layoutContainerCount != null && this.layoutContainerCount.equals(other.getLayoutContainerCount())))
				&& ((this.layoutPreferenceCount == null && other.getLayoutPreferenceCount() == null) || (this.layoutPreferenceCount != null && this.layoutPreferenceCount.equals(other.getLayoutPreferenceCount())))
				&& ((this.layoutContainers == null && other.getLayoutContainers() == null) || (this.layoutContainers != null && java.util.Arrays.equals(this.layoutContainers, other.getLayoutContainers())))
				&& ((this.layoutPreferences == null && other.getLayoutPreferences() == null) || (this.layoutPreferences != null && java.util.Arrays.equals(this.layoutPreferences, other.getLayoutPreferences())));
		// Clearing the guard lets the next top-level comparison run in full instead of
		// short-circuiting.
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;
	/**
	 * 1 plus the hashes of the non-null fields (and array elements).
	 */
	public synchronized int hashCode() {
		// A nested call that arrives here through an element's hashCode adds 0 instead of
		// recursing.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// The hash starts at 1 and each non-null property adds to it, so an object with every
		// property null hashes to 1. Example: activeFlag 1, id 7 and the rest null give 1 + 1 + 7
		// = 9, because an Integer hashes to its own value. The int sum wraps around on overflow.
		int _hashCode = 1;
		if (getActiveFlag() != null) {
			_hashCode += getActiveFlag().hashCode();
		}
		if (getCreateDate() != null) {
			_hashCode += getCreateDate().hashCode();
		}
		if (getId() != null) {
			_hashCode += getId().hashCode();
		}
		if (getModifyDate() != null) {
			_hashCode += getModifyDate().hashCode();
		}
		if (getName() != null) {
			_hashCode += getName().hashCode();
		}
		if (getUserRecordId() != null) {
			_hashCode += getUserRecordId().hashCode();
		}
		if (getLayoutContainerCount() != null) {
			_hashCode += getLayoutContainerCount().hashCode();
		}
		if (getLayoutPreferenceCount() != null) {
			_hashCode += getLayoutPreferenceCount().hashCode();
		}
		if (getLayoutContainers() != null) {
			// Elements are added with no weight for their position, so reordering the array leaves
			// the hash unchanged. Null elements add nothing, and neither do elements that are
			// themselves arrays.
			for (int i = 0; i < java.lang.reflect.Array.getLength(getLayoutContainers()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getLayoutContainers(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getLayoutPreferences() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getLayoutPreferences()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getLayoutPreferences(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// Resetting the flag lets later calls compute the hash again from scratch.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
