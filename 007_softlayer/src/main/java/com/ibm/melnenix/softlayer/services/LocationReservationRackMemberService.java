/*
 * Provides read calls for a rack reservation member, each forwarding to the getAttribute method
 * inherited from BaseService with flag true. Each call returns either a single object or, with a
 * property mask, the same object. No start or end parameters appear in this class.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Adds no fields; every call relies on the connection and identifiers given to BaseService.
 */
public class LocationReservationRackMemberService extends BaseService {
	public LocationReservationRackMemberService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Passes the id and global identifier to BaseService with the connection.
	 */
	public LocationReservationRackMemberService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Returns the member record itself, typed as SoftLayer_Location_Reservation_Rack_Member.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member.class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member getObject(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation_Rack_Member.class, true, mask);
	}

	/**
	 * Returns SoftLayer_Location_Reservation, the type LocationReservationRackService reads under
	 * LocationReservation.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation getLocationReservationRack() throws SoftLayerObjectReadException {
		return super.getAttribute("LocationReservationRack", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation.class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation getLocationReservationRack(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("LocationReservationRack", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Reservation.class, true,
				mask);
	}

	/**
	 * Single location object, flag true; only a mask overload follows.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location getLocation() throws SoftLayerObjectReadException {
		return super.getAttribute("Location", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location.class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location getLocation(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Location", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location.class, true, mask);
	}

}
