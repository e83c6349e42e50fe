package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway_Member;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway_Status;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Gateway_Vlan;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet_IpAddress;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerAccessException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * SoftLayer_Network_Gateway gateway object represents a gateway appliance provisioned in a customer's account.
 *
 */
public class NetworkGatewayService extends BaseService {
	
	/**
	 * Only the connection is passed on; this form gives the base class no id or global identifier
	 * for a gateway.
	 */
	public NetworkGatewayService(SoftLayerConnection con) {
		super(con);
	}
	
	/**
	 * The id and global identifier are passed to the base class unchanged.
	 */
	public NetworkGatewayService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}
	
	
	/**
	 * Retrieve The primary private IP address assigned to the gateway appliance.<br>
	 * 
	 * @return SoftLayer_Network_Subnet_IpAddress
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress getPrivateIpAddress () throws SoftLayerObjectReadException {
		// The name string selects the remote property and must keep its exact spelling. The class
		// token fixes the type the reply is read as.
		return super.<SoftLayer_Network_Subnet_IpAddress>getAttribute ("PrivateIpAddress", SoftLayer_Network_Subnet_IpAddress.class, true);
	}
	
	/**
	 * Retrieve The primary private IP address assigned to the gateway appliance.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_Subnet_IpAddress
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress getPrivateIpAddress (Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// Unlike the plain form, this overload also forwards start and end unchanged with the
		// mask. Passing null for any of them is left to the base class to handle.
		return super.<SoftLayer_Network_Subnet_IpAddress>getAttribute ("PrivateIpAddress", SoftLayer_Network_Subnet_IpAddress.class, true, mask, start, end);
	}
	
	/**
	 * Retrieve The public VLAN associated with the gateway appliance.<br>
	 * 
	 * @return SoftLayer_Network_Vlan
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Vlan getPublicVlan () throws SoftLayerObjectReadException {
		// The public and private VLAN reads differ only in the name string, so a typo here
		// silently reads the other property or fails remotely.
		return super.<SoftLayer_Network_Vlan>getAttribute ("PublicVlan", SoftLayer_Network_Vlan.class, true);
	}
	
	/**
	 * Retrieve The public VLAN associated with the gateway appliance.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_Vlan
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Vlan getPublicVlan (Set<String> mask) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Network_Vlan>getAttribute ("PublicVlan", SoftLayer_Network_Vlan.class, true, mask);
	}
	
	/**
	 * Retrieve The SoftLayer_Network_Gateway_Members object offers details of the devices that are members of a mutli-gateway setup.<br>
	 * 
	 * @return SoftLayer_Network_Gateway_Member[]
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway_Member[] getMembers () throws SoftLayerObjectReadException {
		// The array class is passed so the reply is read as an array of members. A gateway with no
		// members comes back as whatever the base class produces for an empty reply.
		return super.<SoftLayer_Network_Gateway_Member[]>getAttribute ("Members", SoftLayer_Network_Gateway_Member[].class, true);
	}
	
	/**
	 * Retrieve The SoftLayer_Network_Gateway_Members object offers details of the devices that are members of a mutli-gateway setup.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_Gateway_Member[]
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway_Member[] getMembers (Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// The mask, start and end are forwarded unchanged, which lets the caller page through a
		// large member list.
		return super.<SoftLayer_Network_Gateway_Member[]>getAttribute ("Members", SoftLayer_Network_Gateway_Member[].class, true, mask, start, end);
	}
	
	/**
	 * Retrieve The status of a network gateway. Possible statuses include "operational", "pending", and "impaired".<br>
	 * @return SoftLayer_Network_Gateway_Status
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway_Status getStatus () throws SoftLayerObjectReadException {
		// Status is read as a single object even though the overload below accepts paging bounds.
		return super.<SoftLayer_Network_Gateway_Status>getAttribute ("Status", SoftLayer_Network_Gateway_Status.class, true);
	}
	
	/**
	 * Retrieve The status of a network gateway. Possible statuses include "operational", "pending", and "impaired".<br>
	 * @return SoftLayer_Network_Gateway_Status
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway_Status getStatus (Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Network_Gateway_Status>getAttribute ("Status", SoftLayer_Network_Gateway_Status.class, true, mask, start, end);
	}
	
	/**
	 * Bypasses the given array of VLANs on the gateway.<br>
	 * @param vlans
	 * @throws SoftLayerAccessException
	 */
	public void bypassVlans (SoftLayer_Network_Gateway_Vlan[] vlans) throws SoftLayerAccessException{
		// The cast hands the VLAN elements over as the argument list instead of wrapping the array
		// as one argument. An empty array therefore sends no arguments at all. The Void result is
		// discarded, so a failure shows only as SoftLayerAccessException.
		super.<Void>execute("bypassVlans", Void.class, true, (Object[]) vlans);
	}
	
	/**
	 * Edit a network gateway object.<br>
	 * @param templateObject
	 * @return Boolean
	 * @throws SoftLayerObjectUpdateException
	 */
	public Boolean editObject (SoftLayer_Network_Gateway templateObject) throws SoftLayerObjectUpdateException {
		// The Boolean from the remote edit is returned as is. Callers must check it, because a
		// false reply raises no exception here.
		return super.<Boolean>editObject(Boolean.class, true, templateObject);
	}
	
	/**
	 * Retrieve An array of inside VLANs that can be added to the gateway.<br>
	 * 
	 * @return SoftLayer_Network_Vlan[]
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Vlan[] getPossibleInsideVlans () throws SoftLayerObjectReadException {
		// Lists VLANs that may be added as inside VLANs, unlike getInsideVlans, which lists those
		// already active.
		return super.<SoftLayer_Network_Vlan[]>getAttribute ("PossibleInsideVlans",SoftLayer_Network_Vlan[].class, true);
	}
	
	/**
	 * Retrieve An array of inside VLANs that can be added to the gateway.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_Vlan[]
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Vlan[] getPossibleInsideVlans (Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Network_Vlan[]>getAttribute ("PossibleInsideVlans",SoftLayer_Network_Vlan[].class, true, mask, start, end);
	}
	
	/**
	 * Retrieve The primary public IP address assigned to the gateway appliance.<br>
	 * 
	 * @return SoftLayer_Network_Subnet_IpAddress
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress getPublicIpAddress () throws SoftLayerObjectReadException {
		// IPv4 and IPv6 public addresses share the same return type, so only the name string tells
		// them apart.
		return super.<SoftLayer_Network_Subnet_IpAddress>getAttribute ("PublicIpAddress", SoftLayer_Network_Subnet_IpAddress.class, true);
	}
	
	/**
	 * Retrieve The primary public IP address assigned to the gateway appliance.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_Subnet_IpAddress
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress getPublicIpAddress (Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Network_Subnet_IpAddress>getAttribute ("PublicIpAddress", SoftLayer_Network_Subnet_IpAddress.class, true, mask, start, end);
	}
	
	/**
	 * The primary public IPv6 address assigned to the gateway appliance.<br>
	 * 
	 * @return SoftLayer_Network_Subnet_IpAddress
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress getPublicIpv6Address () throws SoftLayerObjectReadException {
		return super.<SoftLayer_Network_Subnet_IpAddress>getAttribute ("PublicIpv6Address", SoftLayer_Network_Subnet_IpAddress.class, true);
	}
	
	/**
	 * The primary public IPv6 address assigned to the gateway appliance.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_Subnet_IpAddress
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Subnet_IpAddress getPublicIpv6Address (Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Network_Subnet_IpAddress>getAttribute ("PublicIpv6Address", SoftLayer_Network_Subnet_IpAddress.class, true, mask, start, end);
	}
	
	/**
	 * Clear the specified list of VLANs from bypass mode.<br>
	 * 
	 * @param vlans
	 * @throws SoftLayerAccessException
	 */
	public void unbypassVlans (SoftLayer_Network_Gateway_Vlan[] vlans) throws SoftLayerAccessException {
		// Same argument handling as bypassVlans. The cast spreads the elements, so each VLAN is
		// its own argument.
		super.<Void>execute("unbypassVlans", Void.class, true, (Object[]) vlans);
	}
	
	/**
	 * Clears bypass mode for all VLANs on the gateway.<br>
	 * 
	 * @throws SoftLayerAccessException
	 */
	public void unbypassAllVlans () throws SoftLayerAccessException {
		// Takes no arguments and acts on every VLAN of the gateway. For a subset, use
		// unbypassVlans.
		super.<Void>execute("unbypassAllVlans", Void.class, true);
	}
	
	/**
	 * Retrieve The private VLAN associated with the gateway appliance.<br>
	 * 
	 * @return SoftLayer_Network_Vlan
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Vlan getPrivateVlan () throws SoftLayerObjectReadException {
		return super.<SoftLayer_Network_Vlan>getAttribute ("PrivateVlan", SoftLayer_Network_Vlan.class, true);
	}
	
	/**
	 * Retrieve The private VLAN associated with the gateway appliance.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_Vlan
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Vlan getPrivateVlan (Set<String> mask) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Network_Vlan>getAttribute ("PrivateVlan", SoftLayer_Network_Vlan.class, true, mask);
	}
	
	/**
	 * Retrieve A gateway is a customer owned device that securely connects subnets between SoftLayer datacenters and on-prem resources. A gateway consists of at least one gateway member which handles the traffic.<br>
	 * 
	 * @return SoftLayer_Network_Gateway
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway getObject () throws SoftLayerObjectReadException {
		// Reads the whole gateway object. The mask overload below narrows or widens the properties
		// returned.
		return super.<SoftLayer_Network_Gateway>getAttribute ("Object", SoftLayer_Network_Gateway.class, true);	
	}
	
	/**
	 * Retrieve A gateway is a customer owned device that securely connects subnets between SoftLayer datacenters and on-prem resources. A gateway consists of at least one gateway member which handles the traffic.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_Gateway
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway getObject (Set<String> mask) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Network_Gateway>getAttribute ("Object", SoftLayer_Network_Gateway.class, true, mask);	
	}
	
	/**
	 * Bypasses all VLANs on the gateway.<br>
	 * @throws SoftLayerAccessException
	 */
	public void bypassAllVlans () throws SoftLayerAccessException {
		// Sends no arguments and affects every VLAN on the gateway. The Void result is discarded.
		super.<Void>execute("bypassAllVlans", Void.class, true);
	}
	
	/**
	 * Retrieve The account associated with the gateway appliance.<br>
	 * @return SoftLayer_Account
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount () throws SoftLayerObjectReadException {
		// Reads the account that owns the gateway, typed as SoftLayer_Account.
		return super.<SoftLayer_Account>getAttribute ("Account", SoftLayer_Account.class, true);
	}
	
	/**
	 * Retrieve The account associated with the gateway appliance.<br>
	 * @param mask
	 * @return SoftLayer_Account
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Account getAccount (Set<String> mask) throws SoftLayerObjectReadException {
		return super.<SoftLayer_Account>getAttribute ("Account", SoftLayer_Account.class, true, mask);
	}
	
	/**
	 * Create Create a network gateway object.<br>
	 * 
	 * @param templateObject
	 * @return SoftLayer_Network_Gateway
	 * @throws SoftLayerObjectCreateException
	 */
	public SoftLayer_Network_Gateway createObject (SoftLayer_Network_Gateway templateObject) throws SoftLayerObjectCreateException {
		// The template is sent as given, and the reply is read back as the created gateway.
		return super.<SoftLayer_Network_Gateway>createObject(SoftLayer_Network_Gateway.class, templateObject);
	}
	
	/**
	 * Retrieve An array of active inside VLANs on the gateway.<br>
	 * 
	 * @return SoftLayer_Network_Gateway_Vlan[]
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway_Vlan[] getInsideVlans () throws SoftLayerObjectReadException {
		// The reply is read as gateway VLAN links, not as plain SoftLayer_Network_Vlan objects.
		return super.<SoftLayer_Network_Gateway_Vlan[]>getAttribute ("InsideVlans", SoftLayer_Network_Gateway_Vlan[].class, true);
	}
	
	/**
	 * Retrieve An array of active inside VLANs on the gateway.<br>
	 * 
	 * @param mask
	 * @return SoftLayer_Network_Gateway_Vlan[]
	 * @throws SoftLayerObjectReadException
	 */
	public SoftLayer_Network_Gateway_Vlan[] getInsideVlans (Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		// The mask, start and end are forwarded unchanged for paging the inside VLAN list.
		return super.<SoftLayer_Network_Gateway_Vlan[]>getAttribute ("InsideVlans", SoftLayer_Network_Gateway_Vlan[].class, true, mask, start, end);
	}
}
