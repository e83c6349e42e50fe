package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Definition;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Profile;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Reference;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Type;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * The SoftLayer_Configuration_Template_Section data type contains generic information related to a SoftLayer_Configuration_Template_Section.
 *
 */
public class ConfigurationTemplateSectionService extends BaseService {
    /**
     * Builds the service with only a connection, so no object id or global identifier is passed to
     * BaseService.
     */
    public ConfigurationTemplateSectionService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Binds the service to one template section by id and global identifier, both passed unchanged
     * to BaseService.
     */
    public ConfigurationTemplateSectionService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
     * The [[SoftLayer_Configuration_Template]] object to which this configuration template section belongs.
     */
    public SoftLayer_Configuration_Template getTemplate() throws SoftLayerObjectReadException {
        // Reads the "Template" attribute, the template owning this section.
        return super.<SoftLayer_Configuration_Template> getAttribute("Template", SoftLayer_Configuration_Template.class, true);
    }

    /**
     * Same call as getTemplate() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template getTemplate(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template> getAttribute("Template", SoftLayer_Configuration_Template.class, true, mask);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section_Profile]] objects related to this configuration template section.
     */
    public SoftLayer_Configuration_Template_Section_Profile[] getProfiles() throws SoftLayerObjectReadException {
        // Returns an array of profiles while still passing true, the flag the single-object
        // getters use.
        return super.<SoftLayer_Configuration_Template_Section_Profile[]> getAttribute("Profiles", SoftLayer_Configuration_Template_Section_Profile[].class, true);
    }

    /**
     * Same call as getProfiles() with the mask and the start and end bounds passed through
     * unchanged.
     */
    public SoftLayer_Configuration_Template_Section_Profile[] getProfiles(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Profile[]> getAttribute("Profiles", SoftLayer_Configuration_Template_Section_Profile[].class, true, mask,
            start, end);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section_Reference]] object linking this configuration template section to a template.
     */
    public SoftLayer_Configuration_Template_Section_Reference getLinkedTemplateReference() throws SoftLayerObjectReadException {
        // Reads the "LinkedTemplateReference" attribute, the reference object rather than the
        // template itself; see getLinkedTemplate for the template.
        return super.<SoftLayer_Configuration_Template_Section_Reference> getAttribute("LinkedTemplateReference", SoftLayer_Configuration_Template_Section_Reference.class, true);
    }

    /**
     * Same call as getLinkedTemplateReference() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section_Reference getLinkedTemplateReference(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Reference> getAttribute("LinkedTemplateReference", SoftLayer_Configuration_Template_Section_Reference.class, true, mask);
    }

    /**
     * Indicate whether this section has nested subsections.
     */
    public Boolean hasSubSections() throws SoftLayerObjectReadException {
        // Uses execute with the method name "hasSubSections" rather than getAttribute, and has no
        // mask overload.
        return super.<Boolean> execute("hasSubSections", Boolean.class, true);
    }

    /**
     * The name of the [[SoftLayer_Configuration_Template_Section_Type]] object for this configuration template section.
     */
    public String getSectionTypeName() throws SoftLayerObjectReadException {
        // Returns only the type name as a String; getSectionType returns the full type object.
        return super.<String> getAttribute("SectionTypeName", String.class, true);
    }

    /**
     * Same call as getSectionTypeName() with the given mask passed as an extra argument.
     */
    public String getSectionTypeName(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<String> getAttribute("SectionTypeName", String.class, true, mask);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section]] object with an ID corresponding to this configuration template section.
     */
    public SoftLayer_Configuration_Template_Section getObject() throws SoftLayerObjectReadException {
        // Reads the "Object" attribute for this template section.
        return super.<SoftLayer_Configuration_Template_Section> getAttribute("Object", SoftLayer_Configuration_Template_Section.class, true);
    }

    /**
     * Same call as getObject() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section> getAttribute("Object", SoftLayer_Configuration_Template_Section.class, true, mask);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section]] sub-container objects for this configuration template section.
     */
    public SoftLayer_Configuration_Template_Section[] getSubSections() throws SoftLayerObjectReadException {
        // Reads the "SubSections" attribute as an array of sections nested under this one.
        return super.<SoftLayer_Configuration_Template_Section[]> getAttribute("SubSections", SoftLayer_Configuration_Template_Section[].class, true);
    }

    /**
     * Same call as getSubSections() with the mask and the start and end bounds passed through
     * unchanged.
     */
    public SoftLayer_Configuration_Template_Section[] getSubSections(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section[]> getAttribute("SubSections", SoftLayer_Configuration_Template_Section[].class, true, mask, start,
            end);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section_Type]] object for this configuration template section.
     */
    public SoftLayer_Configuration_Template_Section_Type getSectionType() throws SoftLayerObjectReadException {
        // Reads the "SectionType" attribute as the full type object.
        return super.<SoftLayer_Configuration_Template_Section_Type> getAttribute("SectionType", SoftLayer_Configuration_Template_Section_Type.class, true);
    }

    /**
     * Same call as getSectionType() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section_Type getSectionType(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Type> getAttribute("SectionType", SoftLayer_Configuration_Template_Section_Type.class, true, mask);
    }

    /**
     * The [[SoftLayer_Configuration_Template]] object referenced by this configuration template section.
     */
    public SoftLayer_Configuration_Template getLinkedTemplate() throws SoftLayerObjectReadException {
        // Reads the "LinkedTemplate" attribute, the template itself rather than the reference that
        // links it.
        return super.<SoftLayer_Configuration_Template> getAttribute("LinkedTemplate", SoftLayer_Configuration_Template.class, true);
    }

    /**
     * Same call as getLinkedTemplate() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template getLinkedTemplate(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template> getAttribute("LinkedTemplate", SoftLayer_Configuration_Template.class, true, mask);
    }

    /**
     * A flag detailing whether or not deletion of this configuration template section is disallowed.
     */
    public Boolean getDisallowedDeletionFlag() throws SoftLayerObjectReadException {
        // Returns a boxed Boolean, so callers must handle whatever getAttribute yields before
        // unboxing.
        return super.<Boolean> getAttribute("DisallowedDeletionFlag", Boolean.class, true);
    }

    /**
     * Same call as getDisallowedDeletionFlag() with the given mask passed as an extra argument.
     */
    public Boolean getDisallowedDeletionFlag(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<Boolean> getAttribute("DisallowedDeletionFlag", Boolean.class, true, mask);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section_Definition]] objects for this SoftLayer_Configuration_Template_Section.
     */
    public SoftLayer_Configuration_Template_Section_Definition[] getDefinitions() throws SoftLayerObjectReadException {
        // Reads the "Definitions" attribute as an array of section definitions.
        return super.<SoftLayer_Configuration_Template_Section_Definition[]> getAttribute("Definitions", SoftLayer_Configuration_Template_Section_Definition[].class, true);
    }

    /**
     * Same call as getDefinitions() with the mask and the start and end bounds passed through
     * unchanged.
     */
    public SoftLayer_Configuration_Template_Section_Definition[] getDefinitions(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Definition[]> getAttribute("Definitions", SoftLayer_Configuration_Template_Section_Definition[].class, true, mask,
            start, end);
    }

}
