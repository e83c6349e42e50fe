/*
 * Converts a ModuleTemplate to and from an element. The element holds the shared text children,
 * "diskSpaceMB", a validators block written and read by the inherited helpers, and a
 * "propertyScreens" wrapper whose "propertyScreen" children are handled by
 * PropertyScreenTemplateJDomMapping.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.application;

import com.melnenix.echos.apptemplatesdk.api.template.data.application.ModuleTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyScreenTemplate;
import com.melnenix.echos.apptemplatesdk.template.data.jdom.common.CommonJDomMapping;
import com.melnenix.echos.apptemplatesdk.template.data.jdom.common.PropertyScreenTemplateJDomMapping;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Maps a ModuleTemplate; its screens are "propertyScreen" children of a "propertyScreens"
 * element.
 */
public class ModuleTemplateJDomMapping extends CommonJDomMapping {

	/**
	 * One screen mapping is reused for every screen, when reading and when writing.
	 */
	private final PropertyScreenTemplateJDomMapping screenMapping = new PropertyScreenTemplateJDomMapping();

	@Override
	public Object fromElement(Element e) {
		ModuleTemplate t = new ModuleTemplate();
		loadTexts(t, e);
		t.setDiskSpaceMB(getInteger(e, "diskSpaceMB"));
		// A missing "validators" element gives an empty list, not null.
		t.setValidators(getValidators(e, "validators"));
		// The screen list is always set, and is empty when "propertyScreens" is absent.
		List<PropertyScreenTemplate> screens = new ArrayList<PropertyScreenTemplate>();
		Element screensE = e.getChild("propertyScreens");
		if (screensE != null) {
			for (Object o : screensE.getChildren("propertyScreen")) {
				screens.add((PropertyScreenTemplate) screenMapping.fromElement((Element) o));
			}
		}
		t.setPropertyScreens(screens);
		return t;
	}

	@Override
	public Element toElement(String elementName, Object o) {
		return toElement(null, elementName, o);
	}

	@Override
	public Element toElement(Element parent, String elementName, Object o) {
		ModuleTemplate t = (ModuleTemplate) o;
		Element e = new Element(elementName);
		addTexts(e, t);
		addContent(e, "diskSpaceMB", t.getDiskSpaceMB());
		// The validator-list helper writes nothing for a null or empty list.
		addContent(e, "validators", t.getValidators());
		// The wrapper is written even when there are no screens, so an empty module still carries
		// an empty "propertyScreens" element.
		Element screensE = new Element("propertyScreens");
		for (PropertyScreenTemplate s : t.getPropertyScreens()) {
			screenMapping.toElement(screensE, "propertyScreen", s);
		}
		e.addContent(screensE);
		if (parent != null) {
			parent.addContent(e);
		}
		return e;
	}
}
