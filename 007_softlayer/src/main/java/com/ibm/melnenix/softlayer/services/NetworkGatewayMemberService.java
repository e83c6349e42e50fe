package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway_Member;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * 
 * The SoftLayer_Network_Gateway_Member data type models the servers that are members of a gateway.
 */
public class NetworkGatewayMemberService extends BaseService {

	/**
	 * Only the connection is passed on; this form gives the base class no id or global identifier
	 * for a member.
	 */
	public NetworkGatewayMemberService(SoftLayerConnection con) {
		super(con);
	}
	
	/**
	 * The id and global identifier are passed to the base class unchanged.
	 */
	public NetworkGatewayMemberService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	
	
	/**
	 * Retrieve This gateway member represents a cci such as a firewall on the gateway.<br>
	 * 
	 * @return SoftLayer_Network_Gateway_Member
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway_Member getObject () throws SoftLayerObjectReadException {
		// The name string selects the remote property and must keep its exact spelling. The class
		// token fixes the type the reply is read as.
		return super.<SoftLayer_Network_Gateway_Member>getAttribute ("Object",SoftLayer_Network_Gateway_Member.class, true);
	}
	
	/**
	 * Retrieve This gateway member represents a cci such as a firewall on the gateway.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_Gateway_Member
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway_Member getObject(Set<String> mask) throws SoftLayerObjectReadException {
		// Same read as the form above, but the mask is forwarded so the caller picks which
		// properties come back.
		return super.<SoftLayer_Network_Gateway_Member>getAttribute ("Object", SoftLayer_Network_Gateway_Member.class, true, mask);
	}
	
	/**
	 * Create Create a network gateway member object(s). All Network Gateway Member objects created must reside on the same gateway.<br>
	 * 
	 * @param templateObjects
	 * @return SoftLayer_Network_Gateway_Member[]
	 * @throws SoftLayerObjectCreateException
	 */
	public SoftLayer_Network_Gateway_Member[] createObjects (SoftLayer_Network_Gateway_Member[] templateObjects) throws SoftLayerObjectCreateException {
		// The array class is passed, not the element class, so the reply is read as an array of
		// created members.
		return super.createObjects(SoftLayer_Network_Gateway_Member[].class, templateObjects);
	}
	
	/**
	 * Create Create a network gateway member object. The gateway will be associated as a member.<br>
	 * 
	 * @param templateObject
	 * @return SoftLayer_Network_Gateway_Member
	 * @throws SoftLayerObjectCreateException
	 */
	public SoftLayer_Network_Gateway_Member createObject (SoftLayer_Network_Gateway_Member templateObject) throws SoftLayerObjectCreateException {
		// Single-object form: the reply is read as one member, not as an array.
		return super.createObject(SoftLayer_Network_Gateway_Member.class, templateObject);
	}
	
	/**
	 * Retrieve The network gateway that this member is a part of.<br>
	 * 
	 * @return SoftLayer_Network_Gateway
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway getNetworkGateway () throws SoftLayerObjectReadException {
		// Reads the gateway that owns this member, typed as SoftLayer_Network_Gateway.
		return super.<SoftLayer_Network_Gateway>getAttribute ("NetworkGateway", SoftLayer_Network_Gateway.class, true);
	}
	
	/**
	 * Retrieve The network gateway that this member is a part of.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_Gateway
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway getNetworkGateway (Set<String> mask) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Network_Gateway>getAttribute ("NetworkGateway", SoftLayer_Network_Gateway.class, true, mask);
	}
	
	/**
	 * Retrieve The hardware that this member represents on the gateway.<br>
	 * 
	 * @return SoftLayer_Hardware
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware getHardware () throws SoftLayerObjectReadException {
		return super.<SoftLayer_Hardware>getAttribute("Hardware", SoftLayer_Hardware.class, true);
	}
	
	/**
	 * Retrieve The hardware that this member represents on the gateway.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Hardware
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware getHardware (Set<String> mask) throws SoftLayerObjectReadException {
		// The mask is forwarded unchanged. This overload differs from the one above only by that
		// argument.
		return super.<SoftLayer_Hardware>getAttribute("Hardware", SoftLayer_Hardware.class, true, mask);
	}
}
