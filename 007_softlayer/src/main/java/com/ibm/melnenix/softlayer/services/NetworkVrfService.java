package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Tunnel_Module_Context;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vrf;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Provisioning_Version1_Transaction;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Service wrapper for a VRF instance. Reads throw SoftLayerObjectReadException, while editObject
 * throws SoftLayerObjectUpdateException.
 */
public class NetworkVrfService extends BaseService {

	public NetworkVrfService(SoftLayerConnection con){
		super(con);
	}
	/**
	 * Binds the service to one VRF instance. Every method in this class passes true, so all of
	 * them act on that instance.
	 */
	public NetworkVrfService(SoftLayerConnection con,Integer id, String globalIdentifier) {
		super(con,  id,globalIdentifier); 
	}

	/**
	 * Virtual routing and forwarding (vrf) network tunnel instances that are importing the routing table of the vrf.
	 * 
	 * @return array
	 */	
	public SoftLayer_Network_Vrf[] getImportedVrfs() throws SoftLayerObjectReadException{
		// The overload with mask, limit and offset pages through the imported VRFs the same way as
		// the other array getters.
		return  (SoftLayer_Network_Vrf[] ) super.getAttribute("ImportedVrfs",SoftLayer_Network_Vrf[].class,true );
	}
	public SoftLayer_Network_Vrf[] getImportedVrfs(Set<String> mask,Integer limit,Integer offset) throws SoftLayerObjectReadException{
		return  (SoftLayer_Network_Vrf[] ) super.getAttribute("ImportedVrfs",SoftLayer_Network_Vrf[].class,true, mask,limit,offset );
	}	

	/**
	 * Virtual routing and forwarding (vrf) network tunnel instances that are exporting routes to the vrf.
	 * 
	 * @return array
	 */	
	public SoftLayer_Network_Tunnel_Module_Context[] getNetworkTunnelContexts() throws SoftLayerObjectReadException{
		return  (SoftLayer_Network_Tunnel_Module_Context[] ) super.getAttribute("NetworkTunnelContexts",SoftLayer_Network_Tunnel_Module_Context[].class,true );
	}
	public SoftLayer_Network_Tunnel_Module_Context[] getNetworkTunnelContexts(Set<String> mask,Integer limit,Integer offset) throws SoftLayerObjectReadException{
		return  (SoftLayer_Network_Tunnel_Module_Context[] ) super.getAttribute("NetworkTunnelContexts",SoftLayer_Network_Tunnel_Module_Context[].class,true, mask,limit,offset );
	}	

	/**
	 * The import and export route target that identifies the vrf.
	 * 
	 * @return string
	 */	
	public String getVrfTarget() throws SoftLayerObjectReadException{
		// Returns the route target as a plain string, and this class does no parsing or validation
		// of it.
		return  (String  ) super.getAttribute("VrfTarget",String.class,true );
	}
	public String getVrfTarget(Set<String> mask) throws SoftLayerObjectReadException{
		return  (String  ) super.getAttribute("VrfTarget",String.class,true, mask );
	}	

	/**
	 * An object that represents a virtual routing and forwarding (vrf) instance.
	 * 
	 * @return object
	 */	
	public SoftLayer_Network_Vrf getObject() throws SoftLayerObjectReadException{
		return  (SoftLayer_Network_Vrf ) super.getAttribute("Object",SoftLayer_Network_Vrf.class,true );
	}
	public SoftLayer_Network_Vrf getObject(Set<String> mask) throws SoftLayerObjectReadException{
		return  (SoftLayer_Network_Vrf ) super.getAttribute("Object",SoftLayer_Network_Vrf.class,true, mask );
	}	

	/**
	 * The client account that owns the virtual routing and forwarding (vrf) instance.
	 * 
	 * @return object
	 */	
	public SoftLayer_Account getAccount() throws SoftLayerObjectReadException{
		return  (SoftLayer_Account ) super.getAttribute("Account",SoftLayer_Account.class,true );
	}
	public SoftLayer_Account getAccount(Set<String> mask) throws SoftLayerObjectReadException{
		return  (SoftLayer_Account ) super.getAttribute("Account",SoftLayer_Account.class,true, mask );
	}	

	/**
	 * The active transaction being performed on this Virtual Router Forwarding instance.
	 * 
	 * @return object
	 */	
	public SoftLayer_Provisioning_Version1_Transaction getTransaction() throws SoftLayerObjectReadException{
		// This reads the single active transaction on the VRF, so it may have nothing to return
		// when no transaction is running.
		return  (SoftLayer_Provisioning_Version1_Transaction ) super.getAttribute("Transaction",SoftLayer_Provisioning_Version1_Transaction.class,true );
	}
	public SoftLayer_Provisioning_Version1_Transaction getTransaction(Set<String> mask) throws SoftLayerObjectReadException{
		return  (SoftLayer_Provisioning_Version1_Transaction ) super.getAttribute("Transaction",SoftLayer_Provisioning_Version1_Transaction.class,true, mask );
	}	

	/**
	 * The list of vlans that are hosted on the vrf
	 * 
	 * @return array
	 */	
	public SoftLayer_Network_Vlan[] getNetworkVlans() throws SoftLayerObjectReadException{
		return  (SoftLayer_Network_Vlan[] ) super.getAttribute("NetworkVlans",SoftLayer_Network_Vlan[].class,true );
	}
	/**
	 * limit and offset page through the array. For example, limit 10 with offset 20 returns the
	 * third page of 10.
	 */
	public SoftLayer_Network_Vlan[] getNetworkVlans(Set<String> mask,Integer limit,Integer offset) throws SoftLayerObjectReadException{
		return  (SoftLayer_Network_Vlan[] ) super.getAttribute("NetworkVlans",SoftLayer_Network_Vlan[].class,true, mask,limit,offset );
	}	

	/**
	 * Edits the virtual routing and forwarding instance using the given template object.
	 * 
	 * 
	 * @param $vrf SoftLayer_Network_Vrf
	 * @return boolean
	 */	
	public Boolean editObject(SoftLayer_Network_Vrf vrf) throws SoftLayerObjectUpdateException{
		// This goes through BaseService.editObject instead of execute, which is why it throws an
		// update exception rather than a read exception. The vrf argument is the template holding
		// the values to apply.
		return  (Boolean) super.editObject(Boolean.class,true,vrf );
	}	

}
