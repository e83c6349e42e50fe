package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item_Network_Subnet_IpAddress_Global;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress_Global;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * 
 *The SoftLayer_Network_Subnet_IpAddress_Global data types represents 
 * the globally routed IP addresses on the SoftLayer network. It is possible
 * to route globally routed subnets both between and within data centers using
 * this service. Routes are fully configurable using the SoftLayer API.
 *
 */
public class NetworkSubnetIpAddressGlobalService extends BaseService {
	/**
	 * Builds the service with only a connection. Calls that act on one globally routed address
	 * need the constructor that also takes an id or global identifier.
	 */
	public NetworkSubnetIpAddressGlobalService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Binds the service to one globally routed address, given by its id and global identifier,
	 * which are passed up to BaseService unchanged.
	 */
	public NetworkSubnetIpAddressGlobalService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Removes an internal route for a globally routed subnet from or to an IP address or
	 * virtualIpAddress as well as removing an external route for a globally routed subnet
	 * from a VLAN ID.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Provisioning_Version1_Transaction unroute() throws SoftLayerObjectReadException {
		// Calls the remote "unroute" method with no arguments. It returns the provisioning
		// transaction that the request produces, not a completion flag.
		return (SoftLayer_Provisioning_Version1_Transaction)super.execute("unroute", SoftLayer_Provisioning_Version1_Transaction.class, true); 		
	}
	
	/**
	 * The currently active provisioning transaction for this SoftLayer_Network_Subnet_IpAddress_Global, if any.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Provisioning_Version1_Transaction getActiveTransaction() throws SoftLayerObjectReadException {
		// The string must match the remote property name "ActiveTransaction" exactly. Renaming it
		// here breaks the lookup even though the Java method name stays the same.
		return (SoftLayer_Provisioning_Version1_Transaction)super.getAttribute("ActiveTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true); 
	} 

	/**
	 * The currently active provisioning transaction for this SoftLayer_Network_Subnet_IpAddress_Global, if any.
	 * @param mask
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Provisioning_Version1_Transaction getActiveTransaction(Set<String> mask) throws SoftLayerObjectReadException {
		// Same lookup as the no-mask overload, with the object mask passed along to narrow or
		// extend the returned fields.
		return (SoftLayer_Provisioning_Version1_Transaction)super.getAttribute("ActiveTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true, mask); 
	}	

	/**
	 * Reads the globally routed address this service is bound to, typed as the global IP address
	 * datatype rather than the plain subnet IP address.
	 */
	public SoftLayer_Network_Subnet_IpAddress_Global getObject() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet_IpAddress_Global)super.getAttribute("Object", SoftLayer_Network_Subnet_IpAddress_Global.class, true);
	} 

	/**
	 * Same read as getObject(), with an object mask passed along.
	 */
	public SoftLayer_Network_Subnet_IpAddress_Global getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet_IpAddress_Global)super.getAttribute("Object", SoftLayer_Network_Subnet_IpAddress_Global.class, true, mask);
	}

	/**
	 * Reads the destination address the global address currently routes to, as a single
	 * SoftLayer_Network_Subnet_IpAddress.
	 */
	public SoftLayer_Network_Subnet_IpAddress getDestinationIpAddress() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet_IpAddress)super.getAttribute("DestinationIpAddress", SoftLayer_Network_Subnet_IpAddress.class, true);
	} 

	/**
	 * This overload also forwards start and end with the mask, unlike the mask-only overloads in
	 * this class. All three values go to BaseService as given.
	 */
	public SoftLayer_Network_Subnet_IpAddress getDestinationIpAddress(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet_IpAddress)super.getAttribute("DestinationIpAddress", SoftLayer_Network_Subnet_IpAddress.class, true, mask, start, end);
	}

	/**
	 * Reads the IP address record behind this global address. The property name "IpAddress" is
	 * distinct from "DestinationIpAddress", so the two calls are not interchangeable.
	 */
	public SoftLayer_Network_Subnet_IpAddress getIpAddress() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet_IpAddress)super.getAttribute("IpAddress", SoftLayer_Network_Subnet_IpAddress.class, true);
	} 

	/**
	 * Takes mask, start and end like getDestinationIpAddress, passed on unchanged.
	 */
	public SoftLayer_Network_Subnet_IpAddress getIpAddress(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet_IpAddress)super.getAttribute("IpAddress", SoftLayer_Network_Subnet_IpAddress.class, true, mask, start, end);
	}

	/**
	 * Reads the account that owns this globally routed address.
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return (SoftLayer_Account)super.getAttribute("Account", SoftLayer_Account.class, true);
	} 

	/**
	 * Same as getAccount(), with an object mask.
	 */
	public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Account)super.getAttribute("Account", SoftLayer_Account.class, true, mask);
	}

	/**
	 * The result is cast to the global IP billing item subtype. The class literal and the cast
	 * must name the same type, or the cast fails at runtime.
	 */
	public SoftLayer_Billing_Item_Network_Subnet_IpAddress_Global getBillingItem() throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Item_Network_Subnet_IpAddress_Global)super.getAttribute("BillingItem", SoftLayer_Billing_Item_Network_Subnet_IpAddress_Global.class, true);
	} 

	/**
	 * Same as getBillingItem(), with an object mask.
	 */
	public SoftLayer_Billing_Item_Network_Subnet_IpAddress_Global getBillingItem(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Item_Network_Subnet_IpAddress_Global)super.getAttribute("BillingItem", SoftLayer_Billing_Item_Network_Subnet_IpAddress_Global.class, true, mask);
	}

	/**
	 * Sets the route for a globally routed subnet to an IP address or virtualIpAddress.
	 * The route will correspond with the SoftLayer_Network_Subnet_IpAddress_Global object 
	 * which the API call is made. All IPv6 globally routed subnets should be routed to
	 * a virtual IP address.
	 * @param newEndPointIpAddress
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Provisioning_Version1_Transaction route(String newEndPointIpAddress) throws SoftLayerObjectReadException { 
		// The new endpoint goes to the remote "route" method as its only argument, as a string. No
		// format check happens here, so a malformed address is only rejected by the remote call.
		return (SoftLayer_Provisioning_Version1_Transaction)super.execute("route", SoftLayer_Provisioning_Version1_Transaction.class, true, newEndPointIpAddress); 
	}
}
