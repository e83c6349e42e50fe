package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Router;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Module_Context_Interface;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway_Vlan;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan_Firewall;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan_Firewall_Rule;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vrf;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Tag_Reference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerAccessException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Service for reading and updating a single SoftLayer network VLAN (SoftLayer_Network_Vlan) through the SoftLayer API.
 *
 */
@SuppressWarnings("serial")
public class NetworkVlanService extends BaseService {
	/**
	 * Constructs a {@link NetworkVlanService} with the supplied
	 * {@link SoftLayerConnection} for communication with the SoftLayer API.
	 *
	 * @param con
	 *            connection info for the endpoint.
	 */
	public NetworkVlanService(final SoftLayerConnection con) {
		// Uses the connection alone and sets no id or global identifier, so calls that act on one
		// VLAN depend on how BaseService handles an instance with no id.
		super(con);
	}

	/**
	 * Constructs a {@link NetworkVlanService} for communication with the
	 * SoftLayer API. The provided connection information, id, and global
	 * identifier will be used with all API calls.
	 *
	 * @param con
	 *            connection info for the endpoint.
	 * @param id
	 *            specified ID (can be <code>null</code>)
	 * @param globalIdentifier
	 *            global identifier of the object
	 */
	public NetworkVlanService(final SoftLayerConnection con, final Integer id, final String globalIdentifier) {
		// Every call made through this instance carries this id and global identifier. Build a
		// separate service for each VLAN instead of reusing one across VLANs.
		super(con, id, globalIdentifier);
	}

