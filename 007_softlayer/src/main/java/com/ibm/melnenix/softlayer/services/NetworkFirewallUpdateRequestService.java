/*
 * Works with a firewall update request on the remote service through the inherited BaseService
 * helpers. updateRuleNote goes through execute to set the note on a component firewall rule and
 * returns the Boolean reply. The getters read the request and the records tied to it through
 * getAttribute: its rules, its virtual guest, its component firewall, its authorizing user and its
 * hardware, plus a container of rule attributes. createObject submits a new request from a
 * template. Every getAttribute call passes the flag true except the rule attribute container read,
 * which passes false.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Utility_Network_Firewall_Rule_Attribute;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall_Rule;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request_Rule;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Interface;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkFirewallUpdateRequestService extends BaseService {

    /**
     * Hands only the connection to BaseService; no id or global identifier comes from this
     * constructor.
     */
    public NetworkFirewallUpdateRequestService(SoftLayerConnection con) {
        super(con);
    }
    /**
     * Passes the id and global identifier to BaseService as received, without checking them.
     */
    public NetworkFirewallUpdateRequestService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }


    // Methods

    public Boolean updateRuleNote(SoftLayer_Network_Component_Firewall_Rule fwRule, String note) throws SoftLayerObjectReadException
    {
        // The rule object and the note string are sent positionally in that order with the flag
        // false. The Boolean is returned as execute produces it, so it can be null if the helper
        // yields no value.
        return super.<Boolean>execute("updateRuleNote", java.lang.Boolean.class, false, fwRule, note);
    }

    // Attributes

    /**
     * The list of rules described by the SoftLayer_Network_Firewall_Update_Request.
     */
    public SoftLayer_Network_Firewall_Update_Request_Rule[] getRules() throws SoftLayerObjectReadException
    {
        // Reads the rules attribute as an array of update request rules, with the flag true and no
        // mask or range.
        return super.<SoftLayer_Network_Firewall_Update_Request_Rule[]>getAttribute("Rules", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request_Rule[].class, true);
    }
    /**
     * The list of rules described by the SoftLayer_Network_Firewall_Update_Request.
     */
    public SoftLayer_Network_Firewall_Update_Request_Rule[] getRules(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // Mask, start and end follow the flag in this order and are forwarded unchanged.
        return super.<SoftLayer_Network_Firewall_Update_Request_Rule[]>getAttribute("Rules", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request_Rule[].class, true, mask, start, end);
    }
    /**
     * The virtual guest the firewall update request is associated with.
     */
    public SoftLayer_Virtual_Guest getGuest() throws SoftLayerObjectReadException
    {
        // Reads the Guest attribute as a single virtual guest record; the plain form sends no
        // mask.
        return super.<SoftLayer_Virtual_Guest>getAttribute("Guest", com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest.class, true);
    }
    /**
     * The virtual guest the firewall update request is associated with.
     */
    public SoftLayer_Virtual_Guest getGuest(Set<String> mask) throws SoftLayerObjectReadException
    {
        // Adds only a mask to the Guest read; being a single record, it takes no start or end.
        return super.<SoftLayer_Virtual_Guest>getAttribute("Guest", com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest.class, true,  mask);
    }
    /**
     * The firewall update request rule attributes that represent all of the firewall update request rules a firewall supports.
     */
    public SoftLayer_Container_Utility_Network_Firewall_Rule_Attribute getFirewallUpdateRequestRuleAttributes() throws SoftLayerObjectReadException
    {
        // This read passes false where the other attributes of this class pass true, and it
        // returns one container object rather than an array.
        return super.<SoftLayer_Container_Utility_Network_Firewall_Rule_Attribute>getAttribute("FirewallUpdateRequestRuleAttributes", com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Utility_Network_Firewall_Rule_Attribute.class, false);
    }
    /**
     * The firewall update request rule attributes that represent all of the firewall update request rules a firewall supports.
     */
    public SoftLayer_Container_Utility_Network_Firewall_Rule_Attribute getFirewallUpdateRequestRuleAttributes(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // Even though the result is a single container, this overload accepts start and end along
        // with the mask and forwards all three to getAttribute with the false flag kept.
        return super.<SoftLayer_Container_Utility_Network_Firewall_Rule_Attribute>getAttribute("FirewallUpdateRequestRuleAttributes", com.ibm.melnenix.softlayer.datatype.SoftLayer_Container_Utility_Network_Firewall_Rule_Attribute.class, false, mask, start, end);
    }
    public SoftLayer_Network_Firewall_Update_Request getObject() throws SoftLayerObjectReadException
    {
        // Reads the request record itself under the attribute name Object, with the flag true.
        return super.<SoftLayer_Network_Firewall_Update_Request>getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request.class, true);
    }
    public SoftLayer_Network_Firewall_Update_Request getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        // The mask is forwarded after the flag; which fields of the request come back depends on
        // it.
        return super.<SoftLayer_Network_Firewall_Update_Request>getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request.class, true,  mask);
    }
    /**
     * The component firewall that is associated with the request
     */
    public SoftLayer_Network_Component_Firewall getNetworkComponentFirewall() throws SoftLayerObjectReadException
    {
        // Reads the NetworkComponentFirewall attribute as one component firewall record, with no
        // mask.
        return super.<SoftLayer_Network_Component_Firewall>getAttribute("NetworkComponentFirewall", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall.class, true);
    }
    /**
     * The component firewall that is associated with the request
     */
    public SoftLayer_Network_Component_Firewall getNetworkComponentFirewall(Set<String> mask) throws SoftLayerObjectReadException
    {
        // Same component firewall read, with the mask appended after the flag.
        return super.<SoftLayer_Network_Component_Firewall>getAttribute("NetworkComponentFirewall", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Component_Firewall.class, true,  mask);
    }
    /**
     * The user that authorized the firewall update request
     */
    public SoftLayer_User_Interface getAuthorizingUser() throws SoftLayerObjectReadException
    {
        // The reply is mapped into SoftLayer_User_Interface rather than a concrete user class, so
        // the caller gets whatever that type exposes.
        return super.<SoftLayer_User_Interface>getAttribute("AuthorizingUser", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Interface.class, true);
    }
    /**
     * The user that authorized the firewall update request
     */
    public SoftLayer_User_Interface getAuthorizingUser(Set<String> mask) throws SoftLayerObjectReadException
    {
        // Adds a mask to the authorizing user read and passes it on unchanged.
        return super.<SoftLayer_User_Interface>getAttribute("AuthorizingUser", com.ibm.melnenix.softlayer.datatype.SoftLayer_User_Interface.class, true,  mask);
    }

    // Factory Methods

    public SoftLayer_Network_Firewall_Update_Request createObject(SoftLayer_Network_Firewall_Update_Request templateObject) throws SoftLayerObjectCreateException
    {
        // The template's fields are sent as given, and the created request is mapped back into the
        // update request type; a failure reaches the caller as SoftLayerObjectCreateException.
        return super.<SoftLayer_Network_Firewall_Update_Request>createObject(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request.class, templateObject);
    }

    // Service properties
    public SoftLayer_Hardware getHardware() throws SoftLayerObjectReadException
    {
        // Reads the Hardware attribute as a single hardware record with the flag true, in the same
        // way as the guest read above.
        return super.<SoftLayer_Hardware>getAttribute("Hardware", com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware.class, true);
    }

        public SoftLayer_Hardware getHardware(Set<String> mask) throws SoftLayerObjectReadException
    {
        // Hands the mask on after the flag, as the other single-record reads in this class do.
        return super.<SoftLayer_Hardware>getAttribute("Hardware", com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware.class, true, mask);
    }

}
