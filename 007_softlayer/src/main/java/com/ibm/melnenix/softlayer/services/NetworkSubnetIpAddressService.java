package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Logging_Syslog;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Protection_Address;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context_Address_Translation;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_VirtualLicense;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component_IpAddress;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Class for SoftLayer_Network_Subnet_IpAddress
 * 
 */
public class NetworkSubnetIpAddressService extends BaseService {

	/**
	 * Builds the service with only a connection. This suits calls that look an address up, such as
	 * findByIpv4Address, rather than reading a bound one.
	 */
	public NetworkSubnetIpAddressService(SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Binds the service to one IP address record by id and global identifier, for the instance
	 * reads and edits below.
	 */
	public NetworkSubnetIpAddressService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * Retrieve An IP address by its textual IP address
	 * @param ipAddress An IP address expressed as a string
	 * @return ipObject An IP address object
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress getByIpAddress(String ipAddress) throws SoftLayerObjectReadException{
		// Passes false where the instance reads in this class pass true. The ipAddress argument
		// is passed to the remote call.
		return (SoftLayer_Network_Subnet_IpAddress)super.execute("getByIpAddress", SoftLayer_Network_Subnet_IpAddress.class, false, ipAddress);
	}

	/**
	 * Retrieve An IP address by its textual IP address
	 * @param ipAddress An IP address expressed as a string
	 * @param mask
	 * @param start
	 * @param end
	 * @return ipObject An IP address object
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress getByIpAddress(String ipAddress, Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		// Like the overload above, passes false and the ipAddress argument, with mask, start and
		// end.
		return (SoftLayer_Network_Subnet_IpAddress)super.execute("getByIpAddress", SoftLayer_Network_Subnet_IpAddress.class, false, mask, start, end, new Object[] {ipAddress});
	}

	/**
	 * Retrieve The top 10 SoftLayer_Network_Logging_Syslog event for a trailing 24 hour period grouped by same destination port.
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsByDestinationPortOneDay() throws SoftLayerObjectReadException{
		// The remote property name encodes both the window (one day) and the grouping (destination
		// port). Each variant below needs its own exact string.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("TopTenSyslogEventsByDestinationPortOneDay", SoftLayer_Network_Logging_Syslog[].class, true);
	}

	/**
	 * Retrieve The top 10 SoftLayer_Network_Logging_Syslog event for a trailing 24 hour period grouped by same destination port.
	 * @param mask
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsByDestinationPortOneDay(Set<String> mask) throws SoftLayerObjectReadException{
		// Same as the no-mask overload, with an object mask and no paging arguments.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("TopTenSyslogEventsByDestinationPortOneDay", SoftLayer_Network_Logging_Syslog[].class, true, mask);
	}

	/**
	 * A virtual guest object associated with IP address. Only virtual host service IP addresses (ipAddressId will be equal to a virtual host's primaryIpAddressId value) will return a virtual guest object.
	 * @return virtualGuest A virtual guest object associated to the IP address
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest getVirtualGuest() throws SoftLayerObjectReadException{
		// The result is only filled for virtual host service addresses, so callers should expect
		// no guest for other addresses.
		return (SoftLayer_Virtual_Guest)super.getAttribute("VirtualGuest", SoftLayer_Virtual_Guest.class, true);
	}

	/**
	 * A virtual guest object associated with IP address. Only virtual host service IP addresses (ipAddressId will be equal to a virtual host's primaryIpAddressId value) will return a virtual guest object.
	 * @param mask
	 * @return virtualGuest A virtual guest object associated to the IP address
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest getVirtualGuest(Set<String> mask) throws SoftLayerObjectReadException{
		// Same as getVirtualGuest(), with an object mask.
		return (SoftLayer_Virtual_Guest)super.getAttribute("VirtualGuest", SoftLayer_Virtual_Guest.class, true, mask);
	}

	/**
	 * Retrieve The top 10 SoftLayer_Network_Logging_Syslog events for a trailing 7 day period grouped by same source port (Maximum 1 week).
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsBySourcePortSevenDays() throws SoftLayerObjectReadException{
		// Seven-day source-port grouping. This array property has paging arguments in its second
		// overload, while the one-day variants do not.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("TopTenSyslogEventsBySourcePortSevenDays", SoftLayer_Network_Logging_Syslog[].class, true);
	}

	/**
	 * Retrieve The top 10 SoftLayer_Network_Logging_Syslog events for a trailing 7 day period grouped by same source port (Maximum 1 week).
	 * @param mask
	 * @param start
	 * @param end
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsBySourcePortSevenDays(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		// Forwards mask, start and end unchanged for paging through the events.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("TopTenSyslogEventsBySourcePortSevenDays", SoftLayer_Network_Logging_Syslog[].class, true, mask, start, end);
	}

	/**
	 * Reads the address translations on tunnel contexts that involve this address, returned as an
	 * array.
	 */
	public SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] getContextTunnelTranslations() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Tunnel_Module_Context_Address_Translation[])super.getAttribute("ContextTunnelTranslations", SoftLayer_Network_Tunnel_Module_Context_Address_Translation[].class, true);
	}

	/**
	 * Same read with mask and paging range passed along.
	 */
	public SoftLayer_Network_Tunnel_Module_Context_Address_Translation[] getContextTunnelTranslations(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Tunnel_Module_Context_Address_Translation[])super.getAttribute("ContextTunnelTranslations", SoftLayer_Network_Tunnel_Module_Context_Address_Translation[].class, true, mask, start, end);
	}

	/**
	 * this licenses belong to the guest
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_VirtualLicense[] getVirtualLicenses() throws SoftLayerObjectReadException {
		// Reads the virtual licenses linked to this address, as an array.
		return (SoftLayer_Software_VirtualLicense[])super.getAttribute("VirtualLicenses", SoftLayer_Software_VirtualLicense[].class, true);
	}

	/**
	 *  this licenses belong to the guest
	 * @param mask
	 * @param start
	 * @param end
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Software_VirtualLicense[] getVirtualLicenses(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// Same read with mask, start and end passed along.
		return (SoftLayer_Software_VirtualLicense[])super.getAttribute("VirtualLicenses", SoftLayer_Software_VirtualLicense[].class, true, mask, start, end);
	}

	/**
	 * A networks networking subnet object.
	 * @return subnetObject A Network Subnet object
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet getSubnet() throws SoftLayerObjectReadException{
		// Reads the subnet that contains this address.
		return (SoftLayer_Network_Subnet)super.getAttribute("Subnet", SoftLayer_Network_Subnet.class, true);
	}

	/**
	 * A networks networking subnet object.
	 *
	 * @param mask
	 * @return subnetObject A Network Subnet object
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet getSubnet(Set<String> mask) throws SoftLayerObjectReadException{
		// Same as getSubnet(), with an object mask.
		return (SoftLayer_Network_Subnet)super.getAttribute("Subnet", SoftLayer_Network_Subnet.class, true, mask);
	}

	/**
	 * virtualGuest's network controller
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest_Network_Component_IpAddress getGuestNetworkComponentBinding() throws SoftLayerObjectReadException{
		// Reads the binding record between a guest network component and this address, not the
		// component itself. See getGuestNetworkComponent for the component.
		return (SoftLayer_Virtual_Guest_Network_Component_IpAddress)super.getAttribute("GuestNetworkComponentBinding", SoftLayer_Virtual_Guest_Network_Component_IpAddress.class, true);
	}

	/**
	 * virtualGuest's network controller
	 *
	 * @param mask
	 * @return
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Virtual_Guest_Network_Component_IpAddress getGuestNetworkComponentBinding(Set<String> mask) throws SoftLayerObjectReadException{
		// Same binding read with an object mask.
		return (SoftLayer_Virtual_Guest_Network_Component_IpAddress)super.getAttribute("GuestNetworkComponentBinding", SoftLayer_Virtual_Guest_Network_Component_IpAddress.class, true, mask);
	}

	/**
	 * Retrieve The top 10 SoftLayer_Network_Logging_Syslog events for a trailing 7 day period grouped by same destination port (Maximum 1 week).
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsByDestinationPortSevenDays() throws SoftLayerObjectReadException{
		// Seven-day destination-port grouping, the counterpart of the one-day call, with paging in
		// the second overload.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("TopTenSyslogEventsByDestinationPortSevenDays", SoftLayer_Network_Logging_Syslog[].class, true);
	}

	/**
	 * Retrieve The top 10 SoftLayer_Network_Logging_Syslog events for a trailing 7 day period grouped by same destination port (Maximum 1 week).
	 * @param mask
	 * @param start
	 * @param end
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsByDestinationPortSevenDays(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		// Mask, start and end are forwarded as given.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("TopTenSyslogEventsByDestinationPortSevenDays", SoftLayer_Network_Logging_Syslog[].class, true, mask, start, end);
	}

	/**
	 * Retrieve The top 10 SoftLayer_Network_Logging_Syslog events for a trailing 24 hour period grouped by same source IP.
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsBySourceIpOneDay() throws SoftLayerObjectReadException{
		// One-day grouping by source IP. Like the other one-day variants, its overload takes only
		// a mask.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("TopTenSyslogEventsBySourceIpOneDay", SoftLayer_Network_Logging_Syslog[].class, true);
	}

	/**
	 * Retrieve The top 10 SoftLayer_Network_Logging_Syslog events for a trailing 24 hour period grouped by same source IP.
	 * @param mask
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsBySourceIpOneDay(Set<String> mask) throws SoftLayerObjectReadException{
		// Same read with an object mask.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("TopTenSyslogEventsBySourceIpOneDay", SoftLayer_Network_Logging_Syslog[].class, true, mask);
	}

	/**
	 * Retrieve the top 10 SoftLayer_Network_Logging_Syslog events for a trailing 7 day period grouped by same source IP (Maximum 1 week).
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsBySourceIpSevenDays() throws SoftLayerObjectReadException{
		// Seven-day grouping by source IP.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("TopTenSyslogEventsBySourceIpSevenDays", SoftLayer_Network_Logging_Syslog[].class, true);
	}

	/**
	 * Retrieve the top 10 SoftLayer_Network_Logging_Syslog events for a trailing 7 day period grouped by same source IP (Maximum 1 week).
	 * @param mask
	 * @param start
	 * @param end
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsBySourceIpSevenDays(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		// Mask and paging range are forwarded unchanged.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("TopTenSyslogEventsBySourceIpSevenDays", SoftLayer_Network_Logging_Syslog[].class, true, mask, start, end);
	}

	/**
	 * The SoftLayer hardware server object associated with the IP address. Only Service IP addresses will return a hardware object.
	 * @return ipObject A SoftLayer hardware server object associated with the IP address
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware getHardware() throws SoftLayerObjectReadException{
		// Only service addresses yield a hardware object, so callers should expect none for other
		// address kinds.
		return (SoftLayer_Hardware)super.getAttribute("Hardware", SoftLayer_Hardware.class, true);
	}

	/**
	 * The SoftLayer hardware server object associated with the IP address. Only Service IP addresses will return a hardware object.
	 * @param mask
	 * @return ipObject A SoftLayer hardware server object associated with the IP address
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Hardware getHardware(Set<String> mask) throws SoftLayerObjectReadException{
		// Same as getHardware(), with an object mask.
		return (SoftLayer_Hardware)super.getAttribute("Hardware", SoftLayer_Hardware.class, true, mask);
	}

	/**
	 * Retrieve SoftLayer_Network_Logging_Syslog events for a trailing 7 day period.
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getSyslogEventsSevenDays() throws SoftLayerObjectReadException{
		// All syslog events over seven days, with no top-ten grouping. The result can be larger
		// than the grouped calls.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("SyslogEventsSevenDays", SoftLayer_Network_Logging_Syslog[].class, true);
	}

	/**
	 * Retrieve SoftLayer_Network_Logging_Syslog events for a trailing 7 day period.
	 * @param mask
	 * @param start
	 * @param end
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getSyslogEventsSevenDays(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		// Paging through start and end helps bound the size of this ungrouped seven-day result.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("SyslogEventsSevenDays", SoftLayer_Network_Logging_Syslog[].class, true, mask, start, end);
	}

	/**
	 * A network gateway object associated with a private IP address. Only referenced when an IP address is associated with a VLAN.
	 * @return ipObject A network gateway object associated with a private IP address
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway getPrivateNetworkGateway() throws SoftLayerObjectReadException{
		// Filled only when the address is tied to a VLAN. The public-side gateway uses a separate
		// property, "PublicNetworkGateway".
		return (SoftLayer_Network_Gateway)super.getAttribute("PrivateNetworkGateway", SoftLayer_Network_Gateway.class, true);
	}

	/**
	 * A network gateway object associated with a private IP address. Only referenced when an IP address is associated with a VLAN.
	 * @param mask
	 * @return ipObject A network gateway object associated with a private IP address
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway getPrivateNetworkGateway(Set<String> mask) throws SoftLayerObjectReadException{
		// Same as getPrivateNetworkGateway(), with an object mask.
		return (SoftLayer_Network_Gateway)super.getAttribute("PrivateNetworkGateway", SoftLayer_Network_Gateway.class, true, mask);
	}

	public SoftLayer_Network_Protection_Address[] getProtectionAddress() throws SoftLayerObjectReadException {
		// The name is singular, but the result is an array of protection address records.
		return (SoftLayer_Network_Protection_Address[])super.getAttribute("ProtectionAddress", SoftLayer_Network_Protection_Address[].class, true);
	}

	public SoftLayer_Network_Protection_Address[] getProtectionAddress(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// Same read with mask, start and end passed along.
		return (SoftLayer_Network_Protection_Address[])super.getAttribute("ProtectionAddress", SoftLayer_Network_Protection_Address[].class, true, mask, start, end);
	}

	/**
	 * The SoftLayer network hardware component assigned to the IP address. Only service ip addrsses have the possibility of having a network component.
	 * @return networkInterface Reference to the network interface bound to the service IP address
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component getNetworkComponent() throws SoftLayerObjectReadException{
		// Only service addresses can carry a network component.
		return (SoftLayer_Network_Component)super.getAttribute("NetworkComponent", SoftLayer_Network_Component.class, true);
	}

	/**
	 * * The SoftLayer network hardware component assigned to the IP address. Only service ip addresses have the possibility of having a network component.
	 * @param mask
	 * @return networkInterface Reference to the network interface bound to the service IP address
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component getNetworkComponent(Set<String> mask) throws SoftLayerObjectReadException{
		// Same as getNetworkComponent(), with an object mask.
		return (SoftLayer_Network_Component)super.getAttribute("NetworkComponent", SoftLayer_Network_Component.class, true, mask);
	}

	public Boolean editObject(SoftLayer_Network_Subnet_IpAddress templateObject) throws SoftLayerObjectUpdateException{
		// Sends the template for the bound address and returns the remote Boolean result. Passes
		// true, like the instance reads.
		return (Boolean)super.editObject(Boolean.class, true, templateObject);
	}
	/**
	 * Edit multiple IP addresses objects.
	 * 
	 */
	public Boolean editObjects(SoftLayer_Network_Subnet_IpAddress[] templateObjects) throws SoftLayerObjectUpdateException{
		// The cast to Object[] makes the array go to BaseService.editObjects as its varargs
		// elements rather than as one element. This call passes false, unlike the single-object
		// edit.
		return (Boolean)super.editObjects(Boolean.class, false, (Object[])templateObjects);
	}

	public SoftLayer_Network_Subnet[] getEndpointSubnets() throws SoftLayerObjectReadException {
		// Reads the subnets that route to this address as their endpoint, as an array.
		return (SoftLayer_Network_Subnet[])super.getAttribute("EndpointSubnets", SoftLayer_Network_Subnet[].class, true);
	}

	public SoftLayer_Network_Subnet[] getEndpointSubnets(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// Same read with mask and paging range.
		return (SoftLayer_Network_Subnet[])super.getAttribute("EndpointSubnets", SoftLayer_Network_Subnet[].class, true, mask, start, end);
	}

	/**
	 * Retrieve The top 10 SoftLayer_Network_Logging_Syslog event for a trailing 24 hour period grouped by same protocols.
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsByProtocolsOneDay() throws SoftLayerObjectReadException{
		// One-day grouping by protocol, with a mask-only overload.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("TopTenSyslogEventsByProtocolsOneDay", SoftLayer_Network_Logging_Syslog[].class, true);
	}

	/**
	 * Retrieve The top 10 SoftLayer_Network_Logging_Syslog event for a trailing 24 hour period grouped by same protocols.
	 * @param mask
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsByProtocolsOneDay(Set<String> mask) throws SoftLayerObjectReadException{
		// Same read with an object mask.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("TopTenSyslogEventsByProtocolsOneDay", SoftLayer_Network_Logging_Syslog[].class, true, mask);
	}

	/**
	 * Retrieve the network component used to access to access an IP address in a subnet.
	 * @return ipObject An address for management network object
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component getRemoteManagementNetworkComponent() throws SoftLayerObjectReadException{
		// Reads the component used for remote management access, as a separate property from
		// "NetworkComponent".
		return (SoftLayer_Network_Component)super.getAttribute("RemoteManagementNetworkComponent", SoftLayer_Network_Component.class, true);
	}

	/**
	 * * Retrieve the network component used to access to access an IP address in a subnet.
	 * @param mask
	 * @return ipObject An address for management network object
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Component getRemoteManagementNetworkComponent(Set<String> mask) throws SoftLayerObjectReadException{
		// Same as getRemoteManagementNetworkComponent(), with an object mask.
		return (SoftLayer_Network_Component)super.getAttribute("RemoteManagementNetworkComponent", SoftLayer_Network_Component.class, true, mask);
	}

	/**
	 * Retrieve The top 10 SoftLayer_Network_Logging_Syslog event for a trailing 7 day period grouped by same protocols.
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsByProtocolsSevenDays() throws SoftLayerObjectReadException{
		// Seven-day grouping by protocol.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("TopTenSyslogEventsByProtocolsSevenDays", SoftLayer_Network_Logging_Syslog[].class, true);
	}


	/**
	 * Retrieve the top 10 SoftLayer_Network_Logging_Syslog event for a trailing 7 day period grouped by same protocols.
	  * @param mask
	  * @param start
	  * @param end
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsByProtocolsSevenDays(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException{
		// Mask, start and end are forwarded unchanged.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("TopTenSyslogEventsByProtocolsSevenDays", SoftLayer_Network_Logging_Syslog[].class, true, mask, start, end);
	}

	/**
	 * The SoftLayer_Network_Component_Virtual_Guest object for the interface on a virtual guest assigned the IP address.
	 * Any IP address bound to a virtual guest should return a SoftLayer_Network_Component_Virtual_Guest object.
	 * 
	 */
	public SoftLayer_Virtual_Guest_Network_Component getGuestNetworkComponent() throws SoftLayerObjectReadException{
		// Reads the guest-side component object. Use getGuestNetworkComponentBinding for the link
		// record.
		return (SoftLayer_Virtual_Guest_Network_Component)super.getAttribute("GuestNetworkComponent", SoftLayer_Virtual_Guest_Network_Component.class, true);
	}

	/**
	 * The SoftLayer_Network_Component_Virtual_Guest object for the interface on a virtual guest assigned the IP address.
	 * Any IP address bound to a virtual guest should return a SoftLayer_Network_Component_Virtual_Guest object.
	 *
	 * @param mask
	 * 
	 */
	public SoftLayer_Virtual_Guest_Network_Component getGuestNetworkComponent(Set<String> mask) throws SoftLayerObjectReadException{
		// Same read with an object mask.
		return (SoftLayer_Virtual_Guest_Network_Component)super.getAttribute("GuestNetworkComponent", SoftLayer_Virtual_Guest_Network_Component.class, true, mask);
	}

	/**
	 * 
	 * @return ipObject An IP address object
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress getObject() throws SoftLayerObjectReadException{
		// Reads the bound IP address record itself.
		return (SoftLayer_Network_Subnet_IpAddress)super.getAttribute("Object", SoftLayer_Network_Subnet_IpAddress.class, true);
	}

	/**
	 * 
	 * @param mask
	 * @return ipObject An IP address object
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress getObject(Set<String> mask) throws SoftLayerObjectReadException{
		// Same as getObject(), with an object mask.
		return (SoftLayer_Network_Subnet_IpAddress)super.getAttribute("Object", SoftLayer_Network_Subnet_IpAddress.class, true, mask);
	}

	/**
	 * A network gateway object associated with a public IP address. Only referenced when an IP address is associated with a VLAN.
	 * @return ipObject A network gateway object associated with a public IP address
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway getPublicNetworkGateway() throws SoftLayerObjectReadException{
		// Public-side counterpart of getPrivateNetworkGateway. It is filled only when the address
		// is tied to a VLAN.
		return (SoftLayer_Network_Gateway)super.getAttribute("PublicNetworkGateway", SoftLayer_Network_Gateway.class, true);
	}

	/**
	 * * A network gateway object associated with a public IP address. Only referenced when an IP address is associated with a VLAN.
	 * @param mask
	 * @return ipObject A network gateway object associated with a public IP address
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway getPublicNetworkGateway(Set<String> mask) throws SoftLayerObjectReadException{
		// Same read with an object mask.
		return (SoftLayer_Network_Gateway)super.getAttribute("PublicNetworkGateway", SoftLayer_Network_Gateway.class, true, mask);
	}

	/**
	 * Retrieve The top 10 SoftLayer_Network_Logging_Syslog event for a trailing 24 hour period grouped by same source port.
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsBySourcePortOneDay() throws SoftLayerObjectReadException{
		// One-day grouping by source port.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("TopTenSyslogEventsBySourcePortOneDay", SoftLayer_Network_Logging_Syslog[].class, true);
	}

	/**
	 * Retrieve The top 10 SoftLayer_Network_Logging_Syslog event for a trailing 24 hour period grouped by same source port.
	 * @param mask
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getTopTenSyslogEventsBySourcePortOneDay(Set<String> mask) throws SoftLayerObjectReadException{
		// Same read with an object mask.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("TopTenSyslogEventsBySourcePortOneDay", SoftLayer_Network_Logging_Syslog[].class, true, mask);
	}

	/**
	 * Retrieve SoftLayer_Network_Logging_Syslog events for a trailing 24 hour period.
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getSyslogEventsOneDay() throws SoftLayerObjectReadException{
		// All syslog events for one day, ungrouped. Unlike the seven-day variant, it has no paging
		// overload.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("SyslogEventsOneDay", SoftLayer_Network_Logging_Syslog[].class, true);
	}

	/**
	 * Retrieve SoftLayer_Network_Logging_Syslog events for a trailing 24 hour period.
	 * @param mask
	 * @return the matching SoftLayer_Network_Logging_Syslog events
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Logging_Syslog[] getSyslogEventsOneDay(Set<String> mask) throws SoftLayerObjectReadException{
		// Same read with an object mask.
		return (SoftLayer_Network_Logging_Syslog[])super.getAttribute("SyslogEventsOneDay", SoftLayer_Network_Logging_Syslog[].class, true, mask);
	}

	/**
	 * Retrieve An IP address by its textual IP address
	 * @param ipAddress An IP address expressed as a string
	 * @return ipObject An IP address object
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress findByIpv4Address(String ipAddress) throws SoftLayerObjectReadException {
		// Uses execute with the address string as an argument and passes false. The service can
		// therefore be built with just a connection for this lookup.
		return (SoftLayer_Network_Subnet_IpAddress)super.execute("findByIpv4Address", SoftLayer_Network_Subnet_IpAddress.class, false, ipAddress); 
	}


}