	/**
	 * Retrieve
	 *
	 * @return subnets
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet[] getSubnets() throws SoftLayerObjectReadException {
		// The boolean argument is true for every attribute of this VLAN. It is false only for the
		// lookups by FQDN or IP address, so keep it matching that pattern when adding a getter.
		return super.getAttribute("Subnets", SoftLayer_Network_Subnet[].class, true);
	}

	/**
	 * Retrieve
	 *
	 * @return subnets
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet[] getSubnets(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
		// mask limits which properties come back, and start and end page the array result. The
		// overloads without these arguments return the whole collection with default properties.
		return super.getAttribute("Subnets", SoftLayer_Network_Subnet[].class, true, mask, start, end);
	}

	/**
	 * Retrieve The firewall network components for this VLAN's guest.
	 *
	 * @return firewallGuestNetworkComponents
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Component_Firewall[] getFirewallGuestNetworkComponents() throws SoftLayerObjectReadException {
		return super.getAttribute("FirewallGuestNetworkComponents", SoftLayer_Network_Component_Firewall[].class, true);
	}

	/**
	 * Retrieve The firewall network components for this VLAN's guest.
	 *
	 * @return firewallGuestNetworkComponents
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Component_Firewall[] getFirewallGuestNetworkComponents(final Set<String> mask, final Integer start, final Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("FirewallGuestNetworkComponents", SoftLayer_Network_Component_Firewall[].class, true, mask, start, end);
	}

	/**
	 * Retrieve References corresponding to the tags of this object
	 *
	 * @return tagReferences
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Tag_Reference[] getTagReferences() throws SoftLayerObjectReadException {
		return super.getAttribute("TagReferences", SoftLayer_Tag_Reference[].class, true);
	}

	/**
	 * Retrieve References corresponding to the tags of this object
	 *
	 * @return tagReferences
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Tag_Reference[] getTagReferences(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("TagReferences", SoftLayer_Tag_Reference[].class, true, mask, start, end);
	}

	/**
	 * Retrieve All network components bound to this VLAN that are protected by a firewall
	 *
	 * @return firewallNetworkComponents
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Component_Firewall[] getFirewallNetworkComponents() throws SoftLayerObjectReadException {
		return super.getAttribute("FirewallNetworkComponents", SoftLayer_Network_Component_Firewall[].class, true);
	}

	/**
	 * Retrieve All network components bound to this VLAN that are protected by a firewall
	 *
	 * @return firewallNetworkComponents
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Component_Firewall[] getFirewallNetworkComponents(final Set<String> mask, final Integer start, final Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("FirewallNetworkComponents", SoftLayer_Network_Component_Firewall[].class, true, mask, start, end);
	}

	/**
	 * Retrieve
	 *
	 * @param fqdn
	 *            Fully qualified domain name
	 * @return publicVlanByFqdn
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vlan getPublicVlanByFqdn(final String fqdn) throws SoftLayerObjectReadException {
		return super.execute("getPublicVlanByFqdn", SoftLayer_Network_Vlan.class, false, fqdn);
	}

	/**
	 * Retrieve
	 *
	 * @param fqdn
	 *            Fully qualified domain name
	 * @return publicVlanByFqdn
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vlan getPublicVlanByFqdn(final String fqdn, final Set<String> mask) throws SoftLayerObjectReadException {
		return super.execute("getPublicVlanByFqdn", SoftLayer_Network_Vlan.class, false, mask, fqdn);
	}

	/**
	 * Retrieve
	 *
	 * @return networkVrf
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vrf getNetworkVrf() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkVrf", SoftLayer_Network_Vrf.class, true);
	}

	/**
	 * Retrieve
	 *
	 * @return networkVrf
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vrf getNetworkVrf(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkVrf", SoftLayer_Network_Vrf.class, true, mask);
	}

	/**
	 * Retrieve
	 *
	 * @return reverseDomainRecords
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Dns_Domain[] getReverseDomainRecords() throws SoftLayerObjectReadException {
		return super.getAttribute("ReverseDomainRecords", SoftLayer_Dns_Domain[].class, true);
	}

	/**
	 * Retrieve
	 *
	 * @return reverseDomainRecords
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Dns_Domain[] getReverseDomainRecords(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("ReverseDomainRecords", SoftLayer_Dns_Domain[].class, true, mask, start, end);
	}

	/**
	 * Retrieve
	 *
	 * @return secondarySubnets
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet[] getSecondarySubnets() throws SoftLayerObjectReadException {
		return super.getAttribute("SecondarySubnets", SoftLayer_Network_Subnet[].class, true);
	}

	/**
	 * Retrieve
	 *
	 * @return secondarySubnets
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet[] getSecondarySubnets(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("SecondarySubnets", SoftLayer_Network_Subnet[].class, true, mask, start, end);
	}

	/**
	 * Retrieve The dedicated firewall protecting this VLAN, if it exists.
	 *
	 * @return networkVlanFirewall
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vlan_Firewall getNetworkVlanFirewall() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkVlanFirewall", SoftLayer_Network_Vlan_Firewall.class, true);
	}

	/**
	 * Retrieve The dedicated firewall protecting this VLAN, if it exists.
	 *
	 * @return networkVlanFirewall
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vlan_Firewall getNetworkVlanFirewall(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkVlanFirewall", SoftLayer_Network_Vlan_Firewall.class, true, mask);
	}

	/**
	 * Replaces every tag currently on the object with the tags provided to this method.
	 *
	 * @return true on success
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public Boolean setTags(final String tags) throws SoftLayerObjectReadException {
		// The string is passed through as is. The call replaces every existing tag rather than
		// adding to them, so an empty value should be treated as able to clear all tags.
		return super.execute("setTags", Boolean.class, true, tags);
	}

	/**
	 * Retrieve The gateways that have a public network component in this VLAN
	 *
	 * @return publicNetworkGateways
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Gateway[] getPublicNetworkGateways() throws SoftLayerObjectReadException {
		return super.getAttribute("PublicNetworkGateways", SoftLayer_Network_Gateway[].class, true);
	}

	/**
	 * Retrieve The gateways that have a public network component in this VLAN
	 *
	 * @return publicNetworkGateways
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Gateway[] getPublicNetworkGateways(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("PublicNetworkGateways", SoftLayer_Network_Gateway[].class, true, mask, start, end);
	}

	/**
	 * Retrieve An array of all firewall rules associated with this VLAN.
	 *
	 * @return firewallRules
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vlan_Firewall_Rule[] getFirewallRules() throws SoftLayerObjectReadException {
		return super.getAttribute("FirewallRules", SoftLayer_Network_Vlan_Firewall_Rule[].class, true);
	}

	/**
	 * Retrieve An array of all firewall rules associated with this VLAN.
	 *
	 * @return firewallRules
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vlan_Firewall_Rule[] getFirewallRules(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("FirewallRules", SoftLayer_Network_Vlan_Firewall_Rule[].class, true, mask, start, end);
	}

	/**
	 * Retrieve The customer IP addresses that have been highlighted as sensitive information by the customer and then blocked outgoing SMTP traffic by the
	 * customer
	 *
	 * @return protectedIpAddresses
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getProtectedIpAddresses() throws SoftLayerObjectReadException {
		return super.getAttribute("ProtectedIpAddresses", SoftLayer_Network_Subnet_IpAddress[].class, true);
	}

	/**
	 * Retrieve The customer IP addresses that have been highlighted as sensitive information by the customer and then blocked outgoing SMTP traffic by the
	 * customer
	 *
	 * @return protectedIpAddresses
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getProtectedIpAddresses(final Set<String> mask, final Integer start, final Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("ProtectedIpAddresses", SoftLayer_Network_Subnet_IpAddress[].class, true, mask, start, end);
	}

	/**
	 * Retrieve
	 *
	 * @return secondaryRouter
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Hardware getSecondaryRouter() throws SoftLayerObjectReadException {
		return super.getAttribute("SecondaryRouter", SoftLayer_Hardware.class, true);
	}

	/**
	 * Retrieve
	 *
	 * @return secondaryRouter
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Hardware getSecondaryRouter(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("SecondaryRouter", SoftLayer_Hardware.class, true, mask);
	}

	/**
	 * Retrieve
	 *
	 * @return localDiskStorageCapabilityFlag
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public Boolean getLocalDiskStorageCapabilityFlag() throws SoftLayerObjectReadException {
		return super.getAttribute("LocalDiskStorageCapabilityFlag", Boolean.class, true);
	}

	/**
	 * Retrieve
	 *
	 * @return localDiskStorageCapabilityFlag
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public Boolean getLocalDiskStorageCapabilityFlag(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("LocalDiskStorageCapabilityFlag", Boolean.class, true, mask);
	}

	/**
	 * Retrieve Only the customer device components that are part of this VLAN.
	 *
	 * @return networkComponents
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Component[] getNetworkComponents() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkComponents", SoftLayer_Network_Component[].class, true);
	}

	/**
	 * Retrieve Only the customer device components that are part of this VLAN.
	 *
	 * @return networkComponents
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Component[] getNetworkComponents(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkComponents", SoftLayer_Network_Component[].class, true, mask, start, end);
	}

	/**
	 * Retrieve A vlan's type determines how the vlan will be treated when placing orders and when attaching and detaching hardware components.
	 *
	 * @return type
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vlan_Type getType() throws SoftLayerObjectReadException {
		// The type controls how orders and hardware attach or detach treat this VLAN, so read it
		// before either step.
		return super.getAttribute("Type", SoftLayer_Network_Vlan_Type.class, true);
	}

	/**
	 * Retrieve A vlan's type determines how the vlan will be treated when placing orders and when attaching and detaching hardware components.
	 *
	 * @return type
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vlan_Type getType(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Type", SoftLayer_Network_Vlan_Type.class, true, mask);
	}

	/**
	 * Retrieve The router that is paired with this router as a pair of load balanced routers.
	 *
	 * @return extensionRouter
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Hardware_Router getExtensionRouter() throws SoftLayerObjectReadException {
		return super.getAttribute("ExtensionRouter", SoftLayer_Hardware_Router.class, true);
	}

	/**
	 * Retrieve The router that is paired with this router as a pair of load balanced routers.
	 *
	 * @return extensionRouter
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Hardware_Router getExtensionRouter(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ExtensionRouter", SoftLayer_Hardware_Router.class, true, mask);
	}

	/**
	 * Retrieve this VLAN.
	 *
	 * @return object
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vlan getObject() throws SoftLayerObjectReadException {
		// This getter fetches the VLAN record itself. Pass a mask to the overload when related
		// properties must be filled in within the same call.
		return super.getAttribute("Object", SoftLayer_Network_Vlan.class, true);
	}

	/**
	 * Retrieve this VLAN.
	 *
	 * @return object
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vlan getObject(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Object", SoftLayer_Network_Vlan.class, true, mask);
	}

	/**
	 * Retrieve The router that was originally associated with this VLAN. It is possible that this (primary) router no longer is part of the VLAN.
	 *
	 * @return primaryRouter
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Hardware_Router getPrimaryRouter() throws SoftLayerObjectReadException {
		// The primary router may no longer belong to this VLAN. Do not treat it as the router
		// currently in use.
		return super.getAttribute("PrimaryRouter", SoftLayer_Hardware_Router.class, true);
	}

	/**
	 * Retrieve The router that was originally associated with this VLAN. It is possible that this (primary) router no longer is part of the VLAN.
	 *
	 * @return primaryRouter
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Hardware_Router getPrimaryRouter(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("PrimaryRouter", SoftLayer_Hardware_Router.class, true, mask);
	}

	/**
	 * Allows for intra-VLAN communication if set to true.
	 *
	 * @param enabled
	 *            To enable/disable intra-VLAN communication.
	 * @throws SoftLayerAccessException
	 *             failed to access the object.
	 */
	public void updateFirewallIntraVlanCommunication(final Boolean enabled) throws SoftLayerAccessException {
		// The result is requested as Void and thrown away, so a caller learns of a failure only
		// through the exception.
		super.execute("updateFirewallIntraVlanCommunication", Void.class, true, enabled);
	}

