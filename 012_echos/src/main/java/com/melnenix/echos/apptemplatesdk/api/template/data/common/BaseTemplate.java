/*
 * Supplies the name, texts and validator list that its subclasses share, through plain getters and
 * setters.
 */
package com.melnenix.echos.apptemplatesdk.api.template.data.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields shared by all templates: name, texts and validators.
 */
public abstract class BaseTemplate implements Template {

	/**
	 * Protected, so subclasses may assign the name directly without the setter.
	 */
	protected String name;
	private String label;
	private String description;
	private String helpText;
	private List<ValidatorConfiguration> validators = new ArrayList<ValidatorConfiguration>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHelpText() {
		return helpText;
	}

	public void setHelpText(String helpText) {
		this.helpText = helpText;
	}

	public List<ValidatorConfiguration> getValidators() {
		return validators;
	}

	/**
	 * Null is taken as no validators.
	 */
	public void setValidators(List<ValidatorConfiguration> validators) {
		// Replacing null with an empty list keeps getValidators non-null, as Template requires,
		// and keeps addValidator from failing.
		this.validators = validators != null ? validators : new ArrayList<ValidatorConfiguration>();
	}

	public void addValidator(ValidatorConfiguration validator) {
		// Adds to the list last passed to setValidators, which is stored without copying, so the
		// caller's list changes too.
		validators.add(validator);
	}
}
