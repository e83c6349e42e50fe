/*
 * Reads a single account address type through BaseService. getObject asks for the Object attribute
 * with the address type class and a true flag, and the mask overload also forwards a set of
 * property names. The class keeps no state of its own.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account_Address_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class AccountAddressTypeService extends BaseService {

	public AccountAddressTypeService(SoftLayerConnection con) {
		super(con);
	}
	
	public AccountAddressTypeService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	public SoftLayer_Account_Address_Type getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Address_Type.class, true);
	}
	public SoftLayer_Account_Address_Type getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Account_Address_Type.class, true, mask);
	}
}
