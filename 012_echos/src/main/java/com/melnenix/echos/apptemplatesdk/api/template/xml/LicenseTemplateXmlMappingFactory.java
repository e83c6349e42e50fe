package com.melnenix.echos.apptemplatesdk.api.template.xml;

import com.melnenix.echos.apptemplatesdk.template.data.jdom.application.LicenseTemplateJDomDocMapping;

/**
 * Hands out the XML mapping of license templates.
 */
public class LicenseTemplateXmlMappingFactory {

	public LicenseTemplateXmlMapping getLicenseTemplateXmlMapping() {
		// Returns a new mapping on every call; nothing is shared between callers.
		return new LicenseTemplateJDomDocMapping();
	}
}
