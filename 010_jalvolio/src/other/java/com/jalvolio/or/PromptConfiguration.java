/*
 * Holds the settings for one named query prompt (required flag, prompt type, validation value and
 * its type) and converts them to and from a "promptConfig" XML element. The required flag defaults
 * to true when built from a name alone or when the XML has no "required" attribute.
 */
package com.jalvolio.or;

import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.xml.Element;

import java.io.Serializable;

public class PromptConfiguration implements Serializable, Exportable {

	private String	_promptName;
	private boolean	_required;
	private String	_promptType;
	private String	_validationValue;
	private String	_validationValueType;

	/**
	 * Constructor.
	 * 
	 * @param promptName Name of the prompt represented by this object
	 */
	public PromptConfiguration(String promptName) {
		_promptName = promptName;
		_required = true;
	}

	/**
	 * Constructor used to restore the object from XML.
	 * 
	 * @param child XML to restore from
	 */
	public PromptConfiguration(Element child) {
		_promptName = child.getAttribute("promptName").getValue();
		_promptType = child.getAttribute("promptType").getValue();
		_validationValue = child.getAttribute("validationValue").getValue();
		_validationValueType = child.getAttribute("validationValueType").getValue();

		if (child.hasAttribute("required")) {
			_required = child.getAttribute("required").getBoolean();
		} else {
			_required = true;
		}
	}

	public Element export() {
		return export(true);
	}

	public Element export(boolean exportReferences) {
		Element root = new Element("promptConfig");
		root.setAttribute("promptName", getPromptName());
		root.setAttribute("promptType", getPromptType());
		root.setAttribute("validationValue", getValidationValue());
		root.setAttribute("validationValueType", getValidationValueType());
		// The flag is always written as the text "true" or "false", which the XML constructor
		// reads back through getBoolean.
		root.setAttribute("required", "" + isRequired());
		return root;
	}

	public String getPromptName() {
		return _promptName;
	}

	public void setPromptName(String promptName) {
		_promptName = promptName;
	}

	public String getPromptType() {
		return _promptType;
	}

	public void setPromptType(String promptType) {
		_promptType = promptType;
	}

	public boolean isRequired() {
		return _required;
	}

	public void setRequired(boolean required) {
		_required = required;
	}

	public String getValidationValue() {
		return _validationValue;
	}

	public void setValidationValue(String validationValue) {
		_validationValue = validationValue;
	}

	public String getValidationValueType() {
		return _validationValueType;
	}

	public void setValidationValueType(String validationValueType) {
		_validationValueType = validationValueType;
	}

	public String toString() {
		return getPromptName();
	}

	/**
	 * @{inheritDoc}
	 */
	public boolean equals(Object o) {
		if (o == null) return false;
		if (o instanceof PromptConfiguration) {
			PromptConfiguration that = (PromptConfiguration) o;
			// Only the prompt names are compared; type, validation settings and the required flag
			// play no part, so two configurations with the same name count as equal in sets and
			// maps.
			if (getPromptName().equals(that.getPromptName())) return true;
		}
		return false;
	}

	/**
	 * @{inheritDoc}
	 */
	public int hashCode() {
		// toString returns the prompt name, so this hash depends on the same single field as
		// equals, keeping equal objects at equal hash codes.
		return toString().hashCode();
	}
}
