/*
 * Reads a resource group template's product package, member entries and child templates, and lists
 * all templates, each through one BaseService.getAttribute call that names the property and the
 * class expected back. Reads of one template pass true as the flag, while both getAllObjects forms
 * pass false, the only split in the class. Single results and children take only a Set<String>
 * mask; the member and all-template arrays also take start and end.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template_Member;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

public class ResourceGroupTemplateService extends BaseService
{

    /**
     * Passes only the connection to BaseService; no template id or global identifier is set.
     */
    public ResourceGroupTemplateService(SoftLayerConnection con)
    {
        super(con);
    }

    public ResourceGroupTemplateService(SoftLayerConnection con, Integer id, String globalIdentifier)
    {
        super(con, id, globalIdentifier);
    }

    public SoftLayer_Product_Package getPackage() throws SoftLayerObjectReadException
    {
        // Package is read from the template as one SoftLayer_Product_Package, so its overload
        // takes a mask but no start or end.
        return super.getAttribute("Package", com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package.class, true);
    }

    public SoftLayer_Product_Package getPackage(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Package", com.ibm.melnenix.softlayer.datatype.SoftLayer_Product_Package.class, true, mask);
    }

    public SoftLayer_Resource_Group_Template_Member [] getMembers() throws SoftLayerObjectReadException
    {
        // Members here are SoftLayer_Resource_Group_Template_Member entries, a different type from
        // the group service's member arrays read under the same name string.
        return super.getAttribute("Members", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template_Member [].class, true);
    }

    public SoftLayer_Resource_Group_Template_Member [] getMembers(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Members", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template_Member [].class, true, mask, start, end);
    }

    /**
    * This method will return the 'Resource Group Template' object from the specified 'Resource Group Template' id
    */
    public SoftLayer_Resource_Group_Template getObject() throws SoftLayerObjectReadException
    {
        return super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template.class, true);
    }

    public SoftLayer_Resource_Group_Template getObject(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Object", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template.class, true, mask);
    }

    public SoftLayer_Resource_Group_Template [] getChildren() throws SoftLayerObjectReadException
    {
        return super.getAttribute("Children", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template [].class, true);
    }

    /**
     * Children comes back as an array, yet this overload takes only a mask, so no start or end
     * values are sent for it.
     */
    public SoftLayer_Resource_Group_Template [] getChildren(Set<String> mask) throws SoftLayerObjectReadException
    {
        return super.getAttribute("Children", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template [].class, true, mask);
    }

    public SoftLayer_Resource_Group_Template [] getAllObjects() throws SoftLayerObjectReadException
    {
        // false here and in the paging overload below, where every other read in this class passes
        // true.
        return super.getAttribute("AllObjects", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template [].class, false);
    }

    public SoftLayer_Resource_Group_Template [] getAllObjects(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException
    {
        return super.getAttribute("AllObjects", com.ibm.melnenix.softlayer.datatype.SoftLayer_Resource_Group_Template [].class, false, mask, start, end);
    }



}
