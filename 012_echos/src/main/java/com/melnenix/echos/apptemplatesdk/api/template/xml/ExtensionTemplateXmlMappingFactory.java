package com.melnenix.echos.apptemplatesdk.api.template.xml;

import com.melnenix.echos.apptemplatesdk.template.data.jdom.application.ExtensionTemplateJDomDocMapping;

/**
 * Hands out the XML mapping of extension templates.
 */
public class ExtensionTemplateXmlMappingFactory {

	public ExtensionTemplateXmlMapping getExtensionTemplateXmlMapping() {
		// Returns a new mapping on every call; nothing is shared between callers.
		return new ExtensionTemplateJDomDocMapping();
	}
}
