/*
 * Stand-in for the setting group metadata of the configuration-server client
 * (com.ibm.ssm.config.mgmt), which no registry serves: a named group of settings of one
 * application.
 */
package com.ibm.ssm.config.mgmt;

import java.util.ArrayList;
import java.util.List;

public class ConfigGroup {

	private String name;
	private String description;
	private Application application;
	private final List<ConfigMeta> configMetas = new ArrayList<ConfigMeta>();

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	/**
	 * Adds a setting; the settings keep the order they were added in.
	 */
	public void addConfigMeta(ConfigMeta configMeta) {
		configMetas.add(configMeta);
	}

	@Override
	public String toString() {
		return "ConfigGroup[" + name + " (" + description + "), " + configMetas.size() + " settings]";
	}
}
