package com.melnenix.echos.apptemplatesdk.api.template.data.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A validator a template asks for: its class and the properties to set on it, each a map with a
 * "name" and a "value" entry.
 */
public class ValidatorConfiguration {

	private String implClass;
	/**
	 * Final with no setter: callers fill it through getProperties(). ValidatorFactory reads each
	 * map's "name" and "value" entries.
	 */
	private final List<Map<String, String>> properties = new ArrayList<Map<String, String>>();

	public String getImplClass() {
		return implClass;
	}

	public void setImplClass(String implClass) {
		this.implClass = implClass;
	}

	public List<Map<String, String>> getProperties() {
		return properties;
	}
}
