package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Definition_Group;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * The SoftLayer_Configuration_Template_Section_Definition_Group data type contains generic information related to a SoftLayer_Configuration_Template_Section_Definition_Group.
 *
 */
public class ConfigurationTemplateSectionDefinitionGroupService extends BaseService {
    /**
     * Builds the service with only a connection, so no object id or global identifier is passed to
     * BaseService.
     */
    public ConfigurationTemplateSectionDefinitionGroupService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Binds the service to one group by id and global identifier, both passed unchanged to
     * BaseService.
     */
    public ConfigurationTemplateSectionDefinitionGroupService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section_Definition_Group]] container to which this grouping belongs.
     */
    public SoftLayer_Configuration_Template_Section_Definition_Group getParent() throws SoftLayerObjectReadException {
        // Reads the "Parent" attribute and passes true as the third argument, as the single-object
        // getters here do.
        return super.<SoftLayer_Configuration_Template_Section_Definition_Group> getAttribute("Parent", SoftLayer_Configuration_Template_Section_Definition_Group.class, true);
    }

    /**
     * Same call as getParent() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section_Definition_Group getParent(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Definition_Group> getAttribute("Parent", SoftLayer_Configuration_Template_Section_Definition_Group.class, true, mask);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section_Definition_Group]] object with an ID corresponding to this configuration template section definition group.
     */
    public SoftLayer_Configuration_Template_Section_Definition_Group getObject() throws SoftLayerObjectReadException {
        // The "Object" attribute is read with the same flag as the parent lookup.
        return super.<SoftLayer_Configuration_Template_Section_Definition_Group> getAttribute("Object", SoftLayer_Configuration_Template_Section_Definition_Group.class, true);
    }

    /**
     * Same call as getObject() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section_Definition_Group getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Definition_Group> getAttribute("Object", SoftLayer_Configuration_Template_Section_Definition_Group.class, true, mask);
    }

    /**
     * An array of all [[SoftLayer_Configuration_Template_Section_Definition_Group]] objects.
     */
    public SoftLayer_Configuration_Template_Section_Definition_Group[] getAllGroups() throws SoftLayerObjectReadException {
        // Passes false as the third argument, matching getAllObjects in the other services rather
        // than the single-object getters.
        return super.<SoftLayer_Configuration_Template_Section_Definition_Group[]> getAttribute("AllGroups", SoftLayer_Configuration_Template_Section_Definition_Group[].class, false);
    }

    /**
     * Same call as getAllGroups() with the mask and the start and end bounds passed through
     * unchanged.
     */
    public SoftLayer_Configuration_Template_Section_Definition_Group[] getAllGroups(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Definition_Group[]> getAttribute("AllGroups", SoftLayer_Configuration_Template_Section_Definition_Group[].class, false, mask,
            start, end);
    }

}
