/*
 * Provides read calls for a rack reservation, each forwarding to the getAttribute method inherited
 * from BaseService with flag true. Together with LocationReservationRackMemberService it spans
 * both directions of the rack-to-member relation. getChildren returns the member records that the
 * member service reads one at a time. Every overload adds only a property mask, never start or end
 * values, even for the array result.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Keeps no fields of its own; the connection and identifiers live in BaseService.
 */
public class LocationReservationRackService extends BaseService {
	public LocationReservationRackService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Forwards the id and global identifier with the connection to BaseService.
	 */
	public LocationReservationRackService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Returns a single reservation object, typed through SoftLayer_Location_Reservation.class.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation getLocationReservation() throws SoftLayerObjectReadException {
		return super.getAttribute("LocationReservation", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation.class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation getLocationReservation(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("LocationReservation", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation.class, true, mask);
	}

	/**
	 * Reads the attribute named Object as SoftLayer_Location_Reservation_Rack.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack.class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack getObject(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack.class, true, mask);
	}

	/**
	 * The only array result in this class; its elements are the same type
	 * LocationReservationRackMemberService returns from getObject.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member[] getChildren() throws SoftLayerObjectReadException {
		return super.getAttribute("Children", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member[].class, true);
	}

	/**
	 * Accepts only a mask; unlike array getters elsewhere, it has no start/end overload.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member[] getChildren(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("Children",
				com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member[].class, true, mask);
	}

	/**
	 * Single location object, read with flag true.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location getLocation() throws SoftLayerObjectReadException {
		return super.getAttribute("Location", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location.class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location getLocation(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Location", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location.class, true, mask);
	}

	/**
	 * Returns one allotment object, typed as SoftLayer_Network_Bandwidth_Version1_Allotment; a
	 * mask-only overload follows.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment getAllotment()
			throws SoftLayerObjectReadException {
		return super.getAttribute("Allotment",
				com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment.class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment getAllotment(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("Allotment",
				com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Bandwidth_Version1_Allotment.class, true, mask);
	}

}
