/*
 * Provides read calls for a location group, each forwarding to the getAttribute method inherited
 * from BaseService. Each call passes an attribute name, the class the result is returned as, and a
 * boolean flag. The flag is false only for the AllObjects read and true for the rest.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Holds no fields, so everything these calls share is whatever BaseService keeps from the
 * constructor.
 */
public class LocationGroupService extends BaseService {
	public LocationGroupService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Gives BaseService an id and global identifier along with the connection.
	 */
	public LocationGroupService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Returns the group as a single SoftLayer_Location_Group.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group.class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group.class, true, mask);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[] getLocations() throws SoftLayerObjectReadException {
		return super.getAttribute("Locations", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[].class, true);
	}

	/**
	 * Masked and ranged form; start and end are Integer objects forwarded unchanged, null
	 * included.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[] getLocations(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("Locations", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location[].class, true, mask, start, end);
	}

	/**
	 * The only call in this class with flag false; it returns an array of groups rather than one.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group[] getAllObjects() throws SoftLayerObjectReadException {
		return super.getAttribute("AllObjects", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group[].class, false);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group[] getAllObjects(Set<String> mask, Integer start, Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("AllObjects", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group[].class, false, mask, start,
				end);
	}

	/**
	 * Returns a single group type; only a mask overload exists for it.
	 */
	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group_Type getLocationGroupType() throws SoftLayerObjectReadException {
		return super.getAttribute("LocationGroupType", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group_Type.class, true);
	}

	public com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group_Type getLocationGroupType(Set<String> mask)
			throws SoftLayerObjectReadException {
		return super.getAttribute("LocationGroupType", com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Group_Type.class, true, mask);
	}

}
