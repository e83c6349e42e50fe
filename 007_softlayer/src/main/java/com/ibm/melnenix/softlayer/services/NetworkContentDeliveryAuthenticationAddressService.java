/*
 * Reads, creates, edits, deletes and reorders content-delivery authentication address records by
 * passing each request to a base-class method and casting its Object result. Reads go through
 * getAttribute, rearrangeAuthenticationIp goes through execute, and the create, edit and delete
 * calls go to the base methods of the same names. Connection and object identity live in the base
 * class, set through a constructor.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_ContentDelivery_Authentication_Address;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

public class NetworkContentDeliveryAuthenticationAddressService extends BaseService {
	
	/**
	 * Forwards only the connection; no id or global identifier reaches the base.
	 */
	public NetworkContentDeliveryAuthenticationAddressService(SoftLayerConnection con){
		super(con);
	}
	
	/**
	 * Hands connection, id and global identifier to the base.
	 */
	public NetworkContentDeliveryAuthenticationAddressService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	public SoftLayer_Network_ContentDelivery_Authentication_Address getObject() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_ContentDelivery_Authentication_Address)super.getAttribute("Object", SoftLayer_Network_ContentDelivery_Authentication_Address.class, true);
	}

	public SoftLayer_Network_ContentDelivery_Authentication_Address getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_ContentDelivery_Authentication_Address)super.getAttribute("Object", SoftLayer_Network_ContentDelivery_Authentication_Address.class, true, mask);
	}

	/**
	 * The only call here that passes false as the flag; the account id and the whole template
	 * array follow it in that order.
	 */
	public Boolean rearrangeAuthenticationIp(Integer cdnAccountId, SoftLayer_Network_ContentDelivery_Authentication_Address [] templateObjects) throws SoftLayerObjectReadException {
		return (Boolean)super.execute("rearrangeAuthenticationIp", Boolean.class, false, cdnAccountId, templateObjects);
	}

	/**
	 * Passes true and the template to the base editObject, then casts its result to Boolean.
	 */
	public Boolean editObject(SoftLayer_Network_ContentDelivery_Authentication_Address templateObject) throws SoftLayerObjectUpdateException {
		return (Boolean)super.editObject(Boolean.class, true, templateObject);
	}

	/**
	 * Passes only the result class and true; it takes no argument to say which record goes.
	 */
	public Boolean deleteObject() throws SoftLayerObjectDeleteException {
		return (Boolean)super.deleteObject(Boolean.class, true);
	}

	/**
	 * Passes no flag, unlike editObject and deleteObject, and casts the base result to the
	 * template's own type.
	 */
	public SoftLayer_Network_ContentDelivery_Authentication_Address createObject(SoftLayer_Network_ContentDelivery_Authentication_Address templateObject) throws SoftLayerObjectCreateException {
		return (SoftLayer_Network_ContentDelivery_Authentication_Address)super.createObject(SoftLayer_Network_ContentDelivery_Authentication_Address.class, templateObject);
	}
}
