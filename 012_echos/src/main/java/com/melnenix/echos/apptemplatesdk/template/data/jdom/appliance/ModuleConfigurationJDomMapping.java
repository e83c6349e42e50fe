/*
 * Maps a ModuleConfiguration to a JDOM element and back, including its configured properties and
 * an installation order stored as one space-separated string. The private pair toListString and
 * toArray converts the Integer array to and from that string. ApplicationConfigurationJDomMapping
 * also uses the package-level loadConfiguredProperties to read an application's properties.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.appliance;

import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ModuleConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyValue;
import com.melnenix.echos.apptemplatesdk.template.data.jdom.common.CommonJDomMapping;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class ModuleConfigurationJDomMapping extends CommonJDomMapping {

	@Override
	public Object fromElement(Element e) {
		return loadModuleConfiguration(e);
	}

	@Override
	public Element toElement(String elementName, Object o) {
		return toElement(null, elementName, o);
	}

	@Override
	public Element toElement(Element parent, String elementName, Object o) {
		// Casts o without a check, so any other type throws ClassCastException.
		return addModuleConfigurationContent(parent, elementName, (ModuleConfiguration)o);
	}


	private Element addModuleConfigurationContent(Element parent, String name, ModuleConfiguration o) {
		// A null configuration writes nothing and returns null, leaving the parent unchanged.
		if (o == null) return null;
		Element e = new Element(name);

		addContent(e,"moduleName",  o.getModuleName());
		addContent(e,"moduleShortName",  o.getModuleShortName());
		addContent(e,"label", o.getLabel());
		addContent(e,"description", o.getDescription());
		addContent(e,"helpText",  o.getHelpText());
		addContent(e,"moduleTemplateName",  o.getModuleTemplateName());
		addContent(e,"targetHostConfigurationName",  o.getTargetHostConfigurationName());
		addContent(e,"targetHostIpAddressIndex",  o.getTargetHostIpAddressIndex());
		addContent(e,"selectedByDefault",  o.isSelectedByDefault());
		addContent(e,"required", o.isRequired());
		// A null installation order is passed on as null. An empty array writes an empty string.
		addContent(e,"installationOrder", toListString(o.getInstallationOrder()));
		addContent(e,"doStart",  o.isDoStart());
		addConfiguredPropertiesContent(e, "configuredProperties", o.getConfiguredProperties());
		
		if (parent != null) parent.addContent(e);
		return e;
	}
	
	/**
	 * Appends each value followed by a space, then cuts the last character; for example, {3, 1, 2}
	 * builds "3 1 2 " and returns "3 1 2".
	 */
	private String toListString(Integer[] installationOrder) {
		if (installationOrder == null) return null;
		final StringBuilder sb = new StringBuilder();
		for (Integer i : installationOrder) {
			sb.append(i).append(' ');
		}
		// drop the trailing separator
		if (sb.length() > 0) {
			// Runs only when at least one value was added, so an empty array gives "" instead of
			// failing on a negative index.
			sb.replace(sb.length()-1, sb.length()-0,"");
		}
		return sb.toString();
	}

	/**
	 * This reverses toListString: "3 1 2" becomes {3, 1, 2}. Null input gives null. An empty
	 * string gives an empty array. A double space makes Integer.valueOf throw NumberFormatException.
	 */
	private Integer[] toArray(String installationOrder) {
		Integer[] result = null;
		if (installationOrder != null) {
			// The empty string is handled on its own because "".split(" ") returns one empty part,
			// which Integer.valueOf would reject.
			String[] parts = installationOrder.length() == 0 ? new String[0] : installationOrder.split(" ");
			result = new Integer[parts.length];
			for (int i = 0; i < result.length; i++) {
				// Each part is trimmed before parsing, so tabs or line breaks around a number do
				// not break the parse.
				result[i] = Integer.valueOf(parts[i].trim()); 
			}
		}
		return result;
	}

	/**
	 * Works like the appliance and application versions: a null list writes no element, and an
	 * empty list writes an empty wrapper.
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

	/**
	 * Fields are read by child name, so the order in which they were written does not matter here.
	 */
	private ModuleConfiguration loadModuleConfiguration(Element e) {
		if (e == null) return null;
		ModuleConfiguration t = new ModuleConfiguration();
		
		t.setModuleName(getString(e, "moduleName"));
		t.setModuleShortName(getString(e, "moduleShortName"));
		t.setLabel(getString(e, "label"));
		t.setDescription(getString(e, "description"));
		t.setHelpText(getString(e, "helpText"));
		t.setModuleTemplateName(getString(e, "moduleTemplateName"));
		t.setTargetHostConfigurationName(getString(e, "targetHostConfigurationName"));

		t.setTargetHostIpAddressIndex(getInteger(e, "targetHostIpAddressIndex"));
		
		// Reads required, doStart and selectedByDefault without the default that
		// ApplicationConfigurationJDomMapping passes for required.
		t.setRequired(getBoolean(e, "required"));
		t.setDoStart(getBoolean(e, "doStart"));
		// Restores the array that toListString wrote, so the order of the values survives the
		// round trip.
		t.setInstallationOrder(toArray(getString(e,"installationOrder")));
		t.setSelectedByDefault(getBoolean(e, "selectedByDefault"));
		
		// A missing configuredProperties element gives null here, matching a null list, which
		// writes no element.
		List<PropertyValue> configuredProperties = loadConfiguredProperties(e.getChild("configuredProperties"));
		t.setConfiguredProperties(configuredProperties);
		return t;
	}
	
	/**
	 * Also reads the configuredProperties of an application configuration. A missing element
	 * gives null.
	 */
	List<PropertyValue> loadConfiguredProperties(Element e) {
		if (e == null) return null;
		List<PropertyValue> list = new ArrayList<PropertyValue>();
		for (Object o : e.getChildren("propertyValue")) {
			Element pvEl = (Element) o;
			PropertyValue v = new PropertyValue();
			v.setName(getString(pvEl,"name"));
			v.setValue(getString(pvEl,"value"));
			list.add(v);
		}
		return list;
	}

}
