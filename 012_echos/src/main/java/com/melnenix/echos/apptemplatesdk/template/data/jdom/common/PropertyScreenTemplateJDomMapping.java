/*
 * Converts a property screen template to and from a JDOM element. Besides the texts, enabled flag
 * (true when absent on read), enable-if expression and validators, it carries a component license
 * id. Each group is one "propertyGroup" child, read and written in list order through the group
 * mapping. The groups sit directly under the screen element with no wrapping element.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.common;

import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyGroupTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyScreenTemplate;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Maps a PropertyScreenTemplate; its groups are repeated "propertyGroup" children.
 */
public class PropertyScreenTemplateJDomMapping extends CommonJDomMapping {

	/**
	 * Handles each "propertyGroup" child in both directions.
	 */
	private final PropertyGroupTemplateJDomMapping groupMapping = new PropertyGroupTemplateJDomMapping();

	@Override
	public Object fromElement(Element e) {
		PropertyScreenTemplate t = new PropertyScreenTemplate();
		loadTexts(t, e);
		t.setEnabled(getBoolean(e, "enabled", true));
		t.setEnableIfExpression(getString(e, "enableIfExpression"));
		t.setComponentLicenseId(getString(e, "componentLicenseId"));
		t.setValidators(getValidators(e, "validators"));
		List<PropertyGroupTemplate> groups = new ArrayList<PropertyGroupTemplate>();
		// Only children named "propertyGroup" become groups; a screen with none gets an empty
		// list.
		for (Object o : e.getChildren("propertyGroup")) {
			groups.add((PropertyGroupTemplate) groupMapping.fromElement((Element) o));
		}
		t.setProperties(groups);
		return t;
	}

	@Override
	public Element toElement(String elementName, Object o) {
		return toElement(null, elementName, o);
	}

	@Override
	public Element toElement(Element parent, String elementName, Object o) {
		PropertyScreenTemplate t = (PropertyScreenTemplate) o;
		Element e = new Element(elementName);
		addTexts(e, t);
		addContent(e, "enabled", t.getEnabled());
		addContent(e, "enableIfExpression", t.getEnableIfExpression());
		addContent(e, "componentLicenseId", t.getComponentLicenseId());
		addContent(e, "validators", t.getValidators());
		for (PropertyGroupTemplate g : t.getProperties()) {
			// The group mapping attaches each group element to e itself, so nothing more is added
			// here.
			groupMapping.toElement(e, "propertyGroup", g);
		}
		if (parent != null) {
			parent.addContent(e);
		}
		return e;
	}
}
