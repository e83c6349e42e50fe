/*
 * Reads external binding vendor records through BaseService.getAttribute. getObject returns one
 * vendor and getAllObjects the vendor list. Each has a plain form and a form that forwards a mask
 * set, and the list form also takes a result limit and offset.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_External_Binding_Vendor;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class UserExternalBindingVendorService extends BaseService {

	public UserExternalBindingVendorService(final SoftLayerConnection con) {
		super(con);
	}
	/**
	 * The id and global identifier are handed to BaseService unchanged, with no check that either
	 * is present.
	 */
	public UserExternalBindingVendorService(final SoftLayerConnection con, final Integer id, final String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	public SoftLayer_User_External_Binding_Vendor getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_User_External_Binding_Vendor.class, true);
	}

	public SoftLayer_User_External_Binding_Vendor getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_User_External_Binding_Vendor.class, true, mask);
	}

	/**
	 * An array of all available user external binding vendor records.
	 *  
	 */
	public SoftLayer_User_External_Binding_Vendor[] getAllObjects() throws SoftLayerObjectReadException {
		// Passes false where both getObject forms pass true, and the array class makes the reply a
		// list of vendors.
		return super.getAttribute("AllObjects", SoftLayer_User_External_Binding_Vendor[].class, false);
	}

	/**
	 * An array of all available user external binding vendor records.
	 *  
	 */
	public SoftLayer_User_External_Binding_Vendor[] getAllObjects(Set<String> mask, Integer resultLimit, Integer resultOffset) throws SoftLayerObjectReadException {
		// A null resultLimit or resultOffset is passed on as given; this method adds no defaults
		// of its own.
		return super.getAttribute("AllObjects", SoftLayer_User_External_Binding_Vendor[].class, false, mask, resultLimit, resultOffset);
	}
}
