/*
 * Reads customer status records through BaseService.getAttribute. getObject fetches one record and
 * getAllObjects the full list. Each has a plain form and a form that forwards a mask set; the list
 * form also takes a result limit and offset.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Customer_Status;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Initialization parameter is an instance of SoftLayer_User_Customer_Status.
 *
 */
public class UserCustomerStatusService extends BaseService {

	public UserCustomerStatusService(final SoftLayerConnection con) {
		super(con);
	}
	public UserCustomerStatusService(final SoftLayerConnection con, final Integer id, final String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	public SoftLayer_User_Customer_Status getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_User_Customer_Status.class, true);
	}

	public SoftLayer_User_Customer_Status getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_User_Customer_Status.class, true, mask);
	}

	/**
	 * An array of all available user customer status records.
	 *  
	 */
	public SoftLayer_User_Customer_Status[] getAllObjects() throws SoftLayerObjectReadException {
		// Passes false as the third argument where getObject passes true, and uses the array class
		// so the reply is read as a list of status records.
		return super.getAttribute("AllObjects", SoftLayer_User_Customer_Status[].class, false);
	}

	/**
	 * An array of all available user customer status records.
	 *  
	 */
	public SoftLayer_User_Customer_Status[] getAllObjects(Set<String> mask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		// The mask, resultLimit and resultOffset are passed straight through in that order; none
		// is checked here, so nulls reach BaseService as given.
		return super.getAttribute("AllObjects", SoftLayer_User_Customer_Status[].class, false, mask, resultLimit, resultOffset);
	}
}
