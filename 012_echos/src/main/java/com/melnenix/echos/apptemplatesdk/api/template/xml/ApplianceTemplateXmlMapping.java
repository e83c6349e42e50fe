package com.melnenix.echos.apptemplatesdk.api.template.xml;

import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplianceTemplate;

/**
 * Save templates to XML and load them back
 */
public interface ApplianceTemplateXmlMapping {
    String toXML(ApplianceTemplate template);
    /**
     * Parses a full template from XML.
     */
    ApplianceTemplate fromXML(String xml);
    /**
     * Parses only the header part of the XML, not the full template.
     */
    ApplianceTemplate fromXMLHeaderOnly(String xml);
}
