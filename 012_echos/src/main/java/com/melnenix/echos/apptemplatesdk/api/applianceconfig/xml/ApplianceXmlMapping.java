package com.melnenix.echos.apptemplatesdk.api.applianceconfig.xml;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Appliance;

/**
 * Save an appliance configuration to XML and load it back.
 */
public interface ApplianceXmlMapping {

	String toXML(Appliance appliance);

	/**
	 * Expected to read back what toXML writes.
	 */
	Appliance fromXML(String xml);
}
