package com.melnenix.echos.apptemplatesdk.api.template.data.common;

/**
 * A value an appliance template configures for a property of the given name.
 */
public class PropertyValue {

	/**
	 * Neither name nor value is checked here; both may be null.
	 */
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
