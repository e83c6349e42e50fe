/*
 * Reads firewall templates and their rules through the inherited getAttribute helper, one
 * delegation per method. Each call names a remote attribute and gives the class its reply is
 * mapped into. Rules and the single template are read with the flag true. The list of every
 * template is read with the flag false, so that read alone differs in what it hands the helper.
 * Mask, start and end arguments in the overloads go through unchanged.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Template;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Template_Rule;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class NetworkFirewallTemplateService extends BaseService {

    /**
     * Gives BaseService only the connection; no id or global identifier is set here.
     */
    public NetworkFirewallTemplateService(SoftLayerConnection con) {
        super(con);
    }
    /**
     * Forwards the id and global identifier unchanged for the inherited reads to draw on.
     */
    public NetworkFirewallTemplateService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }


    // Attributes

    /**
     * The templates&#039; rules.
     */
    public SoftLayer_Network_Firewall_Template_Rule[] getRules() throws SoftLayerObjectReadException
    {
        // Reads the rules attribute as an array of template rules, with no mask or range sent.
        return super.<SoftLayer_Network_Firewall_Template_Rule[]>getAttribute("Rules", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Template_Rule[].class, true);
    }
    /**
     * The templates&#039; rules.
     */
    public SoftLayer_Network_Firewall_Template_Rule[] getRules(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // Mask, start and end are appended after the flag and passed on without checks.
        return super.<SoftLayer_Network_Firewall_Template_Rule[]>getAttribute("Rules", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Template_Rule[].class, true, mask, start, end);
    }
    public SoftLayer_Network_Firewall_Template getObject() throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Firewall_Template>getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Template.class, true);
    }
    public SoftLayer_Network_Firewall_Template getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.<SoftLayer_Network_Firewall_Template>getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Template.class, true,  mask);
    }
    public SoftLayer_Network_Firewall_Template[] getAllObjects() throws SoftLayerObjectReadException
    {
        // Unlike the other reads in this class, this passes false as the third argument to
        // getAttribute, so the helper is told something different for this list than for the
        // per-template attributes.
        return super.<SoftLayer_Network_Firewall_Template[]>getAttribute("AllObjects", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Template[].class, false);
    }
    public SoftLayer_Network_Firewall_Template[] getAllObjects(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // Keeps the false flag of the plain form while adding mask, start and end, so the two
        // overloads differ only in those three values.
        return super.<SoftLayer_Network_Firewall_Template[]>getAttribute("AllObjects", com.ibm.melnenix.softlayer.datatype.SoftLayer_Network_Firewall_Template[].class, false, mask, start, end);
    }

}
