/*
 * Maps a HostConfiguration to an element with a single "hostConfigurationName" child, and back,
 * using the base class's string helpers.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.appliance;

import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.HostConfiguration;
import com.melnenix.echos.apptemplatesdk.template.data.jdom.common.CommonJDomMapping;

import org.jdom.Element;

/**
 * Maps a HostConfiguration to an element with its "hostConfigurationName".
 */
public class HostConfigurationJDomMapping extends CommonJDomMapping {

	@Override
	public Object fromElement(Element e) {
		HostConfiguration h = new HostConfiguration();
		h.setHostConfigurationName(getString(e, "hostConfigurationName"));
		return h;
	}

	@Override
	public Element toElement(String elementName, Object o) {
		return toElement(null, elementName, o);
	}

	@Override
	public Element toElement(Element parent, String elementName, Object o) {
		Element e = new Element(elementName);
		// The object must be a HostConfiguration; any other type throws ClassCastException here.
		addContent(e, "hostConfigurationName", ((HostConfiguration) o).getHostConfigurationName());
		// Without a parent the element stays detached, which the two-argument overload relies on.
		if (parent != null) {
			parent.addContent(e);
		}
		return e;
	}
}