	/**
	 * Retrieve
	 *
	 * @return whether a VLAN is associated with a HARDWARE firewall appliance that is part of a highly available pair. If so, than it may have some compatibility
	 *         restrictions.
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public Boolean getHighAvailabilityFirewallFlag() throws SoftLayerObjectReadException {
		// When this is true, the VLAN's hardware firewall is part of a highly available pair and
		// may carry compatibility restrictions.
		return super.getAttribute("HighAvailabilityFirewallFlag", Boolean.class, true);
	}

	/**
	 * Retrieve
	 *
	 * @return whether a VLAN is associated with a HARDWARE firewall appliance that is part of a highly available pair. If so, than it may have some compatibility
	 *         restrictions.
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public Boolean getHighAvailabilityFirewallFlag(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("HighAvailabilityFirewallFlag", Boolean.class, true, mask);
	}

	/**
	 * Retrieve
	 *
	 * @param ipAddress
	 *            IP address
	 * @return privateVlanByIpAddress
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vlan getPrivateVlanByIpAddress(final String ipAddress) throws SoftLayerObjectReadException {
		return super.execute("getPrivateVlanByIpAddress", SoftLayer_Network_Vlan.class, false, ipAddress);
	}

	/**
	 * Retrieve
	 *
	 * @param ipAddress
	 *            IP address
	 * @return privateVlanByIpAddress
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vlan getPrivateVlanByIpAddress(final String ipAddress, final Set<String> mask, final Integer start, final Integer end)
			throws SoftLayerObjectReadException {
		return super.execute("getPrivateVlanByIpAddress", SoftLayer_Network_Vlan.class, false, mask, start, end, new Object[] {ipAddress});
	}

	/**
	 * Retrieve If network VLAN has an IPv6 subnet assigned, it will have a single primary subnet.
	 *
	 * @return primarySubnetVersion6
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet getPrimarySubnetVersion6() throws SoftLayerObjectReadException {
		// A VLAN with an IPv6 subnet has a single primary subnet, so this returns one object and
		// not an array.
		return super.getAttribute("PrimarySubnetVersion6", SoftLayer_Network_Subnet.class, true);
	}

	/**
	 * Retrieve If network VLAN has an IPv6 subnet assigned, it will have a single primary subnet.
	 *
	 * @return primarySubnetVersion6
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet getPrimarySubnetVersion6(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("PrimarySubnetVersion6", SoftLayer_Network_Subnet.class, true, mask);
	}

	/**
	 * Retrieve The primary subnet of a VLAN. This subnet assigned first assigned to the VLAN and cannot be removed.
	 *
	 * @return primarySubnet
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet getPrimarySubnet() throws SoftLayerObjectReadException {
		// The primary subnet cannot be removed. getAdditionalPrimarySubnets returns only the
		// primary subnets that can be removed.
		return super.getAttribute("PrimarySubnet", SoftLayer_Network_Subnet.class, true);
	}

	/**
	 * Retrieve The primary subnet of a VLAN. This subnet assigned first assigned to the VLAN and cannot be removed.
	 *
	 * @return primarySubnet
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet getPrimarySubnet(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("PrimarySubnet", SoftLayer_Network_Subnet.class, true, mask);
	}

	/**
	 * Retrieve The primary subnets of a VLAN, including the one that was first associated with the VLAN and cannot be removed.
	 *
	 * @return primarySubnets
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet[] getPrimarySubnets() throws SoftLayerObjectReadException {
		// This list includes the subnet returned by getPrimarySubnet along with any additional
		// primary subnets.
		return super.getAttribute("PrimarySubnets", SoftLayer_Network_Subnet[].class, true);
	}

	/**
	 * Retrieve The primary subnets of a VLAN, including the one that was first associated with the VLAN and cannot be removed.
	 *
	 * @return primarySubnets
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet[] getPrimarySubnets(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("PrimarySubnets", SoftLayer_Network_Subnet[].class, true, mask, start, end);
	}

	/**
	 * Retrieve The private VLAN.
	 *
	 * @return privateVlan
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vlan getPrivateVlan() throws SoftLayerObjectReadException {
		return super.getAttribute("PrivateVlan", SoftLayer_Network_Vlan.class, true);
	}

	/**
	 * Retrieve The private VLAN.
	 *
	 * @return privateVlan
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vlan getPrivateVlan(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("PrivateVlan", SoftLayer_Network_Vlan.class, true, mask);
	}

	/**
	 * Retrieve The virtual guests connected to this VLAN.
	 *
	 * @return virtualGuests
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuests() throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualGuests", SoftLayer_Virtual_Guest[].class, true);
	}

	/**
	 * Retrieve The virtual guests connected to this VLAN.
	 *
	 * @return virtualGuests
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Virtual_Guest[] getVirtualGuests(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("VirtualGuests", SoftLayer_Virtual_Guest[].class, true, mask, start, end);
	}

	/**
	 * Retrieve The additional primary subnets of a VLAN, that could be removed.
	 *
	 * @return additionalPrimarySubnets
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet[] getAdditionalPrimarySubnets() throws SoftLayerObjectReadException {
		return super.getAttribute("AdditionalPrimarySubnets", SoftLayer_Network_Subnet[].class, true);
	}

	/**
	 * Retrieve The additional primary subnets of a VLAN, that could be removed.
	 *
	 * @return additionalPrimarySubnets
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet[] getAdditionalPrimarySubnets(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("AdditionalPrimarySubnets", SoftLayer_Network_Subnet[].class, true, mask, start, end);
	}

	/**
	 * Retrieve If a registered VLAN cannot be canceled, a list of reasons will be provided why it cannot be canceled.
	 *
	 * @return cancelFailureReasons
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public String[] getCancelFailureReasons() throws SoftLayerObjectReadException {
		// The result lists the reasons the VLAN cannot be canceled, so an empty array or null
		// means none were reported.
		return super.getAttribute("CancelFailureReasons", String[].class, true);
	}

	/**
	 * Retrieve If a registered VLAN cannot be canceled, a list of reasons will be provided why it cannot be canceled.
	 *
	 * @return cancelFailureReasons
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public String[] getCancelFailureReasons(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("CancelFailureReasons", String[].class, true, mask, start, end);
	}

	/**
	 * Retrieve
	 *
	 * @return resourceGroupMember
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Resource_Group_Member[] getResourceGroupMember() throws SoftLayerObjectReadException {
		return super.getAttribute("ResourceGroupMember", SoftLayer_Resource_Group_Member[].class, true);
	}

	/**
	 * Retrieve
	 *
	 * @return resourceGroupMember
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Resource_Group_Member[] getResourceGroupMember(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("ResourceGroupMember", SoftLayer_Resource_Group_Member[].class, true, mask);
	}

	/**
	 * Retrieve This VLAN's hardware (discounting hardware used in a SAN).
	 *
	 * @return hardware
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Hardware[] getHardware() throws SoftLayerObjectReadException {
		// Hardware used in a SAN is not included in this list.
		return super.getAttribute("Hardware", SoftLayer_Hardware[].class, true);
	}

	/**
	 * Retrieve This VLAN's hardware (discounting hardware used in a SAN).
	 *
	 * @return hardware
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Hardware[] getHardware(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Hardware", SoftLayer_Hardware[].class, true, mask);
	}

	/**
	 * Retrieve The guest network components for this VLAN.
	 *
	 * @return guestNetworkComponents
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Virtual_Guest_Network_Component[] getGuestNetworkComponents() throws SoftLayerObjectReadException {
		return super.getAttribute("GuestNetworkComponents", SoftLayer_Virtual_Guest_Network_Component[].class, true);
	}

	/**
	 * Retrieve The guest network components for this VLAN.
	 *
	 * @return guestNetworkComponents
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Virtual_Guest_Network_Component[] getGuestNetworkComponents(final Set<String> mask, final Integer start, final Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("GuestNetworkComponents", SoftLayer_Virtual_Guest_Network_Component[].class, true, mask, start, end);
	}

	/**
	 * Retrieve All subnets bound to this VLAN that are protectable by a firewall
	 *
	 * @return firewallProtectableSubnets
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet[] getFirewallProtectableSubnets() throws SoftLayerObjectReadException {
		return super.getAttribute("FirewallProtectableSubnets", SoftLayer_Network_Subnet[].class, true);
	}

	/**
	 * Retrieve All subnets bound to this VLAN that are protectable by a firewall
	 *
	 * @return firewallProtectableSubnets
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet[] getFirewallProtectableSubnets(final Set<String> mask, final Integer start, final Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("FirewallProtectableSubnets", SoftLayer_Network_Subnet[].class, true, mask, start, end);
	}

	/**
	 * Retrieve
	 *
	 * @return dedicatedFirewallFlag
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public Integer getDedicatedFirewallFlag() throws SoftLayerObjectReadException {
		// This flag is read as an Integer, unlike the Boolean flags in this class. Callers must
		// not unbox a null result into a primitive.
		return super.getAttribute("DedicatedFirewallFlag", Integer.class, true);
	}

	/**
	 * Retrieve
	 *
	 * @return dedicatedFirewallFlag
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public Integer getDedicatedFirewallFlag(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("DedicatedFirewallFlag", Integer.class, true, mask);
	}

	/**
	 * Retrieve All IP addresses bound to this VLAN that are protectable by a firewall
	 *
	 * @return firewallProtectableIpAddresses
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getFirewallProtectableIpAddresses() throws SoftLayerObjectReadException {
		return super.getAttribute("FirewallProtectableIpAddresses", SoftLayer_Network_Subnet_IpAddress[].class, true);
	}

	/**
	 * Retrieve All IP addresses bound to this VLAN that are protectable by a firewall
	 *
	 * @return firewallProtectableIpAddresses
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Subnet_IpAddress[] getFirewallProtectableIpAddresses(final Set<String> mask, final Integer start, final Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("FirewallProtectableIpAddresses", SoftLayer_Network_Subnet_IpAddress[].class, true, mask, start, end);
	}

	/**
	 * Edit the properties of an object.
	 *
	 * @param templateObject
	 *            The modified properties of this object will be saved.
	 * @return boolean value indicating if the operation was successful.
	 * @throws SoftLayerObjectUpdateException
	 *             edit operation was not successful
	 */
	public Boolean editObject(final com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan templateObject) throws SoftLayerObjectUpdateException {
		// Only the properties set on templateObject are edited. The Boolean result reports
		// success, and a failed edit throws SoftLayerObjectUpdateException.
		return super.editObject(Boolean.class, true, templateObject);
	}

