package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_Reverse;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location_Datacenter;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Protection_Address;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Regional_Internet_Registry;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress_Global;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Registration;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_Swip_Transaction;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Client wrapper for the remote subnet service. Every method forwards to BaseService with a remote
 * name as a plain string, so that string must keep matching the remote name exactly. The compiler
 * cannot check it, and a typo only shows when the call runs. Getters come in pairs: one form sends
 * no mask, and the other adds an objectMask. Array getters usually also take start and end.
 */
public class NetworkSubnetService extends BaseService{

	// static service
	public NetworkSubnetService(SoftLayerConnection con) {
		// Static form: with no subnet id, it suits only the methods that pass false to
		// BaseService, such as findAllSubnetsAndActiveSwipTransactionStatus.
		super(con);
	}

	// instance service
	public NetworkSubnetService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		// Instance form: the id and globalIdentifier pick the subnet that every method passing
		// true acts on.
		super(con, id, globalIdentifier);
	}

	/**
	 * String routing type key name
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public String getRoutingTypeKeyName() throws SoftLayerObjectReadException {
		// The remote name is the getter name without its get prefix. The same rule holds for every
		// attribute read below, so a renamed method must keep its string in step.
		return super.getAttribute("RoutingTypeKeyName", String.class, true);
	}
	
	/**
	 * String routing type key name
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public String getRoutingTypeKeyName(Set<String> objectMask) throws SoftLayerObjectReadException {
		// The objectMask set names the related properties to return with the result. The overload
		// above sends no mask.
		return super.getAttribute("RoutingTypeKeyName", String.class, true, objectMask);
	}
	
	/**
	 * Active provisioning transaction
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Provisioning_Version1_Transaction getActiveTransaction() throws SoftLayerObjectReadException {
		return super.getAttribute("ActiveTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true);
	}
	
	/**
	 * Active provisioning transaction
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Provisioning_Version1_Transaction getActiveTransaction(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("ActiveTransaction", SoftLayer_Provisioning_Version1_Transaction.class, true, objectMask);
	}
	
	/**
	 * This subnet's context on a network tunnel
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Tunnel_Module_Context[] getNetworkTunnelContexts() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkTunnelContexts", SoftLayer_Network_Tunnel_Module_Context[].class, true);
	}
	
	/**
	 * This subnet's context on a network tunnel
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Tunnel_Module_Context[] getNetworkTunnelContexts(Set<String> objectMask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// start and end bound the slice of the result array requested. The same applies to every
		// array getter below that takes them.
		return super.getAttribute("NetworkTunnelContexts", SoftLayer_Network_Tunnel_Module_Context[].class, true, objectMask, start, end);
	}
	
	/**
	 * The IP addresses that reside on this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getIpAddresses() throws SoftLayerObjectReadException {
		return super.getAttribute("IpAddresses", SoftLayer_Network_Subnet_IpAddress[].class, true);
	}
	
	/**
	 * The IP addresses that reside on this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getIpAddresses(Set<String> objectMask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("IpAddresses", SoftLayer_Network_Subnet_IpAddress[].class, true, objectMask, start, end);
	}
	
	/**
	 * The customer's network firewall capability, if available.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component_Firewall getNetworkComponentFirewall() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkComponentFirewall", SoftLayer_Network_Component_Firewall.class, true);
	}
	
	/**
	 * The customer's network firewall capability, if available.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component_Firewall getNetworkComponentFirewall(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkComponentFirewall", SoftLayer_Network_Component_Firewall.class, true, objectMask);
	}
	
	/**
	 * Unbound descendants below this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet[] getUnboundDescendants() throws SoftLayerObjectReadException {
		return super.getAttribute("UnboundDescendants", SoftLayer_Network_Subnet[].class, true);
	}
	
	/**
	 * Unbound descendants below this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet[] getUnboundDescendants(Set<String> objectMask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("UnboundDescendants", SoftLayer_Network_Subnet[].class, true, objectMask, start, end);
	}
	
	/**
	 * Virtual guests that have some IP addresses on this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuests() throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualGuests", SoftLayer_Virtual_Guest[].class, true);
	}
	
	/**
	 * Virtual guests that have some IP addresses on this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuests(Set<String> objectMask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualGuests", SoftLayer_Virtual_Guest[].class, true, objectMask, start, end);
	}
	
	/**
	 * DNS domain for IP addresses on this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Dns_Domain getReverseDomain() throws SoftLayerObjectReadException {
		return super.getAttribute("ReverseDomain", SoftLayer_Dns_Domain.class, true);
	}
	
	/**
	 * DNS domain for IP addresses on this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Dns_Domain getReverseDomain(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("ReverseDomain", SoftLayer_Dns_Domain.class, true, objectMask);
	}
	
	/**
	 * Corresponding global IP record for this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress_Global getGlobalIpRecord() throws SoftLayerObjectReadException {
		return super.getAttribute("GlobalIpRecord", SoftLayer_Network_Subnet_IpAddress_Global.class, true);
	}
	
	/**
	 * Corresponding global IP record for this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress_Global getGlobalIpRecord(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("GlobalIpRecord", SoftLayer_Network_Subnet_IpAddress_Global.class, true, objectMask);
	}
	
	/**
	 * Contains information about domain records for a subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Dns_Domain[] getReverseDomainRecords() throws SoftLayerObjectReadException {
		return super.getAttribute("ReverseDomainRecords", SoftLayer_Dns_Domain[].class, true);
	}
	
	/**
	 * Contains information about domain records for a subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Dns_Domain[] getReverseDomainRecords(Set<String> objectMask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("ReverseDomainRecords", SoftLayer_Dns_Domain[].class, true, objectMask, start, end);
	}
	
	/**
	 * Regional internet registry record for this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Regional_Internet_Registry getRegionalInternetRegistry() throws SoftLayerObjectReadException {
		return super.getAttribute("RegionalInternetRegistry", SoftLayer_Network_Regional_Internet_Registry.class, true);
	}
	
	/**
	 * Regional internet registry record for this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Regional_Internet_Registry getRegionalInternetRegistry(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("RegionalInternetRegistry", SoftLayer_Network_Regional_Internet_Registry.class, true, objectMask);
	}
	
	/**
	 * String routing type name
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public String getRoutingTypeName() throws SoftLayerObjectReadException {
		return super.getAttribute("RoutingTypeName", String.class, true);
	}
	
	/**
	 * String routing type name
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public String getRoutingTypeName(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("RoutingTypeName", String.class, true, objectMask);
	}
	
	/**
	 * Active registration
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_Registration getActiveRegistration() throws SoftLayerObjectReadException {
		return super.getAttribute("ActiveRegistration", SoftLayer_Network_Subnet_Registration.class, true);
	}
	
	/**
	 * Active registration
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_Registration getActiveRegistration(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("ActiveRegistration", SoftLayer_Network_Subnet_Registration.class, true, objectMask);
	}
	
	/**
	 * String role name
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public String getRoleName() throws SoftLayerObjectReadException {
		return super.getAttribute("RoleName", String.class, true);
	}
	
	/**
	 * String role name
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public String getRoleName(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("RoleName", String.class, true, objectMask);
	}
	
	/**
	 * Routable endpoint IP addresses of the subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getRoutableEndpointIpAddresses() throws SoftLayerObjectReadException {
		return super.getAttribute("RoutableEndpointIpAddresses", SoftLayer_Network_Subnet_IpAddress[].class, true);
	}
	
	/**
	 * Routable endpoint IP addresses of the subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getRoutableEndpointIpAddresses(Set<String> objectMask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("RoutableEndpointIpAddresses", SoftLayer_Network_Subnet_IpAddress[].class, true, objectMask, start, end);
	}
	
	/**
	 * Add a note to a subnet.
	 * 
	 * @param note
	 */
	public Boolean editNote(String note) throws SoftLayerObjectReadException {
		// Sends the note text unchanged as the only argument. The result is a Boolean wrapper, not
		// a primitive, so check it for null before unboxing.
		return super.execute("editNote", Boolean.class, true, note);
	}
	
	/**
	 * The SWIP transactions of this subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_Swip_Transaction[] getSwipTransaction() throws SoftLayerObjectReadException {
		// Unlike most array getters here, this one has no start and end overload; only a mask can
		// be added.
		return super.getAttribute("SwipTransaction", SoftLayer_Network_Subnet_Swip_Transaction[].class, true);
	}
	
	/**
	 * The SWIP transactions of this subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_Swip_Transaction[] getSwipTransaction(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("SwipTransaction", SoftLayer_Network_Subnet_Swip_Transaction[].class, true, objectMask);
	}
	
	/**
	 * Hardware that sits on this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getHardware() throws SoftLayerObjectReadException {
		return super.getAttribute("Hardware", SoftLayer_Hardware[].class, true);
	}
	
	/**
	 * Hardware that sits on this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getHardware(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Hardware", SoftLayer_Hardware[].class, true, objectMask);
	}
	
	/**
	 * Associated subnets below this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet[] getDescendants() throws SoftLayerObjectReadException {
		return super.getAttribute("Descendants", SoftLayer_Network_Subnet[].class, true);
	}
	
	/**
	 * Associated subnets below this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet[] getDescendants(Set<String> objectMask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("Descendants", SoftLayer_Network_Subnet[].class, true, objectMask, start, end);
	}
	
	/**
	 * Bound hardware routers of this subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getBoundRouters() throws SoftLayerObjectReadException {
		return super.getAttribute("BoundRouters", SoftLayer_Hardware[].class, true);
	}
	
	/**
	 * Bound hardware routers of this subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware[] getBoundRouters(Set<String> objectMask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("BoundRouters", SoftLayer_Hardware[].class, true, objectMask, start, end);
	}
	
	/**
	 * The end point IP address of this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress getEndPointIpAddress() throws SoftLayerObjectReadException {
		return super.getAttribute("EndPointIpAddress", SoftLayer_Network_Subnet_IpAddress.class, true);
	}
	
	/**
	 * The end point IP address of this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress getEndPointIpAddress(Set<String> objectMask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("EndPointIpAddress", SoftLayer_Network_Subnet_IpAddress.class, true, objectMask, start, end);
	}
	
	/**
	 * Protected IP addresses of this subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getProtectedIpAddresses() throws SoftLayerObjectReadException {
		return super.getAttribute("ProtectedIpAddresses", SoftLayer_Network_Subnet_IpAddress[].class, true);
	}
	
	/**
	 * Protected IP addresses of this subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getProtectedIpAddresses(Set<String> objectMask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("ProtectedIpAddresses", SoftLayer_Network_Subnet_IpAddress[].class, true, objectMask, start, end);
	}
	
	/**
	 * Registrations associated with this subnets address space.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_Registration[] getRegistrations() throws SoftLayerObjectReadException {
		return super.getAttribute("Registrations", SoftLayer_Network_Subnet_Registration[].class, true);
	}
	
	/**
	 * Registrations associated with this subnets address space.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_Registration[] getRegistrations(Set<String> objectMask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("Registrations", SoftLayer_Network_Subnet_Registration[].class, true, objectMask, start, end);
	}
	
	/**
	 * Creates a transaction to update the routing to this subnet to a given end point IP address.
	 * @param newEndPointIpAddress
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean createSubnetRouteUpdateTransaction(String newEndPointIpAddress) throws SoftLayerObjectReadException {
		// The address string is forwarded as given, with no local parsing or format check. Only
		// the service can reject a malformed address. The call starts a routing change rather than
		// reading a value.
		return super.execute("createSubnetRouteUpdateTransaction", Boolean.class, true, newEndPointIpAddress);
	}
	
	/**
	 * The customer's network component associated with this subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component getNetworkComponent() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkComponent", SoftLayer_Network_Component.class, true);
	}
	
	/**
	 * The customer's network component associated with this subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component getNetworkComponent(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkComponent", SoftLayer_Network_Component.class, true, objectMask);
	}
	
	/**
	 * String address space
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public String getAddressSpace() throws SoftLayerObjectReadException {
		return super.getAttribute("AddressSpace", String.class, true);
	}
	
	/**
	 * String address space
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public String getAddressSpace(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("AddressSpace", String.class, true, objectMask);
	}
	
	/**
	 * Network Bound Descendants
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet[] getBoundDescendants() throws SoftLayerObjectReadException {
		return super.getAttribute("BoundDescendants", SoftLayer_Network_Subnet[].class, true);
	}
	
	/**
	 * Network Bound Descendants
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet[] getBoundDescendants(Set<String> objectMask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("BoundDescendants", SoftLayer_Network_Subnet[].class, true, objectMask, start, end);
	}
	
	/**
	 * The customer's network protection addresses associated with this subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Protection_Address[] getNetworkProtectionAddresses() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkProtectionAddresses", SoftLayer_Network_Protection_Address[].class, true);
	}
	
	/**
	 * The customer's network protection addresses associated with this subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Protection_Address[] getNetworkProtectionAddresses(Set<String> objectMask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkProtectionAddresses", SoftLayer_Network_Protection_Address[].class, true, objectMask, start, end);
	}
	
	/**
	 * Returns this subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet getObject() throws SoftLayerObjectReadException {
		// Reads the subnet itself under the remote name Object. A mask here can pull related
		// properties in with the same read, instead of a separate getter call for each one.
		return super.getAttribute("Object", SoftLayer_Network_Subnet.class, true);
	}
	
	/**
	 * Returns this subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet getObject(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Network_Subnet.class, true, objectMask);
	}
	
	/**
	 * Children
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet[] getChildren() throws SoftLayerObjectReadException {
		return super.getAttribute("Children", SoftLayer_Network_Subnet[].class, true);
	}
	
	/**
	 * Children
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet[] getChildren(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Children", SoftLayer_Network_Subnet[].class, true, objectMask);
	}
	
	/**
	 * The datacenter of this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Location_Datacenter getDatacenter() throws SoftLayerObjectReadException {
		return super.getAttribute("Datacenter", SoftLayer_Location_Datacenter.class, true);
	}
	
	/**
	 * The datacenter of this subnet
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Location_Datacenter getDatacenter(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Datacenter", SoftLayer_Location_Datacenter.class, true, objectMask);
	}
	
	/**
	 * Find all subnets with their current active SWIP transaction status
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet[] findAllSubnetsAndActiveSwipTransactionStatus() throws SoftLayerObjectReadException {
		// Passes false where the per-subnet calls pass true. It covers all subnets rather than
		// this one, so it goes with the static constructor and needs no subnet id.
		return super.execute("findAllSubnetsAndActiveSwipTransactionStatus", SoftLayer_Network_Subnet[].class, false);
	}
	
	/**
	 * Returns a subnet for an IP address.
	 * @param ipAddress 
	 * @return 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet getSubnetForIpAddress(String ipAddress) throws SoftLayerObjectReadException {
		return super.execute("getSubnetForIpAddress", SoftLayer_Network_Subnet.class, false, ipAddress);
	}
	
	/**
	 * Returns a subnet for an IP address.
	 * @param ipAddress 
	 * @return 
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet getSubnetForIpAddress(String ipAddress, Set<String> objectMask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.execute("getSubnetForIpAddress", SoftLayer_Network_Subnet.class, false, objectMask, start, end, new Object[] {ipAddress});
	}
	
	/**
	 * The active SWIP transaction of this subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_Swip_Transaction getActiveSwipTransaction() throws SoftLayerObjectReadException {
		return super.getAttribute("ActiveSwipTransaction", SoftLayer_Network_Subnet_Swip_Transaction.class, true);
	}
	
	/**
	 * The active SWIP transaction of this subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_Swip_Transaction getActiveSwipTransaction(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("ActiveSwipTransaction", SoftLayer_Network_Subnet_Swip_Transaction.class, true, objectMask);
	}
	
	/**
	 * The account for which this subnet is assigned.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true);
	}
	
	/**
	 * The account for which this subnet is assigned.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true, objectMask);
	}
	
	/**
	 * Create a new SWIP transaction for this subnet.
	 * @return 
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean createSwipTransaction() throws SoftLayerObjectReadException {
		// Takes no arguments, so the subnet comes only from the id given to the instance
		// constructor.
		return super.execute("createSwipTransaction", Boolean.class, true);
	}
	
	/**
	 * The resource groups of this subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Resource_Group[] getResourceGroups() throws SoftLayerObjectReadException {
		return super.getAttribute("ResourceGroups", SoftLayer_Resource_Group[].class, true);
	}
	
	/**
	 * The resource groups of this subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Resource_Group[] getResourceGroups(Set<String> objectMask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("ResourceGroups", SoftLayer_Resource_Group[].class, true, objectMask, start, end);
	}
	
	/**
	 * The subnet's billing item
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Item getBillingItem() throws SoftLayerObjectReadException {
		return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true);
	}
	
	/**
	 * The subnet's billing item
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Billing_Item getBillingItem(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true, objectMask);
	}
	
	/**
	 * Creates the reverse domain resource records
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Dns_Domain_Reverse createReverseDomainRecords() throws SoftLayerObjectReadException {
		// Returns the created reverse domain, where the other create calls here return a Boolean.
		return super.execute("createReverseDomainRecords", SoftLayer_Dns_Domain_Reverse.class, true);
	}
	
	/**
	 * The vlan associated with a subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Vlan getNetworkVlan() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkVlan", SoftLayer_Network_Vlan.class, true);
	}
	
	/**
	 * The vlan associated with a subnet.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Vlan getNetworkVlan(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkVlan", SoftLayer_Network_Vlan.class, true, objectMask);
	}
	
	/**
	 * Bound router flag.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getBoundRouterFlag() throws SoftLayerObjectReadException {
		// Declared as a Boolean wrapper, so check it for null before using it in a condition.
		return super.getAttribute("BoundRouterFlag", Boolean.class, true);
	}
	
	/**
	 * Bound router flag.
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public Boolean getBoundRouterFlag(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("BoundRouterFlag", Boolean.class, true, objectMask);
	}
	
	/**
	 * String role key name
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public String getRoleKeyName() throws SoftLayerObjectReadException {
		return super.getAttribute("RoleKeyName", String.class, true);
	}
	
	/**
	 * String role key name
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public String getRoleKeyName(Set<String> objectMask) throws SoftLayerObjectReadException {
		return super.getAttribute("RoleKeyName", String.class, true, objectMask);
	}
}
