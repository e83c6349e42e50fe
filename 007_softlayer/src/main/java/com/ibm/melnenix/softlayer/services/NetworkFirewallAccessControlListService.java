package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_AccessControlList;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan_Firewall_Rule;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * Client for a firewall access control list; every getter reads a relation of the list object
 * bound to this service, so build it with the id constructor.
 */
public class NetworkFirewallAccessControlListService extends BaseService {

    public NetworkFirewallAccessControlListService(SoftLayerConnection con) {
        super(con);
    }
    /**
     * The id and global identifier select the access control list that every attribute read in
     * this class targets.
     */
    public NetworkFirewallAccessControlListService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }


    // Attributes

    /**
     * The rules associated with each access control list. These represent the actual firewall rules which dictate the access to network resources across the Network_Vlan they're associated with.
     */
    public SoftLayer_Network_Vlan_Firewall_Rule[] getRules() throws SoftLayerObjectReadException
    {
        // Returns every rule in one array; for long lists use the overload with start and end.
        return super.<SoftLayer_Network_Vlan_Firewall_Rule[]>getAttribute("Rules", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan_Firewall_Rule[].class, true);
    }
    /**
     * The rules associated with each access control list. These represent the actual firewall rules which dictate the access to network resources across the Network_Vlan they're associated with.
     */
    public SoftLayer_Network_Vlan_Firewall_Rule[] getRules(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // Start and end are passed with the mask to page through rules; the mask narrows the
        // fields returned for each rule.
        return super.<SoftLayer_Network_Vlan_Firewall_Rule[]>getAttribute("Rules", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan_Firewall_Rule[].class, true, mask, start, end);
    }
    public SoftLayer_Network_Firewall_AccessControlList getObject() throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Firewall_AccessControlList>getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_AccessControlList.class, true);
    }
    public SoftLayer_Network_Firewall_AccessControlList getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Firewall_AccessControlList>getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_AccessControlList.class, true,  mask);
    }
    /**
     * The network firewall update requests associated with the firewall access control list.  The firewall update requests represent changes to the firewall and its access control lists.
     */
    public SoftLayer_Network_Firewall_Update_Request[] getNetworkFirewallUpdateRequests() throws SoftLayerObjectReadException
    {
        // Returns the update requests of this list as one array with the default fields.
        return super.<SoftLayer_Network_Firewall_Update_Request[]>getAttribute("NetworkFirewallUpdateRequests", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request[].class, true);
    }
    /**
     * The network firewall update requests associated with the firewall access control list.  The firewall update requests represent changes to the firewall and its access control lists.
     */
    public SoftLayer_Network_Firewall_Update_Request[] getNetworkFirewallUpdateRequests(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // Same read as above, with a field mask and a start and end window for paging.
        return super.<SoftLayer_Network_Firewall_Update_Request[]>getAttribute("NetworkFirewallUpdateRequests", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request[].class, true, mask, start, end);
    }
    /**
     * The Network_Vlan which is associated with an access control list.
     */
    public SoftLayer_Network_Vlan getNetworkVlan() throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Vlan>getAttribute("NetworkVlan", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan.class, true);
    }
    /**
     * The Network_Vlan which is associated with an access control list.
     */
    public SoftLayer_Network_Vlan getNetworkVlan(Set<String> mask) throws SoftLayerObjectReadException
    {
        // The mask controls which fields of the VLAN are returned.
        return super.<SoftLayer_Network_Vlan>getAttribute("NetworkVlan", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan.class, true,  mask);
    }

}
