/*
 * Describes a named group of property templates, with an enabled flag that starts as true and an
 * optional expression for enabling it.
 */
package com.melnenix.echos.apptemplatesdk.api.template.data.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of property templates on a screen.
 */
public class PropertyGroupTemplate extends BaseTemplate {

	private Boolean enabled = Boolean.TRUE;
	private String enableIfExpression;
	private List<PropertyTemplate> properties = new ArrayList<PropertyTemplate>();

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public String getEnableIfExpression() {
		return enableIfExpression;
	}

	public void setEnableIfExpression(String enableIfExpression) {
		this.enableIfExpression = enableIfExpression;
	}

	public List<PropertyTemplate> getProperties() {
		return properties;
	}

	/**
	 * Stores the given list without copying; PropertyScreenTemplate's lookups by name walk this
	 * list.
	 */
	public void setProperties(List<PropertyTemplate> properties) {
		this.properties = properties;
	}
}
