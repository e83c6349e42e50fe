/*
 * Reads a firewall module context interface, the access control lists under its firewall context,
 * and the VLAN tied to it. Each getter forwards to the inherited getAttribute with a fixed
 * attribute name string, the class the reply is mapped into, and the flag true. Each read has a
 * plain overload and one that adds a mask; the list read's mask overload also carries start and
 * end. Nothing is cached or checked here, so each call reaches the helper afresh, and the helper
 * decides what is sent over the connection.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_AccessControlList;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Module_Context_Interface;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkFirewallModuleContextInterfaceService extends BaseService {

    /**
     * Gives BaseService just the connection, with no id or global identifier supplied.
     */
    public NetworkFirewallModuleContextInterfaceService(SoftLayerConnection con) {
        super(con);
    }
    /**
     * Passes the id and global identifier through to BaseService as they arrive, including null
     * values.
     */
    public NetworkFirewallModuleContextInterfaceService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }


    // Attributes

    public SoftLayer_Network_Firewall_Module_Context_Interface getObject() throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Firewall_Module_Context_Interface>getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Module_Context_Interface.class, true);
    }
    public SoftLayer_Network_Firewall_Module_Context_Interface getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Firewall_Module_Context_Interface>getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Module_Context_Interface.class, true,  mask);
    }
    public SoftLayer_Network_Firewall_AccessControlList[] getFirewallContextAccessControlLists() throws SoftLayerObjectReadException
    {
        // The array type makes the helper return a list of access control lists; the plain form
        // sends no mask or range.
        return super.<SoftLayer_Network_Firewall_AccessControlList[]>getAttribute("FirewallContextAccessControlLists", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_AccessControlList[].class, true);
    }
    /**
     * Start and end are forwarded after the mask with no range check, so an empty or reversed
     * range is left for the helper and remote side to handle.
     */
    public SoftLayer_Network_Firewall_AccessControlList[] getFirewallContextAccessControlLists(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Firewall_AccessControlList[]>getAttribute("FirewallContextAccessControlLists", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_AccessControlList[].class, true, mask, start, end);
    }
    /**
     * The Network VLAN that initiated this Firewall Module Context Interface
     */
    public SoftLayer_Network_Vlan getNetworkVlan() throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Vlan>getAttribute("NetworkVlan", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan.class, true);
    }
    /**
     * The Network VLAN that initiated this Firewall Module Context Interface
     */
    public SoftLayer_Network_Vlan getNetworkVlan(Set<String> mask) throws SoftLayerObjectReadException
    {
        // The mask set is handed on as is; which VLAN fields come back depends on it and on the
        // helper.
        return super.<SoftLayer_Network_Vlan>getAttribute("NetworkVlan", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan.class, true,  mask);
    }

}
