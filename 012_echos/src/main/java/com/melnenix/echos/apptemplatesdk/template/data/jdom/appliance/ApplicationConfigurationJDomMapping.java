/*
 * Maps an ApplicationConfiguration to a JDOM element and back. Writing adds the simple fields, one
 * allowedApplicationTemplateVersions element per allowed version, the required flag, the nested
 * modules through ModuleConfigurationJDomMapping, and the configured properties. Reading mirrors
 * this by child name.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.appliance;

import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplicationConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ModuleConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyValue;
import com.melnenix.echos.apptemplatesdk.template.data.jdom.common.CommonJDomMapping;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class ApplicationConfigurationJDomMapping extends CommonJDomMapping {

	@Override
	public Object fromElement(Element e) {
		return loadApplicationConfiguration(e);
	}

	@Override
	public Element toElement(String elementName, Object o) {
		return toElement(null, elementName, o);
	}

	@Override
	public Element toElement(Element parent, String elementName, Object o) {
		// Casts o without a check, so any other type throws ClassCastException.
		return addApplicationConfigurationContent(parent, elementName, (ApplicationConfiguration)o);
	}
	
	private Element addApplicationConfigurationContent(Element parent, String name, ApplicationConfiguration o) {
		// A null configuration writes nothing and returns null, leaving the parent unchanged.
		if (o == null) return null;
		Element e = new Element(name);
		
		addContent(e,"applicationName",  o.getApplicationName());
		addContent(e,"applicationShortName",  o.getApplicationShortName());
		addContent(e,"label", o.getLabel());
		addContent(e,"description", o.getDescription());
		addContent(e,"helpText",  o.getHelpText());
		addContent(e,"applicationTemplateName",  o.getApplicationTemplateName());
		// The versions are written as repeated sibling elements, not as one list element; for
		// example, versions "1.0" and "1.1" give two allowedApplicationTemplateVersions children.
		// The list must be non-null, since iterating over null throws NullPointerException.
		for (String v : o.getAllowedApplicationTemplateVersions()) {
			addContent(e,"allowedApplicationTemplateVersions",  v);
		}
		
		addContent(e,"required",  o.isRequired());
		addModulesConfigurationContent(e, "configuredModules", o.getConfiguredModules());
		// The configured properties are written here and read back by loadApplicationConfiguration.
		addConfiguredPropertiesContent(e, "configuredProperties", o.getConfiguredProperties());
		
		if (parent != null) parent.addContent(e);
		return e;
	}
	
	private Element addConfiguredPropertiesContent(Element parent, String name, List<PropertyValue> values) {
		if (values == null) return null;
		Element properties = new Element(name);
		for (PropertyValue pv : values) {
			Element pvEl = new Element("propertyValue");
			addContent(pvEl, "name", pv.getName());
			addContent(pvEl, "value", pv.getValue());
			properties.addContent(pvEl);
		}
		parent.addContent(properties);
		return properties;
	}
	
	/**
	 * A null module list leaves out the configuredModules element, which loadModuleConfigurations
	 * reads back as null. An empty list writes an empty wrapper and reads back as an empty list.
	 */
	private Element addModulesConfigurationContent(Element parent, String name, List<ModuleConfiguration> list) {
		if (list == null) return null;
		Element e = new Element(name);
		ModuleConfigurationJDomMapping m = new ModuleConfigurationJDomMapping();

		for (ModuleConfiguration mc : list) {
			m.toElement(e, "moduleConfiguration", mc);
		}
		// Unlike addConfiguredPropertiesContent, this method checks parent for null; both receive
		// the new application element as parent here.
		if (parent != null) parent.addContent(e);
		return e;
	}
	
	private List<ModuleConfiguration> loadModuleConfigurations(Element e) {
		if (e == null) return null;
		List<ModuleConfiguration> list = new ArrayList<ModuleConfiguration>();
		ModuleConfigurationJDomMapping m = new ModuleConfigurationJDomMapping();
		// Each moduleConfiguration child is mapped in document order by a single
		// ModuleConfigurationJDomMapping.
		for (Object o : e.getChildren("moduleConfiguration")) {
			Element mcEl = (Element) o;
			ModuleConfiguration mc = (ModuleConfiguration) m.fromElement(mcEl); 
			list.add(mc);
		}
		return list;
	}

	private ApplicationConfiguration loadApplicationConfiguration(Element e) {
		if (e == null) return null;
		ApplicationConfiguration t = new ApplicationConfiguration();
		
		t.setApplicationName(getString(e, "applicationName"));
		t.setApplicationShortName(getString(e, "applicationShortName"));
		t.setLabel(getString(e, "label"));
		t.setDescription(getString(e, "description"));
		t.setHelpText(getString(e, "helpText"));
		t.setApplicationTemplateName(getString(e, "applicationTemplateName"));
		// A missing required element reads as false through the default passed here.
		t.setRequired(getBoolean(e, "required", false));

		// The version list is never null after reading, even when the template had no versions.
		// Each child's text is taken as it is, without trimming.
		List<String> allowedVersions = new ArrayList<String>();
		for (Object o : e.getChildren("allowedApplicationTemplateVersions")) {
			Element versionElement = (Element) o;
			allowedVersions.add(versionElement.getText());
		}
		t.setAllowedApplicationTemplateVersions(allowedVersions);
		
		List<ModuleConfiguration> configuredModules = loadModuleConfigurations(e.getChild("configuredModules"));
		t.setConfiguredModules(configuredModules);
		// Modules and applications write configuredProperties alike, so the module mapping reads both.
		t.setConfiguredProperties(new ModuleConfigurationJDomMapping().loadConfiguredProperties(e.getChild("configuredProperties")));
		return t;
	}
	


}
