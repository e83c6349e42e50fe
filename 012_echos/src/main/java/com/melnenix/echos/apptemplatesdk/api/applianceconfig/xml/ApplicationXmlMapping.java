package com.melnenix.echos.apptemplatesdk.api.applianceconfig.xml;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Application;

/**
 * Save an application configuration to XML and load it back.
 */
public interface ApplicationXmlMapping {

	String toXML(Application application);

	/**
	 * The result still needs assignTemplatesAfterLoad, as ApplicationXmlUtils.load does.
	 */
	Application fromXML(String xml);
}