	/**
	 * Retrieve The public or network space for this VLAN.
	 *
	 * @return networkSpace
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public String getNetworkSpace() throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkSpace", String.class, true);
	}

	/**
	 * Retrieve The public or network space for this VLAN.
	 *
	 * @return networkSpace
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public String getNetworkSpace(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("NetworkSpace", String.class, true, mask);
	}

	/**
	 * Retrieve A null value will be returned if no network gateway is attached to this vlan.
	 *
	 * @return attachedNetworkGateway
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Gateway getAttachedNetworkGateway() throws SoftLayerObjectReadException {
		// A null result means no gateway is attached. Check for null before dereferencing it, or
		// read getAttachedNetworkGatewayFlag first.
		return super.getAttribute("AttachedNetworkGateway", SoftLayer_Network_Gateway.class, true);
	}

	/**
	 * Retrieve A null value will be returned if no network gateway is attached to this vlan.
	 *
	 * @return attachedNetworkGateway
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Gateway getAttachedNetworkGateway(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("AttachedNetworkGateway", SoftLayer_Network_Gateway.class, true, mask);
	}

	/**
	 * Retrieve All the firewall interfaces associated with firewalls added to this VLAN.
	 *
	 * @return firewallInterfaces
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Firewall_Module_Context_Interface[] getFirewallInterfaces() throws SoftLayerObjectReadException {
		return super.getAttribute("FirewallInterfaces", SoftLayer_Network_Firewall_Module_Context_Interface[].class, true);
	}

	/**
	 * Retrieve All the firewall interfaces associated with firewalls added to this VLAN.
	 *
	 * @return firewallInterfaces
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Firewall_Module_Context_Interface[] getFirewallInterfaces(final Set<String> mask, final Integer start, final Integer end)
			throws SoftLayerObjectReadException {
		return super.getAttribute("FirewallInterfaces", SoftLayer_Network_Firewall_Module_Context_Interface[].class, true, mask, start, end);
	}

	/**
	 * Retrieve The gateways that have a private network component in this VLAN
	 *
	 * @return privateNetworkGateways
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Gateway[] getPrivateNetworkGateways() throws SoftLayerObjectReadException {
		return super.getAttribute("PrivateNetworkGateways", SoftLayer_Network_Gateway[].class, true);
	}

	/**
	 * Retrieve The gateways that have a private network component in this VLAN
	 *
	 * @return privateNetworkGateways
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Gateway[] getPrivateNetworkGateways(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("PrivateNetworkGateways", SoftLayer_Network_Gateway[].class, true, mask, start, end);
	}

	/**
	 * Retrieve A null value will be returned if no network gateway is attached to this vlan.
	 *
	 * @return attachedNetworkGatewayVlan
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Gateway_Vlan getAttachedNetworkGatewayVlan() throws SoftLayerObjectReadException {
		// As with the attached gateway, a null result means the VLAN has no gateway attachment.
		return super.getAttribute("AttachedNetworkGatewayVlan", SoftLayer_Network_Gateway_Vlan.class, true);
	}

	/**
	 * Retrieve A null value will be returned if no network gateway is attached to this vlan.
	 *
	 * @return attachedNetworkGatewayVlan
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Gateway_Vlan getAttachedNetworkGatewayVlan(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("AttachedNetworkGatewayVlan", SoftLayer_Network_Gateway_Vlan.class, true, mask);
	}

	/**
	 * Retrieve
	 *
	 * @return sanStorageCapabilityFlag
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public Boolean getSanStorageCapabilityFlag() throws SoftLayerObjectReadException {
		return super.getAttribute("SanStorageCapabilityFlag", Boolean.class, true);
	}

	/**
	 * Retrieve
	 *
	 * @return sanStorageCapabilityFlag
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public Boolean getSanStorageCapabilityFlag(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("SanStorageCapabilityFlag", Boolean.class, true, mask);
	}

	/**
	 * Retrieve
	 *
	 * @return Total IP address capacity of a VLAN. This value is a sum of IP address capacities for all primary subnets of a VLAN.
	 *
	 * This value includes usable and non-usable addresses that are part of each subnet.
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public Long getTotalPrimaryIpAddressCount() throws SoftLayerObjectReadException {
		// The value is a Long because it sums address capacity over all primary subnets, counting
		// both usable and non-usable addresses. For example, two subnets of 256 and 64 addresses
		// give 320.
		return super.getAttribute("TotalPrimaryIpAddressCount", Long.class, true);
	}

	/**
	 * Retrieve
	 *
	 * @return Total IP address capacity of a VLAN. This value is a sum of IP address capacities for all primary subnets of a VLAN.
	 *
	 * This value includes usable and non-usable addresses that are part of each subnet.
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public Long getTotalPrimaryIpAddressCount(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("TotalPrimaryIpAddressCount", Long.class, true, mask);
	}

	/**
	 * Retrieve
	 *
	 * @return account
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true);
	}

	/**
	 * Retrieve
	 *
	 * @return account
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Account getAccount(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("Account", SoftLayer_Account.class, true, mask);
	}

	/**
	 * Retrieve
	 *
	 * @return billingItem
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Billing_Item getBillingItem() throws SoftLayerObjectReadException {
		return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true);
	}

	/**
	 * Retrieve
	 *
	 * @return billingItem
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Billing_Item getBillingItem(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true, mask);
	}

	/**
	 * Retrieve
	 *
	 * @return resourceGroups
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Resource_Group[] getResourceGroups() throws SoftLayerObjectReadException {
		return super.getAttribute("ResourceGroups", SoftLayer_Resource_Group[].class, true);
	}

	/**
	 * Retrieve
	 *
	 * @return resourceGroups
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Resource_Group[] getResourceGroups(final Set<String> mask, final Integer start, final Integer end) throws SoftLayerObjectReadException {
		return super.getAttribute("ResourceGroups", SoftLayer_Resource_Group[].class, true, mask, start, end);
	}

	/**
	 * Retrieve Whether a network gateway is attached to this vlan.
	 *
	 * @return attachedNetworkGatewayFlag
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public Boolean getAttachedNetworkGatewayFlag() throws SoftLayerObjectReadException {
		return super.getAttribute("AttachedNetworkGatewayFlag", Boolean.class, true);
	}

	/**
	 * Retrieve Whether a network gateway is attached to this vlan.
	 *
	 * @return attachedNetworkGatewayFlag
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public Boolean getAttachedNetworkGatewayFlag(final Set<String> mask) throws SoftLayerObjectReadException {
		return super.getAttribute("AttachedNetworkGatewayFlag", Boolean.class, true, mask);
	}

	/**
	 * Retrieve
	 *
	 * @param ipAddress
	 *            IP address
	 * @return vlanForIpAddress
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vlan getVlanForIpAddress(final String ipAddress) throws SoftLayerObjectReadException {
		return super.execute("getVlanForIpAddress", SoftLayer_Network_Vlan.class, false, ipAddress);
	}

	/**
	 * Retrieve
	 *
	 * @param ipAddress
	 *            IP address
	 * @return vlanForIpAddress
	 * @throws SoftLayerObjectReadException
	 *             failed to retrieve the requested information.
	 */
	public SoftLayer_Network_Vlan getVlanForIpAddress(final String ipAddress, final Set<String> mask, final Integer start, final Integer end)
			throws SoftLayerObjectReadException {
		return super.execute("getVlanForIpAddress", SoftLayer_Network_Vlan.class, false, mask, start, end, new Object[] {ipAddress});
	}

}
