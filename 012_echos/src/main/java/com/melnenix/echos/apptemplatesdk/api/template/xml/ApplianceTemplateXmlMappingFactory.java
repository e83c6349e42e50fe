package com.melnenix.echos.apptemplatesdk.api.template.xml;

import com.melnenix.echos.apptemplatesdk.template.data.jdom.appliance.ApplianceTemplateJDomDocMapping;

/**
 * Hands out the XML mapping of appliance templates.
 */
public class ApplianceTemplateXmlMappingFactory {

	public ApplianceTemplateXmlMapping getApplianceTemplateXmlMapping() {
		// Returns a new mapping on every call; nothing is shared between callers.
		return new ApplianceTemplateJDomDocMapping();
	}
}
