/*
 * Reads shipping courier types: getTypeByKeyName looks one up by key name on the bare service,
 * while getObject and getCourier read the instance built from id and globalIdentifier. Every call
 * ends in the base service's fetch, and the mask overloads only add an object mask.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Auxiliary_Shipping_Courier;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Auxiliary_Shipping_Courier_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * API service for /SoftLayer_Auxiliary_Shipping_Courier_Type
 */
public class AuxiliaryShippingCourierTypeService extends BaseService {

	public AuxiliaryShippingCourierTypeService(SoftLayerConnection con) {
		super(con);
	}

	public AuxiliaryShippingCourierTypeService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con,id,globalIdentifier);
	}

	/**
	 * keyName is sent as the call's argument.
	 */
	public SoftLayer_Auxiliary_Shipping_Courier_Type getTypeByKeyName(String keyName) throws SoftLayerObjectReadException {
		// A lookup on the bare service, so no instance is needed; keyName becomes one URL-encoded
		// segment, and a space in it is sent as %20.
		return super.execute("getTypeByKeyName", SoftLayer_Auxiliary_Shipping_Courier_Type.class, false, keyName);
	}

	public SoftLayer_Auxiliary_Shipping_Courier_Type getTypeByKeyName(String keyName, Set<String> mask) throws SoftLayerObjectReadException {
		// Because mask is a Set, this call resolves to the mask-taking execute overload rather
		// than sending mask as a path argument.
		return super.execute("getTypeByKeyName", SoftLayer_Auxiliary_Shipping_Courier_Type.class, false, mask, keyName);
	}

	public SoftLayer_Auxiliary_Shipping_Courier_Type getObject() throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Auxiliary_Shipping_Courier_Type.class, true);
	}

	public SoftLayer_Auxiliary_Shipping_Courier_Type getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Auxiliary_Shipping_Courier_Type.class, true, mask);
	}

	public SoftLayer_Auxiliary_Shipping_Courier[] getCourier() throws SoftLayerObjectReadException {
		return super.getAttribute("Courier", SoftLayer_Auxiliary_Shipping_Courier[].class, true);
	}

	public SoftLayer_Auxiliary_Shipping_Courier[] getCourier(Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Courier", SoftLayer_Auxiliary_Shipping_Courier[].class, true, mask);
	}

}
