/*
 * Reads a firewall interface record and two kinds of linked data, its firewall context access
 * control lists and its VLAN, over a SoftLayerConnection. Each getter is a single delegation to
 * the inherited getAttribute with a fixed attribute name, the result class and the flag true. Each
 * read comes in a plain form and a mask form. Only the list-valued read also takes start and end
 * in its mask form, and these are forwarded untouched, as the mask is.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_AccessControlList;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Interface;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkFirewallInterfaceService extends BaseService {

    /**
     * Hands only the connection to BaseService; no id or global identifier is given on this path.
     */
    public NetworkFirewallInterfaceService(SoftLayerConnection con) {
        super(con);
    }
    /**
     * The id and global identifier are forwarded unchanged, and BaseService decides how the
     * attribute reads use them.
     */
    public NetworkFirewallInterfaceService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }


    // Attributes

    public SoftLayer_Network_Firewall_Interface getObject() throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Firewall_Interface>getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Interface.class, true);
    }
    public SoftLayer_Network_Firewall_Interface getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Firewall_Interface>getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Interface.class, true,  mask);
    }
    /**
     * The array class tells the helper to build one access control list per element of the reply,
     * rather than a single record.
     */
    public SoftLayer_Network_Firewall_AccessControlList[] getFirewallContextAccessControlLists() throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Firewall_AccessControlList[]>getAttribute("FirewallContextAccessControlLists", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_AccessControlList[].class, true);
    }
    /**
     * The mask, start and end values are appended after the name, class and flag in that order and
     * passed on without checks.
     */
    public SoftLayer_Network_Firewall_AccessControlList[] getFirewallContextAccessControlLists(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Firewall_AccessControlList[]>getAttribute("FirewallContextAccessControlLists", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_AccessControlList[].class, true, mask, start, end);
    }
    /**
     * The Network VLAN associated with this firewall interface
     */
    public SoftLayer_Network_Vlan getNetworkVlan() throws SoftLayerObjectReadException
    {
        // Uses the same attribute name as the mask overload below, so the only difference between
        // the two is whether a mask reaches getAttribute.
        return super.<SoftLayer_Network_Vlan>getAttribute("NetworkVlan", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan.class, true);
    }
    /**
     * The Network VLAN associated with this firewall interface
     */
    public SoftLayer_Network_Vlan getNetworkVlan(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Vlan>getAttribute("NetworkVlan", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Vlan.class, true,  mask);
    }

}
