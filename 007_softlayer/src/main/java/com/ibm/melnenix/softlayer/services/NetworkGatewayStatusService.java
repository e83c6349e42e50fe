package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway_Status;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * The SoftLayer_Network_Gateway_Status data type models the status of network gateways that have been ordered for a customer.
 *
 */
public class NetworkGatewayStatusService extends BaseService {

	/**
	 * Only the connection is passed on; this form gives the base class no id or global identifier
	 * for a status.
	 */
	public NetworkGatewayStatusService(SoftLayerConnection con) {
		super(con);
	}
	
	/**
	 * The id and global identifier are passed to the base class unchanged.
	 */
	public NetworkGatewayStatusService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	
	/**
	 * Retrieve The Network Gateway Status object offers details of the status of an appliance.<br>
	 * 
	 * @return SoftLayer_Network_Gateway_Status
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway_Status getObject () throws SoftLayerObjectReadException {
		// The name string must keep its exact spelling. The result is read as one status object.
		return super.<SoftLayer_Network_Gateway_Status>getAttribute ("Object",SoftLayer_Network_Gateway_Status.class, true);
	}
	
	/**
	 * Retrieve The Network Gateway Status object offers details of the status of an appliance.<br>
	 * @param mask
	 * @return SoftLayer_Network_Gateway_Status
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway_Status getObject (Set<String> mask) throws SoftLayerObjectReadException {
		// Same read with the mask forwarded, so the caller picks which status properties come
		// back.
		return super.<SoftLayer_Network_Gateway_Status>getAttribute ("Object", SoftLayer_Network_Gateway_Status.class, true, mask);
	}
	
}
