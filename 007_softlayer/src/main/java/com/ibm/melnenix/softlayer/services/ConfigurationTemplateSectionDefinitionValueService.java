package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Definition;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Definition_Value;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * 
 * The SoftLayer_Configuration_Template_Section_Definition_Value data type contains the value for a configuration template section definition.
 * 
 */
public class ConfigurationTemplateSectionDefinitionValueService extends BaseService {
    /**
     * Builds the service with only a connection, so no object id or global identifier is passed to
     * BaseService.
     */
    public ConfigurationTemplateSectionDefinitionValueService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Binds the service to one definition value by id and global identifier, both passed unchanged
     * to BaseService.
     */
    public ConfigurationTemplateSectionDefinitionValueService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
     * The [[SoftLayer_Configuration_Template]] object for the configuration template of this configuration template section definition value.
     */
    public SoftLayer_Configuration_Template getTemplate() throws SoftLayerObjectReadException {
        // Reads the "Template" attribute as the configuration template this value belongs to.
        return super.<SoftLayer_Configuration_Template> getAttribute("Template", SoftLayer_Configuration_Template.class, true);
    }

    /**
     * Same call as getTemplate() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template getTemplate(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template> getAttribute("Template", SoftLayer_Configuration_Template.class, true, mask);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section_Definition_Value]] object with an ID corresponding to this configuration template section definition value.
     */
    public SoftLayer_Configuration_Template_Section_Definition_Value getObject() throws SoftLayerObjectReadException {
        // Reads the "Object" attribute for this definition value.
        return super.<SoftLayer_Configuration_Template_Section_Definition_Value> getAttribute("Object", SoftLayer_Configuration_Template_Section_Definition_Value.class, true);
    }

    /**
     * Same call as getObject() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section_Definition_Value getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Definition_Value> getAttribute("Object", SoftLayer_Configuration_Template_Section_Definition_Value.class, true, mask);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section_Definition]] object with an ID corresponding to the configuration template section definition for this configuration template section definition value.
     */
    public SoftLayer_Configuration_Template_Section_Definition getDefinition() throws SoftLayerObjectReadException {
        // Reads the "Definition" attribute as the section definition this value is for.
        return super.<SoftLayer_Configuration_Template_Section_Definition> getAttribute("Definition", SoftLayer_Configuration_Template_Section_Definition.class, true);
    }

    /**
     * Same call as getDefinition() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section_Definition getDefinition(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Definition> getAttribute("Definition", SoftLayer_Configuration_Template_Section_Definition.class, true, mask);
    }

}
