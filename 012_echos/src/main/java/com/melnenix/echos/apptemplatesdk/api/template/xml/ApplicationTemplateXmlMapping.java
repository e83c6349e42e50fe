package com.melnenix.echos.apptemplatesdk.api.template.xml;

import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;

/**
 * Application counterpart of ApplianceTemplateXmlMapping, with the same three operations.
 */
public interface ApplicationTemplateXmlMapping {

	String toXML(ApplicationTemplate template);

	ApplicationTemplate fromXML(String xml);

	/**
	 * Reads only the header of the template XML; LicenseTemplateXmlMapping has no such read.
	 */
	ApplicationTemplate fromXMLHeaderOnly(String xml);
}
