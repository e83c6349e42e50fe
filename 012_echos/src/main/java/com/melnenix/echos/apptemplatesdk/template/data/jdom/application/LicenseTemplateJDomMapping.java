/*
 * Converts a LicenseTemplate to and from an element of six text children: name, label,
 * description, templateVersion, templateFormatVersion and status. Reading and writing use the same
 * child names, so a written template reads back field by field.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.application;

import com.melnenix.echos.apptemplatesdk.api.template.data.application.LicenseTemplate;
import com.melnenix.echos.apptemplatesdk.template.data.jdom.common.CommonJDomMapping;

import org.jdom.Element;

/**
 * Maps a LicenseTemplate: its texts, versions and acceptance status.
 */
public class LicenseTemplateJDomMapping extends CommonJDomMapping {

	@Override
	public Object fromElement(Element e) {
		LicenseTemplate t = new LicenseTemplate();
		// Each field comes from the child element of the same name.
		t.setName(getString(e, "name"));
		t.setLabel(getString(e, "label"));
		t.setDescription(getString(e, "description"));
		t.setTemplateVersion(getString(e, "templateVersion"));
		t.setTemplateFormatVersion(getString(e, "templateFormatVersion"));
		t.setStatus(getString(e, "status"));
		return t;
	}

	@Override
	public Element toElement(String elementName, Object o) {
		return toElement(null, elementName, o);
	}

	@Override
	public Element toElement(Element parent, String elementName, Object o) {
		LicenseTemplate t = (LicenseTemplate) o;
		Element e = new Element(elementName);
		addContent(e, "name", t.getName());
		addContent(e, "label", t.getLabel());
		addContent(e, "description", t.getDescription());
		addContent(e, "templateVersion", t.getTemplateVersion());
		addContent(e, "templateFormatVersion", t.getTemplateFormatVersion());
		addContent(e, "status", t.getStatus());
		// The element is attached only when a parent is given; the two-argument overload passes
		// null to get a detached element.
		if (parent != null) {
			parent.addContent(e);
		}
		return e;
	}
}
