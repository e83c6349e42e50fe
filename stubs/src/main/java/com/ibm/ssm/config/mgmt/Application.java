/*
 * Stand-in for the application metadata of the configuration-server client
 * (com.ibm.ssm.config.mgmt), which no registry serves: an application and its groups of
 * settings.
 */
package com.ibm.ssm.config.mgmt;

import java.util.ArrayList;
import java.util.List;

public class Application {

	private String name;
	private final List<ConfigGroup> configGroups = new ArrayList<ConfigGroup>();

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Adds a group; the groups keep the order they were added in.
	 */
	public void addConfigGroup(ConfigGroup configGroup) {
		configGroups.add(configGroup);
	}

	@Override
	public String toString() {
		return "Application[" + name + ", " + configGroups.size() + " groups]";
	}
}
