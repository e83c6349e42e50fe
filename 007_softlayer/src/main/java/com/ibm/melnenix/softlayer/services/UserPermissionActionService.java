/*
 * Reads permission action records through BaseService.getAttribute: a single record through
 * getObject and the whole set through getAllObjects. Each is also offered with a mask set, and the
 * list read with a result limit and offset as well.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Permission_Action;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class UserPermissionActionService extends BaseService {

	public UserPermissionActionService(final SoftLayerConnection con) {
		super(con);
	}
	/**
	 * The id and globalIdentifier are handed to BaseService unchanged, with no check that either
	 * is set.
	 */
	public UserPermissionActionService(final SoftLayerConnection con, final Integer id, final String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	public SoftLayer_User_Permission_Action getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_User_Permission_Action.class, true);
	}

	public SoftLayer_User_Permission_Action getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_User_Permission_Action.class, true, mask);
	}

	/**
	 * An array of all available user's permissions group action records.
	 *  
	 */
	public SoftLayer_User_Permission_Action[] getAllObjects() throws SoftLayerObjectReadException {
		// The third argument is false here and true in both getObject forms; the array class makes
		// the reply a list.
		return super.getAttribute("AllObjects", SoftLayer_User_Permission_Action[].class, false);
	}

	/**
	 * An array of all available user's permissions group action records.
	 *  
	 */
	public SoftLayer_User_Permission_Action[] getAllObjects(Set<String> mask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		// The mask, limit and offset are forwarded in that order without checks.
		return super.getAttribute("AllObjects", SoftLayer_User_Permission_Action[].class, false, mask, resultLimit, resultOffset);
	}
}
