package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Location;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan_Firewall;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan_Firewall_Rule;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Tag_Reference;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Service wrapper for a VLAN firewall. Every call is delegated to BaseService with an operation or
 * attribute name, so the string literal in each method must match the remote name exactly.
 */
public class NetworkVlanFirewallService extends BaseService {

	/**
	 * Builds the service without an id or global identifier. Calls passing true as the third
	 * argument here still ask for the bound object, so use the other constructor for those.
	 */
	public NetworkVlanFirewallService(SoftLayerConnection con){
		super(con);
	}
	/**
	 * Binds the service to one firewall through its id or global identifier. Every call in this
	 * class passes true, so all of them need that binding.
	 */
	public NetworkVlanFirewallService(SoftLayerConnection con,Integer id, String globalIdentifier) {
		super(con,  id,globalIdentifier); 
	}


	/**
	 * Restores a firewall to default settings.
	 * The status of current firewall change requests (updates / upgrades / restores) can be access through the property, "networkFirewallUpdateRequests".
	 * 
	 * @return transaction
	 */	
	public SoftLayer_Provisioning_Version1_Transaction restoreDefaults() throws SoftLayerObjectReadException{
		// Starts an asynchronous restore and returns the transaction, not the finished result.
		// Progress is read back through getNetworkFirewallUpdateRequests.
		return (SoftLayer_Provisioning_Version1_Transaction) super.execute("restoreDefaults",SoftLayer_Provisioning_Version1_Transaction.class,true );
	}	

	/**
	 * The list of rules to be allowed to pass through the firewall.
	 * 
	 * @return array
	 */	
	public SoftLayer_Network_Vlan_Firewall_Rule[] getRules() throws SoftLayerObjectReadException{
		// The attribute name drops the "get" prefix of the method name. For example, getRules maps
		// to "Rules", and BaseService gets the name in that form.
		return  (SoftLayer_Network_Vlan_Firewall_Rule[] ) super.getAttribute("Rules",SoftLayer_Network_Vlan_Firewall_Rule[].class,true );
	}
	/**
	 * mask narrows the fields returned; limit and offset page through the result array. For
	 * example, limit 50 with offset 100 asks for the third page of 50 rules.
	 */
	public SoftLayer_Network_Vlan_Firewall_Rule[] getRules(Set<String> mask,Integer limit,Integer offset) throws SoftLayerObjectReadException{
		return  (SoftLayer_Network_Vlan_Firewall_Rule[] ) super.getAttribute("Rules",SoftLayer_Network_Vlan_Firewall_Rule[].class,true, mask,limit,offset );
	}	

	/**
	 * A firewalls Management credentials (usually SSH or HTTPS) that a person can use to manage the firewall
	 * 
	 * @return object
	 */	
	public SoftLayer_Software_Component_Password getManagementCredentials() throws SoftLayerObjectReadException{
		// This returns management credentials, so the result holds secret material. Keep it out of
		// logs.
		return  (SoftLayer_Software_Component_Password ) super.getAttribute("ManagementCredentials",SoftLayer_Software_Component_Password.class,true );
	}
	public SoftLayer_Software_Component_Password getManagementCredentials(Set<String> mask,Integer limit,Integer offset) throws SoftLayerObjectReadException{
		return  (SoftLayer_Software_Component_Password ) super.getAttribute("ManagementCredentials",SoftLayer_Software_Component_Password.class,true, mask,limit,offset );
	}	

	/**
	 * The network firewall update request object keeps tracks of the firewall rules which need to be applied to a network firewalls. The status property of the network firewall update request will inform you of the update request's status or the update request's error message if the update request had failed.
	 * 
	 * @return array
	 */	
	public SoftLayer_Network_Firewall_Update_Request[] getNetworkFirewallUpdateRequests() throws SoftLayerObjectReadException{
		// Read this after restoreDefaults or updateRouteBypass to follow the status or error of
		// the change.
		return  (SoftLayer_Network_Firewall_Update_Request[] ) super.getAttribute("NetworkFirewallUpdateRequests",SoftLayer_Network_Firewall_Update_Request[].class,true );
	}
	public SoftLayer_Network_Firewall_Update_Request[] getNetworkFirewallUpdateRequests(Set<String> mask,Integer limit,Integer offset) throws SoftLayerObjectReadException{
		return  (SoftLayer_Network_Firewall_Update_Request[] ) super.getAttribute("NetworkFirewallUpdateRequests",SoftLayer_Network_Firewall_Update_Request[].class,true, mask,limit,offset );
	}	

	/**
	 * Update routing configuration. This method will initiate an rule update for you, and route configuration will be updated when the transaction completes. If you've set 'bypassed' to true, your firewall will not have route configuration. If you've set 'bypassed' to false, your firewall will have routing configuration.
	 * 
	 * 
	 * @param $bypass boolean
	 * @return transaction
	 */	
	public SoftLayer_Provisioning_Version1_Transaction updateRouteBypass(Boolean bypass) throws SoftLayerObjectReadException{
		// The bypass value is passed as the single operation argument. Like restoreDefaults, this
		// returns a transaction that completes later.
		return  (SoftLayer_Provisioning_Version1_Transaction) super.execute("updateRouteBypass",SoftLayer_Provisioning_Version1_Transaction.class,true,bypass );
	}	

