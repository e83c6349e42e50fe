package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_Global_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_Global_Host;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * 
 * The SoftLayer_Network_LoadBalancer_Global_Host data type contains general information relating to a single global load balancer hostname account within the SoftLayer system.
 */
public class NetworkLoadBalancerGlobalHostService extends BaseService {

	/**
	 * Only the connection is passed on; this form gives the base class no id or global identifier
	 * for a host.
	 */
	public NetworkLoadBalancerGlobalHostService(SoftLayerConnection con){
		super(con);
	}
	
	/**
	 * The id and global identifier are passed to the base class unchanged.
	 */
	public NetworkLoadBalancerGlobalHostService(SoftLayerConnection con, Integer id, String globalIdentifier){
		super(con, id, globalIdentifier);
	}

	
	/**
	 * Retrieve The SoftLayer_Network_LoadBalancer_Global_Host data type contains general information relating to a single global load balancer hostname account within the SoftLayer system.<br>
	 * 
	 * @return SoftLayer_Network_LoadBalancer_Global_Host
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_LoadBalancer_Global_Host getObject () throws SoftLayerObjectReadException {
		// The name string selects the remote property and must keep its exact spelling.
		return super.<SoftLayer_Network_LoadBalancer_Global_Host>getAttribute ("Object",SoftLayer_Network_LoadBalancer_Global_Host.class, true);
	}
	
	/**
	 * Retrieve The SoftLayer_Network_LoadBalancer_Global_Host data type contains general information relating to a single global load balancer hostname account within the SoftLayer system.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_LoadBalancer_Global_Host
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_LoadBalancer_Global_Host getObject(Set<String> mask) throws SoftLayerObjectReadException {
		// Same read with the mask forwarded, so the caller picks which host properties come back.
		return super.<SoftLayer_Network_LoadBalancer_Global_Host>getAttribute ("Object", SoftLayer_Network_LoadBalancer_Global_Host.class, true, mask);
	}
	
	/**
	 * This method will destroy the Global Load Balancer host that this method is called on. Returns: boolean. true on success, false on failure.<br>
	 * 
	 * @return Boolean
	 * @throws SoftLayerObjectDeleteException
	 */
	public Boolean deleteObject () throws SoftLayerObjectDeleteException {
		// Unlike the gateway VLAN delete, this one keeps the remote Boolean and returns it. A
		// false reply raises no exception and must be checked.
		return super.<Boolean>deleteObject(Boolean.class, true);
	}
	
	/**
	 * Retrieve Global load balancer hostname LoadBalancerAccount.<br>
	 * 
	 * @return SoftLayer_Network_LoadBalancer_Global_Account
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_LoadBalancer_Global_Account getLoadBalancerAccount () throws SoftLayerObjectReadException {
		// Reads the global account that owns this host, typed as
		// SoftLayer_Network_LoadBalancer_Global_Account.
		return super.<SoftLayer_Network_LoadBalancer_Global_Account>getAttribute ("LoadBalancerAccount", SoftLayer_Network_LoadBalancer_Global_Account.class, true);
	}
	
	/**
	 * Retrieve Global load balancer hostname LoadBalancerAccount.<br>
	 * @param mask
	 * @return SoftLayer_Network_LoadBalancer_Global_Account
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_LoadBalancer_Global_Account getLoadBalancerAccount(Set<String> mask) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Network_LoadBalancer_Global_Account>getAttribute ("LoadBalancerAccount", SoftLayer_Network_LoadBalancer_Global_Account.class, true, mask);
	}
}
