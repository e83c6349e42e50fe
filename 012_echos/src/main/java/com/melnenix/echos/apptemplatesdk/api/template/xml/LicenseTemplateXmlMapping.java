package com.melnenix.echos.apptemplatesdk.api.template.xml;

import com.melnenix.echos.apptemplatesdk.api.template.data.application.LicenseTemplate;

/**
 * Save license templates to XML and load them back; a license has no separate header.
 */
public interface LicenseTemplateXmlMapping {

	String toXML(LicenseTemplate template);

	/**
	 * Callers that need only a header still read the whole license.
	 */
	LicenseTemplate fromXML(String xml);
}
