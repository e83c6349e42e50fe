/*
 * Holds the settings for one named prompt (its type, a validation value with its type, and whether
 * it is required) and converts them to and from a promptConfig XML element. The Element
 * constructor reads the attributes that export writes. Equality and hash code depend only on the
 * prompt name, so two configurations differing only in type or validation count as equal.
 */
package com.jalvolio.or;

import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.xml.Element;

import java.io.Serializable;

public class PromptConfiguration implements Serializable, Exportable{

	private String _promptName;
	private String _promptType;
	private String _validationValue;
	private String _validationValueType;
	private boolean _required;
	
	/**
	 * Only the name is set; type and validation fields stay null and required defaults to true.
	 */
	public PromptConfiguration(String promptName) {
		_promptName = promptName;
		_required = true;
	}
	
	public PromptConfiguration(Element child) {
		_promptName = child.getAttribute("promptName").getValue();
		_promptType = child.getAttribute("promptType").getValue();
		_validationValue = child.getAttribute("validationValue").getValue();
		_validationValueType = child.getAttribute("validationValueType").getValue();
		// Only required is optional in the element; a missing attribute means required, matching
		// the name-only constructor.
		if (child.hasAttribute("required")) {
			_required = child.getAttribute("required").getBoolean();
		} else {
			_required = true;
		}
	}

	/*
	       (non-Javadoc)
	       @see com.jalvolio.config.importexport.Exportable#export()
	       @return XML <promptConfig> Element
	     */
	@Override
	public Element export() {
		return export(true);
	}
	
	/**
	 * exportReferences is not used, so both export overloads produce the same element.
	 */
	@Override
	public Element export(boolean exportReferences) {
		Element root = new Element("promptConfig");
		root.setAttribute("promptName", getPromptName());
		root.setAttribute("promptType", getPromptType());
		root.setAttribute("validationValue", getValidationValue());
		root.setAttribute("validationValueType", getValidationValueType());
		// Written as the text of the boolean, which the Element constructor reads back with
		// getBoolean.
		root.setAttribute("required", isRequired() + "");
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

	@Override
	public String toString() {
		return getPromptName();
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof PromptConfiguration) {
			PromptConfiguration that = (PromptConfiguration)o;
			// Compares names only.
			if (this.getPromptName().equals(that.getPromptName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the name through toString, which keeps it consistent with equals.
		return this.toString().hashCode();
	}
}
