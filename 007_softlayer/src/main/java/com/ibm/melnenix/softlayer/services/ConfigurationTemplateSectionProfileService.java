package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Configuration_Template_Section_Profile;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Monitoring_Agent;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

/**
 * The SoftLayer_Configuration_Template_Section_Profile data type contains generic information related to a SoftLayer_Configuration_Template_Section_Profile. Section profiles link a section to a monitoring agent.
 *
 */
public class ConfigurationTemplateSectionProfileService extends BaseService {
    /**
     * Builds the service with only a connection, so no object id or global identifier is passed to
     * BaseService.
     */
    public ConfigurationTemplateSectionProfileService(SoftLayerConnection con) {
        super(con);
    }

    /**
     * Binds the service to one section profile by id and global identifier, both passed unchanged
     * to BaseService.
     */
    public ConfigurationTemplateSectionProfileService(SoftLayerConnection con, Integer id, String globalIdentifier) {
        super(con, id, globalIdentifier);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section_Profile]] object with an ID corresponding to this configuration template section profile.
     */
    public SoftLayer_Configuration_Template_Section_Profile getObject() throws SoftLayerObjectReadException {
        // Reads the "Object" attribute for this section profile.
        return super.<SoftLayer_Configuration_Template_Section_Profile> getAttribute("Object", SoftLayer_Configuration_Template_Section_Profile.class, true);
    }

    /**
     * Same call as getObject() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section_Profile getObject(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section_Profile> getAttribute("Object", SoftLayer_Configuration_Template_Section_Profile.class, true, mask);
    }

    /**
     * The [[SoftLayer_Configuration_Template_Section]] object with an ID corresponding to the `SoftLayer_Configuration_Template_Section` for this section profile.
     */
    public SoftLayer_Configuration_Template_Section getConfigurationSection() throws SoftLayerObjectReadException {
        // The attribute name is "ConfigurationSection", not "Section" as in the other services,
        // and must match exactly.
        return super.<SoftLayer_Configuration_Template_Section> getAttribute("ConfigurationSection", SoftLayer_Configuration_Template_Section.class, true);
    }

    /**
     * Same call as getConfigurationSection() with the given mask passed as an extra argument.
     */
    public SoftLayer_Configuration_Template_Section getConfigurationSection(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Configuration_Template_Section> getAttribute("ConfigurationSection", SoftLayer_Configuration_Template_Section.class, true, mask);
    }

    /**
     * The [[SoftLayer_Monitoring_Agent]] object targeted by this section profile.
     */
    public SoftLayer_Monitoring_Agent getMonitoringAgent() throws SoftLayerObjectReadException {
        // Reads the "MonitoringAgent" attribute, the agent side of the link this profile holds.
        return super.<SoftLayer_Monitoring_Agent> getAttribute("MonitoringAgent", SoftLayer_Monitoring_Agent.class, true);
    }

    /**
     * Same call as getMonitoringAgent() with the given mask passed as an extra argument.
     */
    public SoftLayer_Monitoring_Agent getMonitoringAgent(Set<String> mask) throws SoftLayerObjectReadException {
        return super.<SoftLayer_Monitoring_Agent> getAttribute("MonitoringAgent", SoftLayer_Monitoring_Agent.class, true, mask);
    }

}
