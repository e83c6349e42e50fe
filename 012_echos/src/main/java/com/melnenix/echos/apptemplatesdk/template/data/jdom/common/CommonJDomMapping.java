package com.melnenix.echos.apptemplatesdk.template.data.jdom.common;

import com.melnenix.echos.apptemplatesdk.api.template.data.application.MaintenanceInfoTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.BaseTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.ValidatorConfiguration;
import com.melnenix.echos.apptemplatesdk.template.data.jdom.application.MaintenanceInfoJDomMapping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Base of the template mappings: the typed child-element helpers of the configuration mappings,
 * plus validators and maintenance information, which templates carry.
 */
public abstract class CommonJDomMapping extends com.melnenix.echos.apptemplatesdk.applianceconfig.data.jdom.CommonJDomMapping {

	/**
	 * Writes "validator" children with "implClass" and "property" (name, value) under an element
	 * of the given name; an empty or missing list writes nothing.
	 */
	protected void addContent(Element parent, String name, List<ValidatorConfiguration> validators) {
		// Null and empty lists both write nothing, and getValidators reads either back as an empty
		// list.
		if (validators == null || validators.isEmpty()) {
			return;
		}
		Element validatorsE = new Element(name);
		for (ValidatorConfiguration vc : validators) {
			Element validatorE = new Element("validator");
			addContent(validatorE, "implClass", vc.getImplClass());
			// Each property is a map read by the keys "name" and "value"; any other keys are not
			// written.
			for (Map<String, String> property : vc.getProperties()) {
				Element propertyE = new Element("property");
				addContent(propertyE, "name", property.get("name"));
				addContent(propertyE, "value", property.get("value"));
				validatorE.addContent(propertyE);
			}
			validatorsE.addContent(validatorE);
		}
		parent.addContent(validatorsE);
	}

	/**
	 * Reads what addContent wrote; a missing element gives an empty list.
	 */
	protected List<ValidatorConfiguration> getValidators(Element e, String name) {
		List<ValidatorConfiguration> validators = new ArrayList<ValidatorConfiguration>();
		Element validatorsE = e.getChild(name);
		if (validatorsE != null) {
			// Only "validator" children are read, and other children of the element are ignored.
			for (Object o : validatorsE.getChildren("validator")) {
				Element validatorE = (Element) o;
				ValidatorConfiguration vc = new ValidatorConfiguration();
				vc.setImplClass(getString(validatorE, "implClass"));
				for (Object p : validatorE.getChildren("property")) {
					Map<String, String> property = new HashMap<String, String>();
					property.put("name", getString((Element) p, "name"));
					property.put("value", getString((Element) p, "value"));
					vc.getProperties().add(property);
				}
				validators.add(vc);
			}
		}
		return validators;
	}

	/**
	 * Maintenance information without a packaging type carries nothing and is not written.
	 */
	protected void addMaintenanceInfoContent(Element parent, String name, MaintenanceInfoTemplate info) {
		if (info != null && info.getPackageType() != null) {
			new MaintenanceInfoJDomMapping().toElement(parent, name, info);
		}
	}

	/**
	 * @return the maintenance information, or null when there is no such element
	 */
	protected MaintenanceInfoTemplate loadMaintenanceInfo(Element e) {
		// e is the maintenance element itself, not its parent, and null means there is none.
		return e == null ? null : (MaintenanceInfoTemplate) new MaintenanceInfoJDomMapping().fromElement(e);
	}

	/**
	 * Reads the "name", "label", "description" and "helpText" children.
	 */
	protected void loadTexts(BaseTemplate t, Element e) {
		t.setName(getString(e, "name"));
		t.setLabel(getString(e, "label"));
		t.setDescription(getString(e, "description"));
		t.setHelpText(getString(e, "helpText"));
	}

	/**
	 * Writes what loadTexts reads, in that order.
	 */
	protected void addTexts(Element e, BaseTemplate t) {
		addContent(e, "name", t.getName());
		addContent(e, "label", t.getLabel());
		addContent(e, "description", t.getDescription());
		addContent(e, "helpText", t.getHelpText());
	}
}