	/**
	 * Tag references associated with this hardware.
	 * 
	 * @return array
	 */	
	public SoftLayer_Tag_Reference[] getTagReferences() throws SoftLayerObjectReadException{
		return  (SoftLayer_Tag_Reference[] ) super.getAttribute("TagReferences",SoftLayer_Tag_Reference[].class,true );
	}
	public SoftLayer_Tag_Reference[] getTagReferences(Set<String> mask,Integer limit,Integer offset) throws SoftLayerObjectReadException{
		return  (SoftLayer_Tag_Reference[] ) super.getAttribute("TagReferences",SoftLayer_Tag_Reference[].class,true, mask,limit,offset );
	}	

	/**
	 * Indicates whether this Vlan Firewall is a 1 or 2 Vlan firewall.
	 * 
	 * @return string
	 */	
	public String getFirewallType() throws SoftLayerObjectReadException{
		// Scalar attributes such as this one take only a mask overload, because limit and offset
		// apply only to array results.
		return  (String  ) super.getAttribute("FirewallType",String.class,true );
	}
	public String getFirewallType(Set<String> mask) throws SoftLayerObjectReadException{
		return  (String  ) super.getAttribute("FirewallType",String.class,true, mask );
	}	

	/**
	 * The SoftLayer datacenter in which this network firewall resides.
	 * 
	 * @return object
	 */	
	public SoftLayer_Location getDatacenter() throws SoftLayerObjectReadException{
		return  (SoftLayer_Location ) super.getAttribute("Datacenter",SoftLayer_Location.class,true );
	}
	public SoftLayer_Location getDatacenter(Set<String> mask) throws SoftLayerObjectReadException{
		return  (SoftLayer_Location ) super.getAttribute("Datacenter",SoftLayer_Location.class,true, mask );
	}	

	/**
	 * An object that represents a network firewall.
	 * 
	 * @return object
	 */	
	public SoftLayer_Network_Vlan_Firewall getObject() throws SoftLayerObjectReadException{
		// "Object" fetches the whole firewall record bound to this service instance.
		return  (SoftLayer_Network_Vlan_Firewall ) super.getAttribute("Object",SoftLayer_Network_Vlan_Firewall.class,true );
	}
	public SoftLayer_Network_Vlan_Firewall getObject(Set<String> mask) throws SoftLayerObjectReadException{
		return  (SoftLayer_Network_Vlan_Firewall ) super.getAttribute("Object",SoftLayer_Network_Vlan_Firewall.class,true, mask );
	}	

	/**
	 * fullyQualifiedDomainName is the fully qualified domain name of a firewall.
	 * 
	 * @return string
	 */	
	public String getFullyQualifiedDomainName() throws SoftLayerObjectReadException{
		return  (String  ) super.getAttribute("FullyQualifiedDomainName",String.class,true );
	}
	public String getFullyQualifiedDomainName(Set<String> mask) throws SoftLayerObjectReadException{
		return  (String  ) super.getAttribute("FullyQualifiedDomainName",String.class,true, mask );
	}	

	/**
	 * The billing item of this network firewall.
	 * 
	 * @return object
	 */	
	public SoftLayer_Billing_Item getBillingItem() throws SoftLayerObjectReadException{
		return  (SoftLayer_Billing_Item ) super.getAttribute("BillingItem",SoftLayer_Billing_Item.class,true );
	}
	public SoftLayer_Billing_Item getBillingItem(Set<String> mask) throws SoftLayerObjectReadException{
		return  (SoftLayer_Billing_Item ) super.getAttribute("BillingItem",SoftLayer_Billing_Item.class,true, mask );
	}	

	/**
	 * The list of VLANs associated with this firewall.
	 * 
	 * @return array
	 */	
	public SoftLayer_Network_Vlan[] getNetworkVlans() throws SoftLayerObjectReadException{
		// getNetworkVlans returns the array of VLANs, while getNetworkVlan below returns a single
		// one. The attribute names differ only by the trailing "s".
		return  (SoftLayer_Network_Vlan[] ) super.getAttribute("NetworkVlans",SoftLayer_Network_Vlan[].class,true );
	}
	public SoftLayer_Network_Vlan[] getNetworkVlans(Set<String> mask,Integer limit,Integer offset) throws SoftLayerObjectReadException{
		return  (SoftLayer_Network_Vlan[] ) super.getAttribute("NetworkVlans",SoftLayer_Network_Vlan[].class,true, mask,limit,offset );
	}	

	/**
	 * The vlan id associated with this firewall.
	 * 
	 * @return object
	 */	
	public SoftLayer_Network_Vlan getNetworkVlan() throws SoftLayerObjectReadException{
		return  (SoftLayer_Network_Vlan ) super.getAttribute("NetworkVlan",SoftLayer_Network_Vlan.class,true );
	}
	public SoftLayer_Network_Vlan getNetworkVlan(Set<String> mask) throws SoftLayerObjectReadException{
		return  (SoftLayer_Network_Vlan ) super.getAttribute("NetworkVlan",SoftLayer_Network_Vlan.class,true, mask );
	}	

	/**
	 * Sets the tags of this network firewall.
	 * 
	 * 
	 * @param $tags string
	 * @return boolean
	 */	
	public Boolean setTags(String tags) throws SoftLayerObjectReadException{
		// The tags are sent as one string argument, and the call returns a Boolean result from
		// execute.
		return (Boolean)	 super.execute("setTags",Boolean.class,true ,tags);
	}	

}
