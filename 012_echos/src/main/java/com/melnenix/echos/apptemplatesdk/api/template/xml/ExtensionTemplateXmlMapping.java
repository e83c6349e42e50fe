/*
 * Declares conversion of an extension template to an XML string and back, plus a header-only read
 * from XML.
 */
package com.melnenix.echos.apptemplatesdk.api.template.xml;

import com.melnenix.echos.apptemplatesdk.api.template.data.application.ExtensionTemplate;

public interface ExtensionTemplateXmlMapping
{
    String toXML(ExtensionTemplate template);
    ExtensionTemplate fromXML(String xml);
    ExtensionTemplate fromXMLHeaderOnly(String xml);
}
