package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Reference;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * The SoftLayer_Configuration_Template_Section_Reference data type links a configuration template section to a referenced configuration template.
 *
 */
public class ConfigurationTemplateSectionReferenceService extends BaseService {
    /**
     * Builds the service with only a connection, so no object id or global identifier is passed to
     * BaseService.
     */
    public ConfigurationTemplateSectionReferenceService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Binds the service to one section reference by id and global identifier, both passed
     * unchanged to BaseService.
     */
    public ConfigurationTemplateSectionReferenceService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
     * The [[SoftLayer_Configuration_Template]] object with an ID corresponding to the configuration template referenced by this configuration template section reference.
     */
    public SoftLayer_Configuration_Template getTemplate() throws SoftLayerObjectReadException {
        // Reads the "Template" attribute, the template this reference points to.
        return super.<SoftLayer_Configuration_Template> getAttribute("Template", SoftLayer_Configuration_Template.class, true);
    }

    /**
     * Same call as getTemplate() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template getTemplate(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template> getAttribute("Template", SoftLayer_Configuration_Template.class, true, mask);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section_Reference]] object with an ID corresponding to this configuration template section reference.
     */
    public SoftLayer_Configuration_Template_Section_Reference getObject() throws SoftLayerObjectReadException {
        // Reads the "Object" attribute for this section reference.
        return super.<SoftLayer_Configuration_Template_Section_Reference> getAttribute("Object", SoftLayer_Configuration_Template_Section_Reference.class, true);
    }

    /**
     * Same call as getObject() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section_Reference getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Reference> getAttribute("Object", SoftLayer_Configuration_Template_Section_Reference.class, true, mask);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section]] object containing this configuration template section reference.
     */
    public SoftLayer_Configuration_Template_Section getSection() throws SoftLayerObjectReadException {
        // Reads the "Section" attribute, the section holding this reference.
        return super.<SoftLayer_Configuration_Template_Section> getAttribute("Section", SoftLayer_Configuration_Template_Section.class, true);
    }

    /**
     * Same call as getSection() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section getSection(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section> getAttribute("Section", SoftLayer_Configuration_Template_Section.class, true, mask);
    }

}
