/*
 * Reads the records linked to one resource group (its members by kind, its template, attributes,
 * root group and ancestor groups) and saves edits to the group. Each method makes a single call to
 * the inherited BaseService helpers, naming the property and the class expected back. The class
 * keeps no state of its own; its constructors hand the connection, id and global identifier to
 * BaseService. Each read has a plain form and a form taking a Set<String> mask, and the
 * array-valued reads also take start and end values, which are forwarded unchanged. Every call
 * passes true as the flag argument.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Attribute;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectUpdateException;

import java.util.Set;

/**
 * Each method maps to one BaseService call, so a new property needs a pair of methods in the same
 * shape, with the name string, result class and flag matching its siblings.
 */
public class ResourceGroupService extends BaseService
{

    /**
     * Passes only the connection to BaseService; this constructor sets no id or global identifier.
     */
    public ResourceGroupService(SoftLayerConnection con)
    {
        super(con);
    }

    /**
     * Hands the connection, id and global identifier to BaseService in that order, without
     * checking any of them for null.
     */
    public ResourceGroupService(SoftLayerConnection con, Integer id, String globalIdentifier)
    {
        super(con, id, globalIdentifier);
    }

    public SoftLayer_Resource_Group_Member [] getVlanMembers() throws SoftLayerObjectReadException
    {
        // The name string is the method name without its get prefix, the form every getAttribute
        // call in these services uses.
        return super.getAttribute("VlanMembers", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member [].class, true);
    }

    public SoftLayer_Resource_Group_Member [] getVlanMembers(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        // mask, start and end follow the flag in that order and reach BaseService exactly as the
        // caller gave them, nulls included.
        return super.getAttribute("VlanMembers", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member [].class, true, mask, start, end);
    }

    public SoftLayer_Resource_Group_Template getTemplate() throws SoftLayerObjectReadException
    {
        // Template is one object, so its masked overload below takes no start or end.
        return super.getAttribute("Template", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template.class, true);
    }

    public SoftLayer_Resource_Group_Template getTemplate(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Template", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template.class, true, mask);
    }

    public SoftLayer_Resource_Group_Member [] getMembers() throws SoftLayerObjectReadException
    {
        // Members, VlanMembers, SubnetMembers and HardwareMembers all return
        // SoftLayer_Resource_Group_Member arrays, so only the name string tells these calls apart;
        // a copied method needs that string changed.
        return super.getAttribute("Members", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member [].class, true);
    }

    public SoftLayer_Resource_Group_Member [] getMembers(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Members", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member [].class, true, mask, start, end);
    }

    /**
    * This method will return the 'Resource Group' object from the specified 'Resource Group' id
    */
    public SoftLayer_Resource_Group getObject() throws SoftLayerObjectReadException
    {
        // Object is requested under the name Object like any other property, with the group's own
        // type as the result class.
        return super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group.class, true);
    }

    public SoftLayer_Resource_Group getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group.class, true, mask);
    }

    public SoftLayer_Resource_Group_Member [] getSubnetMembers() throws SoftLayerObjectReadException
    {
        return super.getAttribute("SubnetMembers", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member [].class, true);
    }

    public SoftLayer_Resource_Group_Member [] getSubnetMembers(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("SubnetMembers", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member [].class, true, mask, start, end);
    }

    public SoftLayer_Resource_Group getRootResourceGroup() throws SoftLayerObjectReadException
    {
        // Returns a single group with a mask-only overload, unlike getAncestorGroups, which
        // returns an array and takes start and end.
        return super.getAttribute("RootResourceGroup", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group.class, true);
    }

    public SoftLayer_Resource_Group getRootResourceGroup(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("RootResourceGroup", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group.class, true, mask);
    }

    /**
    * This method will edit the details of an existing 'Resource Group' object.
    */
    public Boolean editObject(SoftLayer_Resource_Group templateObject) throws SoftLayerObjectUpdateException
    {
        // templateObject goes to BaseService after the Boolean result class and true flag without
        // being inspected here; failures surface as SoftLayerObjectUpdateException, not the read
        // exception the getters declare.
        return super.editObject(java.lang.Boolean.class, true, templateObject);
    }

    public SoftLayer_Resource_Group_Member [] getHardwareMembers() throws SoftLayerObjectReadException
    {
        return super.getAttribute("HardwareMembers", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member [].class, true);
    }

    public SoftLayer_Resource_Group_Member [] getHardwareMembers(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("HardwareMembers", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Member [].class, true, mask, start, end);
    }

    public SoftLayer_Resource_Group_Attribute [] getAttributes() throws SoftLayerObjectReadException
    {
        // Reads the group's Attributes property; the getAttribute helper it calls is the generic
        // property reader used by every getter here.
        return super.getAttribute("Attributes", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Attribute [].class, true);
    }

    public SoftLayer_Resource_Group_Attribute [] getAttributes(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Attributes", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Attribute [].class, true, mask, start, end);
    }

    public SoftLayer_Resource_Group [] getAncestorGroups() throws SoftLayerObjectReadException
    {
        return super.getAttribute("AncestorGroups", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group [].class, true);
    }

    public SoftLayer_Resource_Group [] getAncestorGroups(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("AncestorGroups", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group [].class, true, mask, start, end);
    }



}
