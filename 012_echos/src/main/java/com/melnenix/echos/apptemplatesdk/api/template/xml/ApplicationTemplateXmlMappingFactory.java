package com.melnenix.echos.apptemplatesdk.api.template.xml;

import com.melnenix.echos.apptemplatesdk.template.data.jdom.application.ApplicationTemplateJDomDocMapping;

/**
 * Hands out the XML mapping of application templates.
 */
public class ApplicationTemplateXmlMappingFactory {

	public ApplicationTemplateXmlMapping getApplicationTemplateXmlMapping() {
		// Returns a new mapping on every call; nothing is shared between callers.
		return new ApplicationTemplateJDomDocMapping();
	}
}
