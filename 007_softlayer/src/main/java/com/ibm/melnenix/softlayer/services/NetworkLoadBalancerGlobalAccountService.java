package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_Global_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_Global_Host;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_LoadBalancer_Global_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * The SoftLayer_Network_LoadBalancer_Global_Account data type contains general information relating to a single global load balancer hostname account within the SoftLayer system.
 *
 */
public class NetworkLoadBalancerGlobalAccountService extends BaseService {

	/**
	 * Only the connection is passed on; this form gives the base class no id or global identifier
	 * for an account.
	 */
	public NetworkLoadBalancerGlobalAccountService(SoftLayerConnection con) {
		super(con);
	}
	
	/**
	 * The id and global identifier are passed to the base class unchanged.
	 */
	public NetworkLoadBalancerGlobalAccountService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}
	
	/**
	 * Retrieve Whether this global load balancer account is system managed.This flag should be used to enable/disable certain attributes for editing if the global load balancer is managed.<br>
	 * @return Boolean
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getManagedResourceFlag () throws SoftLayerObjectReadException {
		// The flag is returned as a boxed Boolean, exactly as read. Callers that unbox it should
		// allow for a null reply.
		return super.<Boolean>getAttribute ("ManagedResourceFlag", Boolean.class, true);
	}
	
	/**
	 * Retrieve Whether this global load balancer account is system managed.This flag should be used to enable/disable certain attributes for editing if the global load balancer is managed.<br>
	 * @param mask
	 * @return Boolean
	 * @throws SoftLayerObjectReadException 
	 */
	public Boolean getManagedResourceFlag (Set<String> mask) throws SoftLayerObjectReadException {
		return super.<Boolean>getAttribute ("ManagedResourceFlag", Boolean.class, true, mask);
	}
	
	/**
	 * Retrieve The SoftLayer_Network_LoadBalancer_Global_Account data type contains general information relating to a single global load balancer hostname account within the SoftLayer system.<br>
	 * 
	 * @return SoftLayer_Network_LoadBalancer_Global_Account
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_LoadBalancer_Global_Account getObject () throws SoftLayerObjectReadException {
		// The name string selects the remote property and must keep its exact spelling. The class
		// token fixes the type the reply is read as.
		return super.<SoftLayer_Network_LoadBalancer_Global_Account>getAttribute ("Object",SoftLayer_Network_LoadBalancer_Global_Account.class, true);
	}
	
	/**
	 * Retrieve The SoftLayer_Network_LoadBalancer_Global_Account data type contains general information relating to a single global load balancer hostname account within the SoftLayer system.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_LoadBalancer_Global_Account
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_LoadBalancer_Global_Account getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Network_LoadBalancer_Global_Account>getAttribute ("Object", SoftLayer_Network_LoadBalancer_Global_Account.class, true, mask);
	}
	
	/**
	 * Retrieve Global load balancer hostname Hosts.<br>
	 * 
	 * @return SoftLayer_Network_LoadBalancer_Global_Host[]
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_LoadBalancer_Global_Host[] getHosts () throws SoftLayerObjectReadException {
		// The array class is passed so the reply is read as an array of hosts.
		return super.<SoftLayer_Network_LoadBalancer_Global_Host[]>getAttribute ("Hosts", SoftLayer_Network_LoadBalancer_Global_Host[].class, true);
	}
	
	/**
	 * Retrieve Global load balancer hostname Hosts.<br>
	 * @param mask
	 * @return SoftLayer_Network_LoadBalancer_Global_Host[]
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_LoadBalancer_Global_Host[] getHosts(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// The mask, start and end are forwarded unchanged for paging the host list.
		return super.<SoftLayer_Network_LoadBalancer_Global_Host[]>getAttribute ("Hosts", SoftLayer_Network_LoadBalancer_Global_Host[].class, true, mask, start, end);
	}
	
	/**
	 * Retrieve The SoftLayer_Account this configuration belongs to.<br>
	 * @return SoftLayer_Account
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount () throws SoftLayerObjectReadException {
		// Reads the owning account, typed as SoftLayer_Account.
		return super.<SoftLayer_Account>getAttribute ("Account", SoftLayer_Account.class, true);
	}
	
	/**
	 * Retrieve The SoftLayer_Account this configuration belongs to.<br>
	 * @param mask
	 * @return SoftLayer_Account
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount (Set<String> mask) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Account>getAttribute ("Account", SoftLayer_Account.class, true, mask);
	}
	
	/**
	 * This method will attempt to add an NS record for your global load balancer service to your intrazone domains. This method takes no parameters and returns a boolean indicating success or failure.<br>
	 * @return Boolean
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean addNsRecord () throws SoftLayerObjectReadException {
		// Sends no arguments. A false reply is returned as is with no exception, so callers must
		// check the value.
		return super.<Boolean>execute("addNsRecord", Boolean.class, true);
	}
	
	/**
	 * Retrieve The SoftLayer_Billing_Item of this global load balancer account.<br>
	 * @return SoftLayer_Billing_Item
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Item getBillingItem () throws SoftLayerObjectReadException {
		// Reads the billing item linked to this account.
		return super.<SoftLayer_Billing_Item>getAttribute ("BillingItem", SoftLayer_Billing_Item.class, true);
	}
	
	/**
	 * Retrieve The SoftLayer_Billing_Item of this global load balancer account.<br>
	 * @param mask
	 * @return SoftLayer_Billing_Item
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Item getBillingItem(Set<String> mask) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Billing_Item>getAttribute ("BillingItem", SoftLayer_Billing_Item.class, true, mask);
	}
	
	/**
	 * Edit a global load balancer account object.<br>
	 * 
	 * @param templateObject
	 * @return Boolean
	 * @throws SoftLayerObjectUpdateException
	 */
	public Boolean editObject (SoftLayer_Network_LoadBalancer_Global_Account templateObject) throws SoftLayerObjectUpdateException {
		// The Boolean from the remote edit is returned unchanged. A false reply raises nothing
		// here.
		return super.<Boolean>editObject(Boolean.class, true, templateObject);
	}
	
	/**
	 * This method will attempt to remove an NS record for your global load balancer service from your intrazone domains. This method takes no parameters and returns a boolean indicating success or failure.<br>
	 * @return Boolean
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean removeNsRecord () throws SoftLayerObjectReadException {
		// Counterpart of addNsRecord. It likewise returns the remote Boolean unchanged, so a false
		// reply must be checked by the caller.
		return super.<Boolean>execute("removeNsRecord", Boolean.class, true);
	}
	
	/**
	 * Retrieve Global load balancer hostname LoadBalanceType.<br>
	 * 
	 * @return SoftLayer_Network_LoadBalancer_Global_Type
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_LoadBalancer_Global_Type getLoadBalanceType () throws SoftLayerObjectReadException {
		// Reads the load balance type as one object, not as a name string.
		return super.<SoftLayer_Network_LoadBalancer_Global_Type>getAttribute ("LoadBalanceType", SoftLayer_Network_LoadBalancer_Global_Type.class, true);
	}
	
	/**
	 * Retrieve Global load balancer hostname LoadBalanceType.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_LoadBalancer_Global_Type
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_LoadBalancer_Global_Type getLoadBalanceType(Set<String> mask) throws SoftLayerObjectReadException {
		// The mask is forwarded unchanged. This overload differs from the one above only by that
		// argument.
		return super.<SoftLayer_Network_LoadBalancer_Global_Type>getAttribute ("LoadBalanceType", SoftLayer_Network_LoadBalancer_Global_Type.class, true, mask);
	}
}
