package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway_Vlan;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerAccessException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * The SoftLayer_Network_Gateway_Vlan data type models the VLANs that are active behind a gateway.
 *
 */
public class NetworkGatewayVlanService extends BaseService {

	/**
	 * Only the connection is passed on; this form gives the base class no id or global identifier
	 * for a gateway VLAN.
	 */
	public NetworkGatewayVlanService(SoftLayerConnection con){
		super(con);
	}
	
	/**
	 * The id and global identifier are passed to the base class unchanged.
	 */
	public NetworkGatewayVlanService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	
	
	/**
	 * Clear the VLAN from the bypass list so that traffic can flow through the gateway appliance.<br>
	 * 
	 * @throws SoftLayerAccessException
	 */
	public void unbypass () throws SoftLayerAccessException {
		// Sends no arguments. The Void result is discarded, so only SoftLayerAccessException
		// reports a failure.
		super.<Void>execute("unbypass", Void.class, true);
	}
	
	/**
	 * Retrieve The SoftLayer_Network_Gateway_Vlan models the service that is bound to the VLAN behind the gateway.<br>
	 * 
	 * @return SoftLayer_Network_Gateway_Vlan
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway_Vlan getObject () throws SoftLayerObjectReadException {
		// The name string selects the remote property and must keep its exact spelling.
		return super.<SoftLayer_Network_Gateway_Vlan>getAttribute ("Object",SoftLayer_Network_Gateway_Vlan.class, true);
	}
	
	/**
	 * Retrieve The SoftLayer_Network_Gateway_Vlan models the service that is bound to the VLAN behind the gateway.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_Gateway_Vlan
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway_Vlan getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Network_Gateway_Vlan>getAttribute ("Object", SoftLayer_Network_Gateway_Vlan.class, true, mask);
	}
	
	/**
	 * Create network gateway VLAN object(s).<br>
	 * 
	 * @param templateObjects
	 * @return SoftLayer_Network_Gateway_Vlan[]
	 * @throws SoftLayerObjectCreateException
	 */
	public SoftLayer_Network_Gateway_Vlan[] createObjects (SoftLayer_Network_Gateway_Vlan[] templateObjects) throws SoftLayerObjectCreateException {
		// The array class is passed so the reply is read as an array of created VLAN links.
		return super.createObjects(SoftLayer_Network_Gateway_Vlan[].class, templateObjects);
	}
	
	/**
	 * Bypass a VLAN so that no traffic is allowed to flow to/from the appliance.<br>
	 * @throws SoftLayerAccessException
	 */
	public void bypass () throws SoftLayerAccessException {
		// Counterpart of unbypass, with the same empty argument list and a discarded result.
		super.<Void>execute("bypass", Void.class, true);
	}
	
	/**
	 * Deletes one or more network gateway VLAN associations.<br>
	 * 
	 * @param templateObjects
	 * @return Boolean
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean deleteObjects (SoftLayer_Network_Gateway_Vlan[] templateObjects) throws SoftLayerObjectReadException {
		// The cast spreads the template elements into separate arguments, so an empty array sends
		// none. The Boolean reply is returned unchanged for the caller to check.
		return super.<Boolean>execute("deleteObjects", Boolean.class, false, (Object[]) templateObjects);
	}
	
	/**
	 * Delete a vlan association object from the gateway.<br>
	 * 
	 * @throws SoftLayerObjectDeleteException
	 */
	public void deleteObject () throws SoftLayerObjectDeleteException {
		// Any value the remote delete returns is dropped, because the result type is Void and the
		// method returns nothing.
		super.deleteObject(Void.class, true);
	}
	
	/**
	 * Retrieve The network VLAN that models this VLAN as an inside VLAN to the gateway.<br>
	 * 
	 * @return SoftLayer_Network_Vlan
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Vlan getNetworkVlan () throws SoftLayerObjectReadException {
		// Reads the underlying network VLAN, typed as SoftLayer_Network_Vlan rather than as the
		// gateway link.
		return super.<SoftLayer_Network_Vlan>getAttribute ("NetworkVlan", SoftLayer_Network_Vlan.class, true);
	}
	
	/**
	 * Retrieve The network VLAN that models this VLAN as an inside VLAN to the gateway.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_Vlan
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Vlan getNetworkVlan (Set<String> mask) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Network_Vlan>getAttribute ("NetworkVlan", SoftLayer_Network_Vlan.class, true, mask);
	}
	
	/**
	 * Create a network gateway VLAN object.<br>
	 * 
	 * @param templateObject
	 * @return SoftLayer_Network_Gateway_Vlan
	 * @throws SoftLayerObjectCreateException
	 */
	public SoftLayer_Network_Gateway_Vlan createObject (SoftLayer_Network_Gateway_Vlan templateObject) throws SoftLayerObjectCreateException {
		// Single-object form: the reply is read as one VLAN link, not as an array.
		return super.<SoftLayer_Network_Gateway_Vlan>createObject(SoftLayer_Network_Gateway_Vlan.class, templateObject);
	}
	
	/**
	 * Retrieve This object gives the gateway list for internal VLANs.<br>
	 * 
	 * @return SoftLayer_Network_Gateway
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway getNetworkGateway () throws SoftLayerObjectReadException {
		// Reads the gateway this VLAN link belongs to.
		return super.<SoftLayer_Network_Gateway>getAttribute ("NetworkGateway", SoftLayer_Network_Gateway.class, true);
	}
	
	/**
	 * Retrieve This object gives the gateway list for internal VLANs.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_Gateway
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway getNetworkGateway (Set<String> mask) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Network_Gateway>getAttribute ("NetworkGateway", SoftLayer_Network_Gateway.class, true, mask);
	}
}
