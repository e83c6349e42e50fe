/*
 * Provides read calls for one datacenter location and for lists of datacenters. Each method is a
 * thin wrapper that forwards to BaseService, which also holds the connection and identifiers given
 * at construction. Most calls go through the inherited getAttribute with three things: an
 * attribute name string, the class the result is returned as, and a boolean flag. Getters that
 * return arrays usually have a second form that adds a property mask plus start and end values,
 * while single values add only a mask. This class keeps no fields of its own, and read failures
 * surface as SoftLayerObjectReadException, the only checked exception these methods declare.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Every getter returns the inherited call's result with no cast, so the attribute string, the
 * class literal and the declared return type must be changed together. In this class the boolean
 * is false exactly for the calls that return SoftLayer_Location arrays and true for every other.
 */
public class LocationDatacenterService extends BaseService {
	/**
	 * Passes only the connection up, with no id or global identifier.
	 */
	public LocationDatacenterService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Hands the id and global identifier to BaseService along with the connection; both are boxed
	 * or reference types, so null is passed on unchanged.
	 */
	public LocationDatacenterService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Uses flag true, like every getter here that does not return a SoftLayer_Location array.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] getBackendHardwareRouters() throws SoftLayerObjectReadException {
		return super.getAttribute("BackendHardwareRouters", com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[].class, true);
	}

	/**
	 * Same attribute as the no-argument form, with the mask set and the start and end values
	 * forwarded untouched; because start and end are Integer objects, null reaches BaseService as
	 * null.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] getBackendHardwareRouters(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("BackendHardwareRouters", com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[].class, true, mask,
				start, end);
	}

	/**
	 * Flag false, matching the other SoftLayer_Location array reads in this class.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[] getDatacentersWithVirtualImageStoreServiceResourceRecord()
			throws SoftLayerObjectReadException {
		return super.getAttribute("DatacentersWithVirtualImageStoreServiceResourceRecord",
				com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[].class, false);
	}

	/**
	 * Unlike most array getters, this one has only a mask overload and no start/end form.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[] getDatacentersWithVirtualImageStoreServiceResourceRecord(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("DatacentersWithVirtualImageStoreServiceResourceRecord",
				com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[].class, false, mask);
	}

	/**
	 * Returns presale events as an array, with flag true.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event[] getActivePresaleEvents() throws SoftLayerObjectReadException {
		return super.getAttribute("ActivePresaleEvents", com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event[].class, true);
	}

	/**
	 * Ranged and masked variant; its argument order (mask, start, end) is the same in every such
	 * overload here.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event[] getActivePresaleEvents(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("ActivePresaleEvents", com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event[].class, true,
				mask, start, end);
	}

	/**
	 * Returns a single address object, not an array.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Address getLocationAddress() throws SoftLayerObjectReadException {
		return super.getAttribute("LocationAddress", com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Address.class, true);
	}

	/**
	 * Takes the same mask, start and end trio as the array getters, even though it returns a
	 * single address.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Address getLocationAddress(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("LocationAddress", com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Address.class, true, mask, start,
				end);
	}

	/**
	 * Region array read with flag true; a masked and ranged form follows.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Region[] getRegions() throws SoftLayerObjectReadException {
		return super.getAttribute("Regions", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Region[].class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Region[] getRegions(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("Regions", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Region[].class, true, mask, start,
				end);
	}

	/**
	 * Group array read; the element type is the same one that LocationGroupService returns from
	 * its own getObject.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group[] getGroups() throws SoftLayerObjectReadException {
		return super.getAttribute("Groups", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group[].class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group[] getGroups(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("Groups", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group[].class, true, mask, start, end);
	}

	/**
	 * This is the only method here that goes through execute instead of getAttribute. The string
	 * it passes is the full method name with its get prefix, not a bare attribute name, and no
	 * masked or ranged form exists.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[] getpointOfPresence() throws SoftLayerObjectReadException {
		return super.execute("getpointOfPresence", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[].class, false);
	}

	/**
	 * Reads the HardwareRouters attribute as a Hardware array. The Backend and Frontend router
	 * getters and getHardwareFirewalls share the same element type.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] getHardwareRouters() throws SoftLayerObjectReadException {
		return super.getAttribute("HardwareRouters", com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[].class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] getHardwareRouters(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("HardwareRouters", com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[].class, true, mask, start,
				end);
	}

	/**
	 * Returns the attribute as a String, typed through String.class.
	 */
	public String getPathString() throws SoftLayerObjectReadException {
		return super.getAttribute("PathString", String.class, true);
	}

	/**
	 * A scalar result, so only a mask is accepted and no start/end pair.
	 */
	public String getPathString(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("PathString", String.class, true, mask);
	}

	/**
	 * Flag false; the lowercase p in the attribute name is kept exactly as the string the call
	 * sends.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[] getViewablepointOfPresence() throws SoftLayerObjectReadException {
		return super.getAttribute("ViewablepointOfPresence", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[].class, false);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[] getViewablepointOfPresence(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("ViewablepointOfPresence", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[].class, false, mask);
	}

	/**
	 * The subnet array here and the one from getRoutableBoundSubnets differ only in the attribute
	 * name passed.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] getBoundSubnets() throws SoftLayerObjectReadException {
		return super.getAttribute("BoundSubnets", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[].class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] getBoundSubnets(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("BoundSubnets", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[].class, true, mask, start,
				end);
	}

	/**
	 * Returns a single cross-reference object rather than an array, so only a mask overload
	 * follows.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group_Location_CrossReference getVdrGroup()
			throws SoftLayerObjectReadException {
		return super.getAttribute("VdrGroup", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group_Location_CrossReference.class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group_Location_CrossReference getVdrGroup(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("VdrGroup", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group_Location_CrossReference.class, true,
				mask);
	}

	/**
	 * Returns a boxed Integer, which can be null, so callers unboxing it into an int must check
	 * first.
	 */
	public Integer getOnlineSslVpnUserCount() throws SoftLayerObjectReadException {
		return super.getAttribute("OnlineSslVpnUserCount", Integer.class, true);
	}

	public Integer getOnlineSslVpnUserCount(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("OnlineSslVpnUserCount", Integer.class, true, mask);
	}

	/**
	 * Single registry object, read with flag true; a mask-only overload follows.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry getRegionalInternetRegistry()
			throws SoftLayerObjectReadException {
		return super.getAttribute("RegionalInternetRegistry",
				com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry.class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry getRegionalInternetRegistry(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("RegionalInternetRegistry",
				com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry.class, true, mask);
	}

	/**
	 * Flag false, as a SoftLayer_Location array read.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[] getViewablePopsAndDataCenters() throws SoftLayerObjectReadException {
		return super.getAttribute("ViewablePopsAndDataCenters", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[].class, false);
	}

	/**
	 * Ranged and masked form of the same false-flag read.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[] getViewablePopsAndDataCenters(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("ViewablePopsAndDataCenters", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[].class, false, mask,
				start, end);
	}

	/**
	 * Array of backbone dependents, flag true, with a ranged overload below.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Backbone_Location_Dependent[] getBackboneDependents()
			throws SoftLayerObjectReadException {
		return super.getAttribute("BackboneDependents",
				com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Backbone_Location_Dependent[].class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Backbone_Location_Dependent[] getBackboneDependents(Set<String> mask,
			Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("BackboneDependents",
				com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Backbone_Location_Dependent[].class, true, mask, start, end);
	}

	/**
	 * Same element type and flag as the backend and plain router getters; only the attribute
	 * string differs.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] getFrontendHardwareRouters() throws SoftLayerObjectReadException {
		return super.getAttribute("FrontendHardwareRouters", com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[].class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] getFrontendHardwareRouters(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("FrontendHardwareRouters", com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[].class, true, mask,
				start, end);
	}

	/**
	 * Returns one rack member record; LocationReservationRackMemberService can read that type
	 * directly through its own getObject.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member getLocationReservationMember()
			throws SoftLayerObjectReadException {
		return super.getAttribute("LocationReservationMember",
				com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member.class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member getLocationReservationMember(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("LocationReservationMember",
				com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member.class, true, mask);
	}

	/**
	 * Flag false, like the other location-array reads.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[] getDatacenters() throws SoftLayerObjectReadException {
		return super.getAttribute("Datacenters", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[].class, false);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[] getDatacenters(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("Datacenters", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[].class, false, mask, start, end);
	}

	/**
	 * Single hardware attribute object; only a mask overload is offered.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Attribute getNetworkConfigurationAttribute()
			throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkConfigurationAttribute", com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Attribute.class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Attribute getNetworkConfigurationAttribute(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkConfigurationAttribute", com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Attribute.class, true,
				mask);
	}

	/**
	 * Flag false; the ranged overload below forwards its mask, start and end unchanged.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[] getViewableDatacenters() throws SoftLayerObjectReadException {
		return super.getAttribute("ViewableDatacenters", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[].class, false);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[] getViewableDatacenters(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("ViewableDatacenters", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[].class, false, mask, start,
				end);
	}

	/**
	 * Flag true; shares its element type with getBoundSubnets.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] getRoutableBoundSubnets() throws SoftLayerObjectReadException {
		return super.getAttribute("RoutableBoundSubnets", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[].class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[] getRoutableBoundSubnets(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("RoutableBoundSubnets", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet[].class, true, mask,
				start, end);
	}

	/**
	 * Returns raw bytes typed through byte[].class; this class does not decode them further.
	 */
	public byte[] getStatisticsGraphImage() throws SoftLayerObjectReadException {
		return super.getAttribute("StatisticsGraphImage", byte[].class, true);
	}

	public byte[] getStatisticsGraphImage(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("StatisticsGraphImage", byte[].class, true, mask);
	}

	/**
	 * Flag false, as a location-array read.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[] getAvailableObjectStorageDatacenters() throws SoftLayerObjectReadException {
		return super.getAttribute("AvailableObjectStorageDatacenters", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[].class, false);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[] getAvailableObjectStorageDatacenters(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("AvailableObjectStorageDatacenters", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[].class, false,
				mask, start, end);
	}

	/**
	 * Same element type as getActivePresaleEvents and getActiveItemPresaleEvents; only the
	 * attribute string differs.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event[] getPresaleEvents() throws SoftLayerObjectReadException {
		return super.getAttribute("PresaleEvents", com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event[].class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event[] getPresaleEvents(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("PresaleEvents", com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event[].class, true, mask,
				start, end);
	}

	/**
	 * Single timezone object; a mask-only overload follows.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Locale_Timezone getTimezone() throws SoftLayerObjectReadException {
		return super.getAttribute("Timezone", com.ibm.melnenix.softlayer.datatype.SoftLayer_Locale_Timezone.class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Locale_Timezone getTimezone(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Timezone", com.ibm.melnenix.softlayer.datatype.SoftLayer_Locale_Timezone.class, true, mask);
	}

	/**
	 * Presale events under the ActiveItemPresaleEvents attribute, with flag true.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event[] getActiveItemPresaleEvents() throws SoftLayerObjectReadException {
		return super.getAttribute("ActiveItemPresaleEvents", com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event[].class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event[] getActiveItemPresaleEvents(Set<String> mask, Integer start,
			Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("ActiveItemPresaleEvents", com.ibm.melnenix.softlayer.datatype.SoftLayer_Sales_Presale_Event[].class, true,
				mask, start, end);
	}

	/**
	 * Returns Hardware elements, the same element type as the router getters.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] getHardwareFirewalls() throws SoftLayerObjectReadException {
		return super.getAttribute("HardwareFirewalls", com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[].class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[] getHardwareFirewalls(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("HardwareFirewalls", com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware[].class, true, mask, start,
				end);
	}

	/**
	 * Reads the attribute named Object, typed as SoftLayer_Location_Datacenter rather than the
	 * SoftLayer_Location arrays returned by the list reads.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Datacenter getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Datacenter.class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Datacenter getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Datacenter.class, true, mask);
	}

	/**
	 * Boxed Integer result, like getOnlineSslVpnUserCount, so it may be null.
	 */
	public Integer getOnlinePptpVpnUserCount() throws SoftLayerObjectReadException {
		return super.getAttribute("OnlinePptpVpnUserCount", Integer.class, true);
	}

	public Integer getOnlinePptpVpnUserCount(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("OnlinePptpVpnUserCount", Integer.class, true, mask);
	}

}
