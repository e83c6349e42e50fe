/*
 * Converts a property group template to and from a JDOM element. fromElement reads the shared
 * texts, the enabled flag (true when absent), the enable-if expression and the validators. It then
 * turns each child of the optional "properties" element into a property template, choosing the
 * kind by element name. toElement writes the same fields, plus one child per property in list
 * order. Text properties go wholly through the shared text mapping, while attachment and
 * extension-package properties use it for their common fields and add their own.
 */
package com.melnenix.echos.apptemplatesdk.template.data.jdom.common;

import com.melnenix.echos.apptemplatesdk.api.template.data.common.AttachmentPropertyTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.ExtensionPackagePropertyTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyGroupTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TextPropertyTemplate;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;

/**
 * Maps a PropertyGroupTemplate. Its "properties" element holds "textProperty",
 * "attachmentProperty" (with a "filename") and "extensionPackageProperty" (with its
 * "allowedExtensionTemplateVersions") elements.
 */
public class PropertyGroupTemplateJDomMapping extends CommonJDomMapping {

	/**
	 * Shared text-property mapping; besides text properties it also reads and writes the fields
	 * common to all properties, so those fields are defined in one place for all three kinds.
	 */
	private final TextPropertyTemplateJDomMapping textMapping = new TextPropertyTemplateJDomMapping();

	@Override
	public Object fromElement(Element e) {
		PropertyGroupTemplate t = new PropertyGroupTemplate();
		loadTexts(t, e);
		t.setEnabled(getBoolean(e, "enabled", true));
		t.setEnableIfExpression(getString(e, "enableIfExpression"));
		t.setValidators(getValidators(e, "validators"));
		List<PropertyTemplate> properties = new ArrayList<PropertyTemplate>();
		Element propertiesE = e.getChild("properties");
		// Without a "properties" element the group still gets an empty list, not null.
		if (propertiesE != null) {
			for (Object o : propertiesE.getChildren()) {
				// Children are read in document order, and every child must be one of the three
				// known property elements or loadProperty throws.
				properties.add(loadProperty((Element) o));
			}
		}
		t.setProperties(properties);
		return t;
	}

	/**
	 * Dispatches on the element name; these names must match the ones addProperty writes, or a
	 * saved group cannot be read back, and an unknown name ends in a RuntimeException.
	 */
	private PropertyTemplate loadProperty(Element e) {
		if ("textProperty".equals(e.getName())) {
			return (PropertyTemplate) textMapping.fromElement(e);
		}
		if ("attachmentProperty".equals(e.getName())) {
			AttachmentPropertyTemplate p = new AttachmentPropertyTemplate();
			// Fills the fields every property shares before the attachment-only filename is read.
			textMapping.loadProperty(p, e);
			p.setFilename(getString(e, "filename"));
			return p;
		}
		if ("extensionPackageProperty".equals(e.getName())) {
			ExtensionPackagePropertyTemplate p = new ExtensionPackagePropertyTemplate();
			textMapping.loadProperty(p, e);
			List<String> versions = new ArrayList<String>();
			// Each repeated "allowedExtensionTemplateVersions" child adds one version in document
			// order; with none the list is empty.
			for (Object v : e.getChildren("allowedExtensionTemplateVersions")) {
				versions.add(((Element) v).getText());
			}
			p.setAllowedExtensionTemplateVersions(versions);
			return p;
		}
		throw new RuntimeException("Unsupported property element: " + e.getName());
	}

	@Override
	public Element toElement(String elementName, Object o) {
		// Builds a detached element; the three-argument form attaches it to a parent only when one
		// is given.
		return toElement(null, elementName, o);
	}

	@Override
	public Element toElement(Element parent, String elementName, Object o) {
		PropertyGroupTemplate t = (PropertyGroupTemplate) o;
		Element e = new Element(elementName);
		addTexts(e, t);
		addContent(e, "enabled", t.getEnabled());
		addContent(e, "enableIfExpression", t.getEnableIfExpression());
		addContent(e, "validators", t.getValidators());
		// The "properties" element is written even for a group with no properties, which
		// fromElement then reads back as an empty list.
		Element propertiesE = new Element("properties");
		for (PropertyTemplate p : t.getProperties()) {
			addProperty(propertiesE, p);
		}
		e.addContent(propertiesE);
		// The element is attached only after it is complete; with a null parent the caller just
		// gets it back.
		if (parent != null) {
			parent.addContent(e);
		}
		return e;
	}

	private void addProperty(Element parent, PropertyTemplate p) {
		// Each branch writes the element name loadProperty expects, so adding a property kind
		// needs a branch in both methods; an unknown kind throws.
		if (p instanceof TextPropertyTemplate) {
			// Here the text mapping attaches the element to parent itself, while the other two
			// branches build their element and attach it explicitly.
			textMapping.toElement(parent, "textProperty", p);
		} else if (p instanceof AttachmentPropertyTemplate) {
			Element e = new Element("attachmentProperty");
			textMapping.addPropertyContent(e, p);
			addContent(e, "filename", ((AttachmentPropertyTemplate) p).getFilename());
			parent.addContent(e);
		} else if (p instanceof ExtensionPackagePropertyTemplate) {
			Element e = new Element("extensionPackageProperty");
			textMapping.addPropertyContent(e, p);
			for (String v : ((ExtensionPackagePropertyTemplate) p).getAllowedExtensionTemplateVersions()) {
				addContent(e, "allowedExtensionTemplateVersions", v);
			}
			parent.addContent(e);
		} else {
			throw new RuntimeException("Unsupported property template: " + p.getClass().getName());
		}
	}
}
