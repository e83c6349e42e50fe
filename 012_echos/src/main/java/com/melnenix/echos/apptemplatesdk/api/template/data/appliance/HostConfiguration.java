package com.melnenix.echos.apptemplatesdk.api.template.data.appliance;

/**
 * A logical host of an appliance template that modules are assigned to by name.
 */
public class HostConfiguration {

	private String hostConfigurationName;

	/**
	 * The name a module configuration's target host configuration name refers to.
	 */
	public String getHostConfigurationName() {
		return hostConfigurationName;
	}

	public void setHostConfigurationName(String hostConfigurationName) {
		this.hostConfigurationName = hostConfigurationName;
	}
}
