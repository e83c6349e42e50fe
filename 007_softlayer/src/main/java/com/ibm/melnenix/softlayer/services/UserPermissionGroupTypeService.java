/*
 * Reads a permission group type record, and the groups filed under it, through
 * BaseService.getAttribute. getObject returns the type itself, and getGroups returns an array of
 * SoftLayer_User_Permission_Group. Each has a plain form and one that forwards a mask set, and
 * getGroups also takes a result limit and offset.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Permission_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Permission_Group_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Initialization parameter is an instance of SoftLayer_User_Permission_Group_Type.
 *
 */
public class UserPermissionGroupTypeService extends BaseService {

	public UserPermissionGroupTypeService(final SoftLayerConnection con) {
		super(con);
	}
	public UserPermissionGroupTypeService(final SoftLayerConnection con, final Integer id, final String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	public SoftLayer_User_Permission_Group_Type getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_User_Permission_Group_Type.class, true);
	}

	public SoftLayer_User_Permission_Group_Type getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_User_Permission_Group_Type.class, true, mask);
	}

	/**
	 * All groups that are categorized under this type.
	 *  
	 */
	public SoftLayer_User_Permission_Group[] getGroups() throws SoftLayerObjectReadException {
		// This list read passes true as its third argument, the same as getObject, and the array
		// class makes the reply a list of groups.
		return super.getAttribute("Groups", SoftLayer_User_Permission_Group[].class, true);
	}

	/**
	 * All groups that are categorized under this type.
	 *  
	 */
	public SoftLayer_User_Permission_Group[] getGroups(Set<String> mask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		// The limit and offset follow the mask and are not checked here, so nulls pass through as
		// given.
		return super.getAttribute("Groups", SoftLayer_User_Permission_Group[].class, true, mask, resultLimit, resultOffset);
	}
}
