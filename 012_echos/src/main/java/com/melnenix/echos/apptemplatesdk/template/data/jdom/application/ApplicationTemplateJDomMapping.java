/*
 * Converts between an ApplicationTemplate and a JDOM element tree. Helpers inherited from
 * CommonJDomMapping handle the simple text fields, validators and maintenance info. Writing adds
 * the scalar fields, then maintenance info and validators, then wraps property screens and module
 * templates each in a container element. Each item inside a container is delegated to
 * PropertyScreenTemplateJDomMapping or ModuleTemplateJDomMapping. Reading looks up the same child
 * names, so these names must stay in step with the document mapper's header-only filter.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.application;

import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ModuleTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyScreenTemplate;
import com.melnenix.echos.apptemplatesdk.template.data.jdom.common.CommonJDomMapping;
import com.melnenix.echos.apptemplatesdk.template.data.jdom.common.PropertyScreenTemplateJDomMapping;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class ApplicationTemplateJDomMapping extends CommonJDomMapping {

	@Override
	public Object fromElement(Element e) {
		return this.loadApplicationTemplate(e);
	}

	@Override
	public Element toElement(String elementName, Object o) {
		// With no parent the element is returned detached, which is what the document mapper needs
		// for its root.
		return this.toElement(null, elementName, o);
	}

	@Override
	public Element toElement(Element parent, String elementName, Object o) {

		Element e = new Element(elementName);

		ApplicationTemplate t = (ApplicationTemplate) o;
		this.addContent(e, "name", t.getName());
		this.addContent(e, "label", t.getLabel());
		this.addContent(e, "description", t.getDescription());
		this.addContent(e, "helpText", t.getHelpText());
		this.addContent(e, "templateVersion", t.getTemplateVersion());
		this.addContent(e, "templateFormatVersion", t.getTemplateFormatVersion());
		// getMinEchosVersion must not return null, because toString is called on it directly. It
		// is written as text and read back through a String setter.
		this.addContent(e, "minEchosVersion", t.getMinEchosVersion().toString());
		this.addMaintenanceInfoContent(e, "maintenanceInfo", t.getMaintenanceInfoTemplates());
		this.addContent(e, "validators", t.getValidators());

		// The two list states give different XML. A null list writes no container, while an empty
		// list writes an empty container. On reading, these come back as null and as an empty
		// list.
		this.addApplicationScreensContent(e, "propertyScreens", t.getPropertyScreens());
		this.addModulesContent(e, "moduleTemplates", t.getModuleTemplates());

		if (parent != null) {
			parent.addContent(e);
		}

		return e;
	}

	/**
	 * Each screen element is attached to the container by the child mapping through its parent
	 * argument, so the loop never adds it again.
	 */
	private void addApplicationScreensContent(Element parent, String name, List<PropertyScreenTemplate> value) {

		if (value == null)
			return;

		PropertyScreenTemplateJDomMapping m = new PropertyScreenTemplateJDomMapping();

		Element screens = new Element(name);
		for (PropertyScreenTemplate t : value) {
			m.toElement(screens, "propertyScreen", t);
		}

		parent.addContent(screens);
	}

	private void addModulesContent(Element parent, String name, List<ModuleTemplate> value) {

		if (value == null)
			return;

		ModuleTemplateJDomMapping m = new ModuleTemplateJDomMapping();

		Element modules = new Element(name);
		for (ModuleTemplate t : value) {
			m.toElement(modules, "moduleTemplate", t);
		}

		parent.addContent(modules);
	}

	/**
	 * A missing propertyScreens, moduleTemplates or maintenanceInfo element yields a null child
	 * element, which is passed on to the matching loader.
	 */
	private ApplicationTemplate loadApplicationTemplate(Element e) {

		ApplicationTemplate t = new ApplicationTemplate();
		t.setName(this.getString(e, "name"));
		t.setLabel(this.getString(e, "label"));
		t.setDescription(this.getString(e, "description"));
		t.setHelpText(this.getString(e, "helpText"));
		t.setTemplateVersion(this.getString(e, "templateVersion"));
		t.setTemplateFormatVersion(this.getString(e, "templateFormatVersion"));
		t.setMinEchosVersion(this.getString(e, "minEchosVersion"));
		t.setValidators(this.getValidators(e, "validators"));

		Element propertyScreensElement = e.getChild("propertyScreens");
		t.setPropertyScreens(this.loadApplicationPropertyScreens(propertyScreensElement));

		Element modulesElement = e.getChild("moduleTemplates");
		t.setModuleTemplates(this.loadModules(modulesElement));

		Element maintenanceInfoElement = e.getChild("maintenanceInfo");
		t.setMaintenanceInfoTemplates(loadMaintenanceInfo(maintenanceInfoElement));

		return t;
	}

	private List<ModuleTemplate> loadModules(Element e) {

		if (e == null)
			return null;

		ModuleTemplateJDomMapping m = new ModuleTemplateJDomMapping();
		List<ModuleTemplate> list = new ArrayList<ModuleTemplate>();

		// JDOM's getChildren returns a raw List here, hence the Object loop and cast. Only direct
		// moduleTemplate children are read; other names inside the container are ignored.
		List children = e.getChildren("moduleTemplate");

		for (Object moduleElement : children) {
			ModuleTemplate t = (ModuleTemplate) m.fromElement((Element) moduleElement);
			list.add(t);

		}

		return list;
	}

	private List<PropertyScreenTemplate> loadApplicationPropertyScreens(Element e) {

		if (e == null)
			return null;

		PropertyScreenTemplateJDomMapping m = new PropertyScreenTemplateJDomMapping();
		List<PropertyScreenTemplate> list = new ArrayList<PropertyScreenTemplate>();

		// Example: a container with two propertyScreen children and one other child gives a list
		// of two, kept in document order.
		List children = e.getChildren("propertyScreen");

		for (Object propertyScreenElement : children) {
			PropertyScreenTemplate t = (PropertyScreenTemplate) m.fromElement((Element) propertyScreenElement);
			list.add(t);
		}

		return list;
	}
}
