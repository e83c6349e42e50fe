package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * 
 * The SoftLayer_Configuration_Template_Section_Type data type contains generic information related to a SoftLayer_Configuration_Template_Section_Type.
 * 
 */
public class ConfigurationTemplateSectionTypeService extends BaseService {
    /**
     * Builds the service with only a connection, so no object id or global identifier is passed to
     * BaseService.
     */
    public ConfigurationTemplateSectionTypeService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Binds the service to one section type by id and global identifier, both passed unchanged to
     * BaseService.
     */
    public ConfigurationTemplateSectionTypeService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section_Type]] object with an ID corresponding to this configuration template section type.
     */
    public SoftLayer_Configuration_Template_Section_Type getObject() throws SoftLayerObjectReadException {
        // Reads the "Object" attribute with the flag true, the only lookup this service offers.
        return super.<SoftLayer_Configuration_Template_Section_Type> getAttribute("Object", SoftLayer_Configuration_Template_Section_Type.class, true);
    }

    /**
     * Same call as getObject() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section_Type getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Type> getAttribute("Object", SoftLayer_Configuration_Template_Section_Type.class, true, mask);
    }

}
