/*
 * Wraps read access to one firewall record and its related records by handing each request to the
 * inherited getAttribute call and casting the returned Object to the type the method declares.
 * Every public read comes in two forms: a bare one, and one that adds a mask set, plus start and
 * end values for some list results. No state is kept here; the connection and any object identity
 * passed to a constructor go to the base class, which all later getters rely on.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall_Rule;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Subnet;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest_Network_Component;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Every getter passes the literal true as the third argument and names the attribute without a get
 * prefix, so "Rules" serves getRules.
 */
public class NetworkComponentFirewallService extends BaseService {
	
	/**
	 * Forwards only the connection, so no id or global identifier is handed to the base for
	 * getters that follow.
	 */
	public NetworkComponentFirewallService(SoftLayerConnection con){
		super(con);
	}
	
	/**
	 * Hands the connection, id and global identifier to the base in that order; the getters below
	 * add no identity of their own.
	 */
	public NetworkComponentFirewallService(SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}

	/**
	 * The array cast works only if the base returns a SoftLayer_Network_Subnet[] for the class it
	 * was given, else a ClassCastException is thrown here; a null result passes the cast
	 * unchanged.
	 */
	public SoftLayer_Network_Subnet [] getSubnets() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet [])super.getAttribute("Subnets", SoftLayer_Network_Subnet[].class, true);
	}

	/**
	 * The mask set comes before start and end in the call, and all three go to the base unchanged;
	 * the bare overload sends none of them.
	 */
	public SoftLayer_Network_Subnet [] getSubnets(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet [])super.getAttribute("Subnets", SoftLayer_Network_Subnet[].class, true, mask, start, end);
	}

	/**
	 * Same path as getSubnets, but the attribute name "Rules" and the element class
	 * SoftLayer_Network_Component_Firewall_Rule[] are what set the result type.
	 */
	public SoftLayer_Network_Component_Firewall_Rule [] getRules() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component_Firewall_Rule [])super.getAttribute("Rules", SoftLayer_Network_Component_Firewall_Rule[].class, true);
	}

	public SoftLayer_Network_Component_Firewall_Rule [] getRules(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component_Firewall_Rule [])super.getAttribute("Rules", SoftLayer_Network_Component_Firewall_Rule[].class, true, mask, start, end);
	}

	/**
	 * Single-object attributes such as this one get only a mask overload, with no start or end.
	 */
	public SoftLayer_Virtual_Guest_Network_Component getGuestNetworkComponent() throws SoftLayerObjectReadException {
		return (SoftLayer_Virtual_Guest_Network_Component)super.getAttribute("GuestNetworkComponent", SoftLayer_Virtual_Guest_Network_Component.class, true);
	}

	public SoftLayer_Virtual_Guest_Network_Component getGuestNetworkComponent(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Virtual_Guest_Network_Component)super.getAttribute("GuestNetworkComponent", SoftLayer_Virtual_Guest_Network_Component.class, true, mask);
	}

	/**
	 * "Object" asks for the firewall record itself rather than a related one.
	 */
	public SoftLayer_Network_Component_Firewall getObject() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component_Firewall)super.getAttribute("Object", SoftLayer_Network_Component_Firewall.class, true);
	}

	public SoftLayer_Network_Component_Firewall getObject(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component_Firewall)super.getAttribute("Object", SoftLayer_Network_Component_Firewall.class, true, mask);
	}

	public SoftLayer_Network_Component getNetworkComponent() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component)super.getAttribute("NetworkComponent", SoftLayer_Network_Component.class, true);
	}

	public SoftLayer_Network_Component getNetworkComponent(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Component)super.getAttribute("NetworkComponent", SoftLayer_Network_Component.class, true, mask);
	}

	public SoftLayer_Billing_Item getBillingItem() throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Item)super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true);
	}

	public SoftLayer_Billing_Item getBillingItem(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Billing_Item)super.getAttribute("BillingItem", SoftLayer_Billing_Item.class, true, mask);
	}

	/**
	 * This returns an array, yet its overload below takes only a mask, unlike getSubnets and
	 * getRules.
	 */
	public SoftLayer_Network_Firewall_Update_Request [] getNetworkFirewallUpdateRequest() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Firewall_Update_Request [])super.getAttribute("NetworkFirewallUpdateRequest", SoftLayer_Network_Firewall_Update_Request[].class, true);
	}

	public SoftLayer_Network_Firewall_Update_Request [] getNetworkFirewallUpdateRequest(Set<String> mask) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Firewall_Update_Request [])super.getAttribute("NetworkFirewallUpdateRequest", SoftLayer_Network_Firewall_Update_Request[].class, true, mask);
	}

	public SoftLayer_Network_Subnet [] getApplyServerRuleSubnets() throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet [])super.getAttribute("ApplyServerRuleSubnets", SoftLayer_Network_Subnet[].class, true);
	}

	/**
	 * Mirrors getSubnets with the attribute name "ApplyServerRuleSubnets", so the two differ only
	 * in the string sent to the base.
	 */
	public SoftLayer_Network_Subnet [] getApplyServerRuleSubnets(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
		return (SoftLayer_Network_Subnet [])super.getAttribute("ApplyServerRuleSubnets", SoftLayer_Network_Subnet[].class, true, mask, start, end);
	}
}
