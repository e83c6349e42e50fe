/*
 * Checks and reads firewall update request rules through the inherited BaseService helpers.
 * validateRule sends a rule with a target component id and a target access control list id to the
 * remote validateRule method by way of execute. The getters read the rule itself and its parent
 * update request through getAttribute, and createObject creates a new rule from a template.
 * validateRule's reply is typed as Void and dropped, so it reports only through the
 * SoftLayerAccessException it declares. The other methods declare read or create exceptions.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request_Rule;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerAccessException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectCreateException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkFirewallUpdateRequestRuleService extends BaseService {

    /**
     * Supplies only the connection to BaseService, without an id or global identifier.
     */
    public NetworkFirewallUpdateRequestRuleService(SoftLayerConnection con) {
        super(con);
    }
    /**
     * The id and global identifier are passed to BaseService unchanged.
     */
    public NetworkFirewallUpdateRequestRuleService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }


    // Methods
        public void validateRule(SoftLayer_Network_Firewall_Update_Request_Rule rule, Integer applyToComponentId, Integer applyToAclId) throws SoftLayerAccessException
    {
        // The rule, component id and access control list id are sent positionally in this order
        // with the flag false. The result is typed as Void and not kept, so a caller learns of a
        // rejected rule only if an exception is thrown.
        super.<java.lang.Void>execute("validateRule", java.lang.Void.class, false, rule, applyToComponentId, applyToAclId);
    }


    // Attributes

    public SoftLayer_Network_Firewall_Update_Request getFirewallUpdateRequest() throws SoftLayerObjectReadException
    {
        // Reads the parent update request of this rule as a single record, with the flag true and
        // no mask.
        return super.<SoftLayer_Network_Firewall_Update_Request>getAttribute("FirewallUpdateRequest", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request.class, true);
    }
    public SoftLayer_Network_Firewall_Update_Request getFirewallUpdateRequest(Set<String> mask) throws SoftLayerObjectReadException
    {
        // Same read as the plain form, with the mask appended after the flag.
        return super.<SoftLayer_Network_Firewall_Update_Request>getAttribute("FirewallUpdateRequest", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request.class, true,  mask);
    }
    public SoftLayer_Network_Firewall_Update_Request_Rule getObject() throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Firewall_Update_Request_Rule>getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request_Rule.class, true);
    }
    public SoftLayer_Network_Firewall_Update_Request_Rule getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Firewall_Update_Request_Rule>getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request_Rule.class, true,  mask);
    }

    // Factory Methods

    public SoftLayer_Network_Firewall_Update_Request_Rule createObject(SoftLayer_Network_Firewall_Update_Request_Rule templateObject) throws SoftLayerObjectCreateException
    {
        // The template rule is sent as given, and the created rule comes back mapped into the same
        // type; failures arrive as SoftLayerObjectCreateException.
        return super.<SoftLayer_Network_Firewall_Update_Request_Rule>createObject(com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Update_Request_Rule.class, templateObject);
    }

}
