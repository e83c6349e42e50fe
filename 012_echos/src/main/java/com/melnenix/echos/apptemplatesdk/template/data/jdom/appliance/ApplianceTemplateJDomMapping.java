/*
 * Maps an ApplianceTemplate to a JDOM element tree and back, using helpers inherited from
 * CommonJDomMapping for the simple fields. Writing appends the header fields first, then the
 * hosts, applications, property screens and configured properties, and hands each host,
 * application and screen to its own mapping class. Reading looks up the same child names and
 * rebuilds the template, calling the matching mapping's fromElement for each nested item. A null
 * list on write leaves its wrapper element out. On read a missing wrapper gives null for hosts,
 * applications and screens but an empty list for configured properties, so a null
 * configured-properties list becomes empty after a round trip.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.appliance;

import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplianceTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplicationConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.HostConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyScreenTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyValue;
import com.melnenix.echos.apptemplatesdk.template.data.jdom.common.CommonJDomMapping;
import com.melnenix.echos.apptemplatesdk.template.data.jdom.common.PropertyScreenTemplateJDomMapping;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class ApplianceTemplateJDomMapping extends CommonJDomMapping {

	@Override
	public Object fromElement(Element e) {
		return loadApplianceTemplate(e);
	}

	@Override
	public Element toElement(String elementName, Object o) {
		// Passes a null parent, so the element is built but attached nowhere.
		return toElement(null, elementName, o);
	}

	/**
	 * Casts o to ApplianceTemplate without a check, so any other type throws ClassCastException.
	 * Children are appended in the order of the calls below, and that sets their order in the
	 * output.
	 */
	@Override
	public Element toElement(Element parent, String elementName, Object o) {
			Element e = new Element(elementName);
			ApplianceTemplate t = (ApplianceTemplate) o;
			
			addContent(e,"name",  t.getName());
			addContent(e,"label",  t.getLabel());
			addContent(e,"description",  t.getDescription());
			addContent(e,"helpText",  t.getHelpText());
			addContent(e,"templateVersion",  t.getTemplateVersion());
			addContent(e,"templateFormatVersion",  t.getTemplateFormatVersion());
			addMaintenanceInfoContent(e, "maintenanceInfo", t.getMaintenanceInfoTemplates());
			// The minimum version is written through toString, so it must be non-null here or this
			// throws NullPointerException. Reading stores it back from the element's string.
			addContent(e,"minEchosVersion", t.getMinEchosVersion().toString());
			addContent(e,"validators", t.getValidators());
			
			addHostConfigurationsContent(e, "configuredHosts", t.getConfiguredHosts());
			addApplicationConfigurationsContent(e, "configuredApplications", t.getConfiguredApplications());
			addApplianceScreensContent(e, "propertyScreens", t.getPropertyScreens());
			addConfiguredPropertiesContent(e, "configuredProperties", t.getConfiguredProperties());
			
			// With a parent the element is also attached to it; it is returned in either case.
			if (parent != null) parent.addContent(e);
			return e;
	}

	/**
	 * Writes each value as a propertyValue element holding a name child and a value child. An
	 * empty list still writes an empty wrapper, which reads back as an empty list.
	 */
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

	private void addApplicationConfigurationsContent(Element parent, String name, List<ApplicationConfiguration> value) {
		if (value == null) return;
	
		ApplicationConfigurationJDomMapping m = new ApplicationConfigurationJDomMapping();
		Element apps = new Element(name);
		for (ApplicationConfiguration a : value) {
			// The nested mapping attaches each new applicationConfiguration element to apps
			// itself, since apps is passed as its parent.
			m.toElement(apps,"applicationConfiguration", a);;
		}
		parent.addContent(apps);
	}

	private void addHostConfigurationsContent(Element parent, String name, List<HostConfiguration> value) {
		if (value == null) return;

		HostConfigurationJDomMapping m = new HostConfigurationJDomMapping();
		Element hosts = new Element(name);
		for (HostConfiguration h : value) {
			m.toElement(hosts,"hostConfiguration", h);;
		}
		parent.addContent(hosts);
	}

	private void addApplianceScreensContent(Element parent, String name, List<PropertyScreenTemplate> value) {
		if (value == null) return;
		PropertyScreenTemplateJDomMapping m = new PropertyScreenTemplateJDomMapping();
		Element screens = new Element(name);
		for (PropertyScreenTemplate t : value) {
			m.toElement(screens,"propertyScreen", t);;
		}
		parent.addContent(screens);
	}

	/**
	 * Each field is looked up by child name, so the order of the children does not matter when
	 * reading.
	 */
	private ApplianceTemplate loadApplianceTemplate(Element e) {
		ApplianceTemplate t = new ApplianceTemplate();

		t.setName(getString(e, "name"));
		t.setLabel(getString(e, "label"));
		t.setDescription(getString(e, "description"));
		t.setHelpText(getString(e, "helpText"));
		t.setTemplateVersion(getString(e, "templateVersion"));
		t.setTemplateFormatVersion(getString(e, "templateFormatVersion"));
		// Passed to loadMaintenanceInfo even when the child is absent, in which case getChild
		// returns null.
		final Element maintenanceInfoElement = e.getChild("maintenanceInfo");
		t.setMaintenanceInfoTemplates(loadMaintenanceInfo(maintenanceInfoElement));
		t.setMinEchosVersion(getString(e, "minEchosVersion"));
		t.setValidators(getValidators(e, "validators"));

		t.setConfiguredHosts(loadHostConfigurations(e.getChild("configuredHosts")));
		t.setConfiguredApplications(loadApplicationConfigurations(e.getChild("configuredApplications")));
		final Element propertyScreensElement = e.getChild("propertyScreens");
		t.setPropertyScreens(loadAppliancePropertyScreens(propertyScreensElement));
		List<PropertyValue> configuredProperties = loadConfiguredProperties(e.getChild("configuredProperties"));
		t.setConfiguredProperties(configuredProperties);
		
		return t;
	}

	/**
	 * Unlike the other loaders here, a missing element gives an empty list instead of null.
	 */
	private List<PropertyValue> loadConfiguredProperties(Element e) {
		List<PropertyValue> list = new ArrayList<PropertyValue>();
		if (e != null) {
			for (Object o : e.getChildren("propertyValue")) {
				Element pvEl = (Element) o;
				PropertyValue v = new PropertyValue();
				v.setName(getString(pvEl,"name"));
				v.setValue(getString(pvEl,"value"));
				list.add(v);
			}
		}
		return list;
	}

	/**
	 * Each hostConfiguration child becomes one HostConfiguration, in document order. Children with
	 * other names inside the wrapper are ignored.
	 */
	private List<HostConfiguration> loadHostConfigurations(Element e) {
		if (e == null) return null;
		HostConfigurationJDomMapping m = new HostConfigurationJDomMapping();
		ArrayList<HostConfiguration> list = new ArrayList<HostConfiguration>();
		for (Object hostConfigurationElement : e.getChildren("hostConfiguration")) {
			HostConfiguration h = (HostConfiguration)m.fromElement((Element)hostConfigurationElement);
			list.add(h);
		}
		return list;
	}

	private List<ApplicationConfiguration> loadApplicationConfigurations(Element e) {
		if (e == null) return null;
		ApplicationConfigurationJDomMapping m = new ApplicationConfigurationJDomMapping();
		ArrayList<ApplicationConfiguration> list = new ArrayList<ApplicationConfiguration>();
		for (Object appConfigurationElement : e.getChildren("applicationConfiguration")) {
			ApplicationConfiguration a = (ApplicationConfiguration)m.fromElement((Element)appConfigurationElement);
			list.add(a);
		}
		return list;
	}

	private List<PropertyScreenTemplate> loadAppliancePropertyScreens(Element e) {
		if (e == null) return null;
		PropertyScreenTemplateJDomMapping m = new PropertyScreenTemplateJDomMapping();
		ArrayList<PropertyScreenTemplate> list = new ArrayList<PropertyScreenTemplate>();
		for (Object propertyScreenElement : e.getChildren("propertyScreen")) {
			PropertyScreenTemplate t = (PropertyScreenTemplate)m.fromElement((Element)propertyScreenElement);
			list.add(t);
		}
		return list;
	}



}
