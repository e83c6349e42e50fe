/*
 * Holds one location record: an id and two names, four Long counts, two Integer counts, a path
 * string, four arrays of related records and four single linked objects of other datatype classes.
 * Values arrive through either constructor or the setters and leave through the getters as the
 * same references, with no checks. equals compares scalars and single objects with their own
 * equals and compares arrays element by element. hashCode sums the field hashes and walks each
 * array. Both methods carry per-instance flags so that a call looping back to this object ends.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Location  implements java.io.Serializable
{	
	/**
	 * Fixed serialization version; altering it makes earlier serialized forms of this class fail
	 * to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -4728060463802795815L;
	private java.lang.Integer id;
	private java.lang.String longName;
	private java.lang.String name;
	/**
	 * These counts are plain stored values: nothing here derives groupCount from groups.length, or
	 * any other count from its array, so a count can disagree with the array it sits beside.
	 */
	private java.lang.Long backboneDependentCount;
	private java.lang.Long groupCount;
	private java.lang.Long hardwareFirewallCount;
	private java.lang.Long regionCount;
	/**
	 * Arrays may be null, empty or hold null elements; equals tells null apart from empty, while
	 * hashCode adds nothing for either.
	 */
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Backbone_Location_Dependent[] backboneDependents;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group[] groups;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] hardwareFirewalls;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Address locationAddress;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member locationReservationMember;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Attribute networkConfigurationAttribute;
	/**
	 * Boxed Integer, so 0 and null are distinct values: null matches only null in equals, and 0
	 * and null add the same amount, nothing, to hashCode.
	 */
	private java.lang.Integer onlinePptpVpnUserCount;
	private java.lang.Integer onlineSslVpnUserCount;
	private java.lang.String pathString;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Region[] regions;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Locale_Timezone timezone;
	private com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group_Location_CrossReference vdrGroup;
	
	/**
	 * Leaves every field null; such an instance hashes to 1 and equals any other all-null
	 * instance.
	 */
	public SoftLayer_Location() {
	}
	
	/**
	 * Assigns each argument by reference to the field of the same name; arrays are kept, not
	 * copied, so later writes by the caller into those arrays show up in this object.
	 */
	public SoftLayer_Location(
			java.lang.Integer id,
			java.lang.String longName,
			java.lang.String name,
			java.lang.Long backboneDependentCount,
			java.lang.Long groupCount,
			java.lang.Long hardwareFirewallCount,
			java.lang.Long regionCount,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Backbone_Location_Dependent[] backboneDependents,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group[] groups,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] hardwareFirewalls,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Address locationAddress,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member locationReservationMember,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Attribute networkConfigurationAttribute,
			java.lang.Integer onlinePptpVpnUserCount,
			java.lang.Integer onlineSslVpnUserCount,
			java.lang.String pathString,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Region[] regions,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Locale_Timezone timezone,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group_Location_CrossReference vdrGroup) {
		this.id = id;
		this.longName = longName;
		this.name = name;
		this.backboneDependentCount = backboneDependentCount;
		this.groupCount = groupCount;
		this.hardwareFirewallCount = hardwareFirewallCount;
		this.regionCount = regionCount;
		this.backboneDependents = backboneDependents;
		this.groups = groups;
		this.hardwareFirewalls = hardwareFirewalls;
		this.locationAddress = locationAddress;
		this.locationReservationMember = locationReservationMember;
		this.networkConfigurationAttribute = networkConfigurationAttribute;
		this.onlinePptpVpnUserCount = onlinePptpVpnUserCount;
		this.onlineSslVpnUserCount = onlineSslVpnUserCount;
		this.pathString = pathString;
		this.regions = regions;
		this.timezone = timezone;
		this.vdrGroup = vdrGroup;
	}
	
	public java.lang.Integer getId() {
		return id;
	}
	
	public void setId(java.lang.Integer id) {
		this.id = id;
	}
	
	public java.lang.String getLongName() {
		return longName;
	}
	
	public void setLongName(java.lang.String longName) {
		this.longName = longName;
	}
	
	public java.lang.String getName() {
		return name;
	}
	
	public void setName(java.lang.String name) {
		this.name = name;
	}
	
	public java.lang.Long getBackboneDependentCount() {
		return backboneDependentCount;
	}
	
	public void setBackboneDependentCount(java.lang.Long backboneDependentCount) {
		this.backboneDependentCount = backboneDependentCount;
	}
	
	public java.lang.Long getGroupCount() {
		return groupCount;
	}
	
	public void setGroupCount(java.lang.Long groupCount) {
		this.groupCount = groupCount;
	}
	
	public java.lang.Long getHardwareFirewallCount() {
		return hardwareFirewallCount;
	}
	
	public void setHardwareFirewallCount(java.lang.Long hardwareFirewallCount) {
		this.hardwareFirewallCount = hardwareFirewallCount;
	}
	
	public java.lang.Long getRegionCount() {
		return regionCount;
	}
	
	public void setRegionCount(java.lang.Long regionCount) {
		this.regionCount = regionCount;
	}
	
	/**
	 * Returns the stored array itself; setting an element through it changes this object's equals
	 * and hashCode results.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Backbone_Location_Dependent[] getBackboneDependents() {
		return backboneDependents;
	}
	
	/**
	 * Stores the caller's array reference as is; backboneDependentCount is not updated to its
	 * length.
	 */
	public void setBackboneDependents(
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Backbone_Location_Dependent[] backboneDependents) {
		this.backboneDependents = backboneDependents;
	}
	
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group[] getGroups() {
		return groups;
	}
	
	public void setGroups(
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group[] groups) {
		this.groups = groups;
	}
	
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] getHardwareFirewalls() {
		return hardwareFirewalls;
	}
	
	public void setHardwareFirewalls(
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] hardwareFirewalls) {
		this.hardwareFirewalls = hardwareFirewalls;
	}
	
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Address getLocationAddress() {
		return locationAddress;
	}
	
	public void setLocationAddress(
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Address locationAddress) {
		this.locationAddress = locationAddress;
	}
	
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member getLocationReservationMember() {
		return locationReservationMember;
	}
	
	public void setLocationReservationMember(
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member locationReservationMember) {
		this.locationReservationMember = locationReservationMember;
	}
	
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Attribute getNetworkConfigurationAttribute() {
		return networkConfigurationAttribute;
	}
	
	public void setNetworkConfigurationAttribute(
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Attribute networkConfigurationAttribute) {
		this.networkConfigurationAttribute = networkConfigurationAttribute;
	}
	
	public java.lang.Integer getOnlinePptpVpnUserCount() {
		return onlinePptpVpnUserCount;
	}
	
	public void setOnlinePptpVpnUserCount(
			java.lang.Integer onlinePptpVpnUserCount) {
		this.onlinePptpVpnUserCount = onlinePptpVpnUserCount;
	}
	
	public java.lang.Integer getOnlineSslVpnUserCount() {
		return onlineSslVpnUserCount;
	}
	
	public void setOnlineSslVpnUserCount(java.lang.Integer onlineSslVpnUserCount) {
		this.onlineSslVpnUserCount = onlineSslVpnUserCount;
	}
	
	public java.lang.String getPathString() {
		return pathString;
	}
	
	public void setPathString(java.lang.String pathString) {
		this.pathString = pathString;
	}
	
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Region[] getRegions() {
		return regions;
	}
	
	public void setRegions(
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Region[] regions) {
		this.regions = regions;
	}
	
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Locale_Timezone getTimezone() {
		return timezone;
	}
	
	public void setTimezone(
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Locale_Timezone timezone) {
		this.timezone = timezone;
	}
	
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group_Location_CrossReference getVdrGroup() {
		return vdrGroup;
	}
	
	public void setVdrGroup(
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group_Location_CrossReference vdrGroup) {
		this.vdrGroup = vdrGroup;
	}
	
	// guards against endless recursion when object graphs refer back to this instance
	private java.lang.Object __equalsCalc = null;
	/**
	 * Null and non-SoftLayer_Location arguments fail at once, and identity succeeds before the
	 * guard is read. A set __equalsCalc means the same thread has re-entered from a nested
	 * comparison, because synchronized keeps other threads out; that re-entry answers true only
	 * for the object already under comparison. Otherwise obj is recorded, the fields are compared
	 * in order until one differs, and the marker is cleared.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		if (!(obj instanceof SoftLayer_Location))
			return false;
		SoftLayer_Location other = (SoftLayer_Location) obj;
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// The four array fields use Arrays.equals, which needs equal length and pairwise equal
		// elements, with null matching null. An empty array does not match null, because the first
		// branch needs both sides null. Example: groups {g} against {g, h} fails on length, and
		// the rest of the chain is skipped.
		_equals = true
				&& ((this.id == null && other.getId() == null) || (this.id != null && this.id
						.equals(other.getId())))
				&& ((this.longName == null && other.getLongName() == null) || (this.longName != null && this.longName
						.equals(other.getLongName())))
				&& ((this.name == null && other.getName() == null) || (this.name != null && this.name
						.equals(other.getName())))
				&& ((this.backboneDependentCount == null && other
						.getBackboneDependentCount() == null) || (this.backboneDependentCount != null && this.backboneDependentCount
						.equals(other.getBackboneDependentCount())))
				&& ((this.groupCount == null && other.getGroupCount() == null) || (this.groupCount != null && this.groupCount
						.equals(other.getGroupCount())))
				&& ((this.hardwareFirewallCount == null && other
						.getHardwareFirewallCount() == null) || (this.hardwareFirewallCount != null && this.hardwareFirewallCount
						.equals(other.getHardwareFirewallCount())))
				&& ((this.regionCount == null && other.getRegionCount() == null) || (this.regionCount != null && this.regionCount
						.equals(other.getRegionCount())))
				&& ((this.backboneDependents == null && other
						.getBackboneDependents() == null) || (this.backboneDependents != null && java.util.Arrays
						.equals(this.backboneDependents, other
								.getBackboneDependents())))
				&& ((this.groups == null && other.getGroups() == null) || (this.groups != null && java.util.Arrays
						.equals(this.groups, other.getGroups())))
				&& ((this.hardwareFirewalls == null && other
						.getHardwareFirewalls() == null) || (this.hardwareFirewalls != null && java.util.Arrays
						.equals(this.hardwareFirewalls, other
								.getHardwareFirewalls())))
				&& ((this.locationAddress == null && other
						.getLocationAddress() == null) || (this.locationAddress != null && this.locationAddress
						.equals(other.getLocationAddress())))
				&& ((this.locationReservationMember == null && other
						.getLocationReservationMember() == null) || (this.locationReservationMember != null && this.locationReservationMember
						.equals(other.getLocationReservationMember())))
				&& ((this.networkConfigurationAttribute == null && other
						.getNetworkConfigurationAttribute() == null) || (this.networkConfigurationAttribute != null && this.networkConfigurationAttribute
						.equals(other.getNetworkConfigurationAttribute())))
				&& ((this.onlinePptpVpnUserCount == null && other
						.getOnlinePptpVpnUserCount() == null) || (this.onlinePptpVpnUserCount != null && this.onlinePptpVpnUserCount
						.equals(other.getOnlinePptpVpnUserCount())))
				&& ((this.onlineSslVpnUserCount == null && other
						.getOnlineSslVpnUserCount() == null) || (this.onlineSslVpnUserCount != null && this.onlineSslVpnUserCount
						.equals(other.getOnlineSslVpnUserCount())))
				&& ((this.pathString == null && other.getPathString() == null) || (this.pathString != null && this.pathString
						.equals(other.getPathString())))
				&& ((this.regions == null && other.getRegions() == null) || (this.regions != null && java.util.Arrays
						.equals(this.regions, other.getRegions())))
				&& ((this.timezone == null && other.getTimezone() == null) || (this.timezone != null && this.timezone
						.equals(other.getTimezone())))
				&& ((this.vdrGroup == null && other.getVdrGroup() == null) || (this.vdrGroup != null && this.vdrGroup
						.equals(other.getVdrGroup())));
		// Clearing the marker lets later top-level comparisons run in full instead of being
		// treated as re-entries.
		__equalsCalc = null;
		return _equals;
	}
	
	private boolean __hashCodeCalc = false;
	/**
	 * Starts at 1 and adds the hash of each non-null field in int arithmetic, wrapping on
	 * overflow; a re-entry during the same computation returns 0, so a cycle adds nothing.
	 * Example: id 7 and groupCount 4L, with all else null, give 1 + 7 + 4 = 12, since an Integer
	 * hashes to its value and so does a small positive Long.
	 */
	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		int _hashCode = 1;
		if (getId() != null) {
			_hashCode += getId().hashCode();
		}
		if (getLongName() != null) {
			_hashCode += getLongName().hashCode();
		}
		if (getName() != null) {
			_hashCode += getName().hashCode();
		}
		if (getBackboneDependentCount() != null) {
			_hashCode += getBackboneDependentCount().hashCode();
		}
		if (getGroupCount() != null) {
			_hashCode += getGroupCount().hashCode();
		}
		if (getHardwareFirewallCount() != null) {
			_hashCode += getHardwareFirewallCount().hashCode();
		}
		if (getRegionCount() != null) {
			_hashCode += getRegionCount().hashCode();
		}
		if (getBackboneDependents() != null) {
			// Walks the array through java.lang.reflect.Array and adds the hash of each element
			// that is non-null and not itself an array. An empty array adds nothing, so an empty
			// array and a null one leave the sum the same. Example: elements hashing to 10, null
			// and 20 add 30.
			for (int i = 0; i < java.lang.reflect.Array
					.getLength(getBackboneDependents()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(
						getBackboneDependents(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// groups gets the same element walk; each pass calls getGroups() again, and that call
		// returns the same stored field.
		if (getGroups() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getGroups()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getGroups(),
						i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getHardwareFirewalls() != null) {
			for (int i = 0; i < java.lang.reflect.Array
					.getLength(getHardwareFirewalls()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(
						getHardwareFirewalls(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		// Single linked objects add their own hashCode, so a cycle that leads back into this
		// method hits the flag and adds 0.
		if (getLocationAddress() != null) {
			_hashCode += getLocationAddress().hashCode();
		}
		if (getLocationReservationMember() != null) {
			_hashCode += getLocationReservationMember().hashCode();
		}
		if (getNetworkConfigurationAttribute() != null) {
			_hashCode += getNetworkConfigurationAttribute().hashCode();
		}
		if (getOnlinePptpVpnUserCount() != null) {
			_hashCode += getOnlinePptpVpnUserCount().hashCode();
		}
		if (getOnlineSslVpnUserCount() != null) {
			_hashCode += getOnlineSslVpnUserCount().hashCode();
		}
		if (getPathString() != null) {
			_hashCode += getPathString().hashCode();
		}
		if (getRegions() != null) {
			for (int i = 0; i < java.lang.reflect.Array.getLength(getRegions()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getRegions(),
						i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getTimezone() != null) {
			_hashCode += getTimezone().hashCode();
		}
		if (getVdrGroup() != null) {
			_hashCode += getVdrGroup().hashCode();
		}
		// Resetting the flag lets the next call recompute the sum instead of returning 0.
		__hashCodeCalc = false;
		return _hashCode;
	}
	
}
