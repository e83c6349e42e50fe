package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Definition;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Definition_Attribute;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Definition_Group;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Definition_Type;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Definition_Value;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * The SoftLayer_Configuration_Template_Section_Definition data type contains generic information related to a SoftLayer_Configuration_Template_Section_Definition.
 *
 */
public class ConfigurationTemplateSectionDefinitionService extends BaseService {
    /**
     * Builds the service with only a connection, so no object id or global identifier is passed to
     * BaseService.
     */
    public ConfigurationTemplateSectionDefinitionService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Binds the service to one section definition by id and global identifier, both passed
     * unchanged to BaseService.
     */
    public ConfigurationTemplateSectionDefinitionService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
     * Whether or not this section definition specifies a property to be collected for monitoring.
     */
    public Boolean getMonitoringDataFlag() throws SoftLayerObjectReadException {
        // Returns a boxed Boolean, so callers must handle whatever getAttribute yields before
        // unboxing.
        return super.<Boolean> getAttribute("MonitoringDataFlag", Boolean.class, true);
    }

    /**
     * Same call as getMonitoringDataFlag() with the given mask passed as an extra argument.
     */
    public Boolean getMonitoringDataFlag(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<Boolean> getAttribute("MonitoringDataFlag", Boolean.class, true, mask);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section_Definition_Type]] object for the type of value this section definition represents.
     */
    public SoftLayer_Configuration_Template_Section_Definition_Type getValueType() throws SoftLayerObjectReadException {
        // Reads the "ValueType" attribute with the flag true used by all getters of this service.
        return super.<SoftLayer_Configuration_Template_Section_Definition_Type> getAttribute("ValueType", SoftLayer_Configuration_Template_Section_Definition_Type.class, true);
    }

    /**
     * Same call as getValueType() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section_Definition_Type getValueType(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Definition_Type> getAttribute("ValueType", SoftLayer_Configuration_Template_Section_Definition_Type.class, true, mask);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section_Definition]] object with an ID corresponding to this configuration template section definition.
     */
    public SoftLayer_Configuration_Template_Section_Definition getObject() throws SoftLayerObjectReadException {
        // Reads the "Object" attribute for this section definition.
        return super.<SoftLayer_Configuration_Template_Section_Definition> getAttribute("Object", SoftLayer_Configuration_Template_Section_Definition.class, true);
    }

    /**
     * Same call as getObject() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section_Definition getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Definition> getAttribute("Object", SoftLayer_Configuration_Template_Section_Definition.class, true, mask);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section_Definition_Value]] object holding the default value for this section definition.
     */
    public SoftLayer_Configuration_Template_Section_Definition_Value getDefaultValue() throws SoftLayerObjectReadException {
        // Reads the "DefaultValue" attribute as a section definition value object.
        return super.<SoftLayer_Configuration_Template_Section_Definition_Value> getAttribute("DefaultValue", SoftLayer_Configuration_Template_Section_Definition_Value.class, true);
    }

    /**
     * Same call as getDefaultValue() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section_Definition_Value getDefaultValue(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Definition_Value> getAttribute("DefaultValue", SoftLayer_Configuration_Template_Section_Definition_Value.class, true,
            mask);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section_Definition_Group]] object for the group this configuration template section definition belongs to.
     */
    public SoftLayer_Configuration_Template_Section_Definition_Group getGroup() throws SoftLayerObjectReadException {
        // Reads the "Group" attribute as a section definition group object.
        return super.<SoftLayer_Configuration_Template_Section_Definition_Group> getAttribute("Group", SoftLayer_Configuration_Template_Section_Definition_Group.class, true);
    }

    /**
     * Same call as getGroup() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section_Definition_Group getGroup(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Definition_Group> getAttribute("Group", SoftLayer_Configuration_Template_Section_Definition_Group.class, true, mask);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section_Definition_Attribute]] objects of this section definition.
     */
    public SoftLayer_Configuration_Template_Section_Definition_Attribute[] getAttributes() throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Definition_Attribute[]> getAttribute("Attributes", SoftLayer_Configuration_Template_Section_Definition_Attribute[].class,
            true);
    }

    public SoftLayer_Configuration_Template_Section_Definition_Attribute[] getAttributes(Set<String> mask, Integer start, Integer end) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Definition_Attribute[]> getAttribute("Attributes", SoftLayer_Configuration_Template_Section_Definition_Attribute[].class,
            true, mask, start, end);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section]] object with an ID corresponding to the configuration template section to which this section definition belongs.
     */
    public SoftLayer_Configuration_Template_Section getSection() throws SoftLayerObjectReadException {
        // Reads the "Section" attribute as the owning template section.
        return super.<SoftLayer_Configuration_Template_Section> getAttribute("Section", SoftLayer_Configuration_Template_Section.class, true);
    }

    /**
     * Same call as getSection() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section getSection(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section> getAttribute("Section", SoftLayer_Configuration_Template_Section.class, true, mask);
    }

}
