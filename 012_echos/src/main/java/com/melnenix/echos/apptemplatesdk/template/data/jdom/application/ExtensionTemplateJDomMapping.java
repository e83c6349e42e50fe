/*
 * Converts between an ExtensionTemplate and a JDOM element. Property groups are written and read
 * directly under the template element, with no container. Both directions enforce one rule: a
 * property group may not hold an extension package property. Writing checks the template objects,
 * while reading checks each raw properties element before mapping its group; a breach raises
 * ExtensionTemplateJDomValidationException. One shared PropertyGroupTemplateJDomMapping converts
 * every group.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.application;

import com.melnenix.echos.apptemplatesdk.api.template.data.application.ExtensionTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.ExtensionPackagePropertyTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyGroupTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyTemplate;
import com.melnenix.echos.apptemplatesdk.template.data.jdom.ExtensionTemplateJDomValidationException;
import com.melnenix.echos.apptemplatesdk.template.data.jdom.common.CommonJDomMapping;
import com.melnenix.echos.apptemplatesdk.template.data.jdom.common.PropertyGroupTemplateJDomMapping;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

public class ExtensionTemplateJDomMapping extends CommonJDomMapping {

	private final PropertyGroupTemplateJDomMapping m = new PropertyGroupTemplateJDomMapping();

	@Override
	public Object fromElement(Element e) {
		return this.loadExtensionTemplate(e);
	}

	@Override
	public Element toElement(String elementName, Object o) {
		return this.toElement(null, elementName, o);
	}

	@Override
	public Element toElement(Element parent, String elementName, Object o) {
		Element e = new Element(elementName);
		ExtensionTemplate t = (ExtensionTemplate) o;
		this.addContent(e, "name", t.getName());
		this.addContent(e, "label", t.getLabel());
		this.addContent(e, "description", t.getDescription());
		this.addContent(e, "templateVersion", t.getTemplateVersion());
		this.addContent(e, "templateFormatVersion", t.getTemplateFormatVersion());

		this.addMaintenanceInfoContent(e, "maintenanceInfo", t.getMaintenanceInfoTemplates());
		// The check runs before any group is written, so a rejected template adds no property
		// group output. The scalar fields are already on the detached element, but it is never
		// returned.
		this.validatePropertyTemplate(t.getPropertyGroupTemplates());

		if (t.getPropertyGroupTemplates() != null) {
			for (PropertyGroupTemplate pgt : t.getPropertyGroupTemplates()) {
				m.toElement(e, "propertyGroup", pgt);
			}
		}

		if (parent != null) {
			parent.addContent(e);
		}
		return e;
	}

	private ExtensionTemplate loadExtensionTemplate(Element e) {

		ExtensionTemplate t = new ExtensionTemplate();
		t.setName(this.getString(e, "name"));
		t.setLabel(this.getString(e, "label"));
		t.setDescription(this.getString(e, "description"));
		t.setTemplateVersion(this.getString(e, "templateVersion"));
		t.setTemplateFormatVersion(this.getString(e, "templateFormatVersion"));

		Element maintenanceInfoElement = e.getChild("maintenanceInfo");
		t.setMaintenanceInfoTemplates(loadMaintenanceInfo(maintenanceInfoElement));

		// getChildren returns JDOM's raw list, which is assigned here to List<Object>.
		List<Object> os = e.getChildren("propertyGroup");
		List<PropertyGroupTemplate> pgts = new ArrayList<PropertyGroupTemplate>();
		for (Object o : os) {
			if (o != null) {
				// Validation runs on the raw element before mapping, so an offending group is
				// rejected before it becomes an object.
				this.validatePropertyGroupElement((Element) o);
				PropertyGroupTemplate pgt = (PropertyGroupTemplate) m.fromElement((Element) o);
				pgts.add(pgt);
			}
			// The same list object is set on each pass, so after the loop it holds every group.
			// With no propertyGroup children the setter is never called.
			t.setPropertyGroupTemplate(pgts);
		}
		return t;
	}

	@SuppressWarnings("unchecked")
	private void validatePropertyGroupElement(Element propertyGroupElement) {

		// Only direct extensionPackageProperty children of each properties element are checked. A
		// single match in any of them fails the whole read.
		List<Element> properties = propertyGroupElement.getChildren("properties");
		for (Element e : properties) {
			if (e.getChildren("extensionPackageProperty").size() > 0) {
				throw new ExtensionTemplateJDomValidationException("Extension packages may not contain references to other extension packages.");
			}
		}

	}

	/**
	 * A null list is allowed. Each group's getProperties must not return null, because it is
	 * iterated directly.
	 */
	private void validatePropertyTemplate(List<PropertyGroupTemplate> pgts) {
		if (pgts == null) {
			return;
		}
		for (PropertyGroupTemplate pgt : pgts) {
			List<PropertyTemplate> pts = pgt.getProperties();
			for (PropertyTemplate pt : pts) {
				if (pt instanceof ExtensionPackagePropertyTemplate) {
					throw new ExtensionTemplateJDomValidationException("Extension packages may not contain references to other extension packages.");
				}
			}
		}
	}
}
