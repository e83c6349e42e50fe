/*
 * Holds the settings of one module within an application of an appliance template; the settings
 * are filled through setters and looked up by name through ApplicationConfiguration. equals and
 * hashCode define identity by module name plus module template name, so hashed collections treat
 * configurations sharing those two values as duplicates.
 */
package com.melnenix.echos.apptemplatesdk.api.template.data.appliance;

import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyValue;

import java.util.List;

/**
 * How an appliance template uses a module of an application: its name, module template, target
 * host and preset property values. Two configurations are equal when module name and module
 * template name are.
 */
public class ModuleConfiguration {

	private String moduleName;
	private String moduleShortName;
	private String label;
	private String description;
	private String helpText;
	private String moduleTemplateName;
	private String targetHostConfigurationName;
	private Integer targetHostIpAddressIndex;
	/**
	 * These Boolean flags return null when unset; no default is applied here.
	 */
	private Boolean required;
	private Boolean doStart;
	/**
	 * Kept as the array passed in, without copying, so later changes to that array show here.
	 */
	private Integer[] installationOrder;
	private Boolean selectedByDefault;
	/**
	 * Starts null, unlike the property list in ApplicationConfiguration, until a setter assigns
	 * it.
	 */
	private List<PropertyValue> configuredProperties;

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getModuleShortName() {
		return moduleShortName;
	}

	public void setModuleShortName(String moduleShortName) {
		this.moduleShortName = moduleShortName;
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

	public String getModuleTemplateName() {
		return moduleTemplateName;
	}

	public void setModuleTemplateName(String moduleTemplateName) {
		this.moduleTemplateName = moduleTemplateName;
	}

	public String getTargetHostConfigurationName() {
		return targetHostConfigurationName;
	}

	public void setTargetHostConfigurationName(String targetHostConfigurationName) {
		this.targetHostConfigurationName = targetHostConfigurationName;
	}

	public Integer getTargetHostIpAddressIndex() {
		return targetHostIpAddressIndex;
	}

	public void setTargetHostIpAddressIndex(Integer targetHostIpAddressIndex) {
		this.targetHostIpAddressIndex = targetHostIpAddressIndex;
	}

	public Boolean isRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public Boolean isDoStart() {
		return doStart;
	}

	public void setDoStart(Boolean doStart) {
		this.doStart = doStart;
	}

	public Integer[] getInstallationOrder() {
		return installationOrder;
	}

	public void setInstallationOrder(Integer[] installationOrder) {
		this.installationOrder = installationOrder;
	}

	public Boolean isSelectedByDefault() {
		return selectedByDefault;
	}

	public void setSelectedByDefault(Boolean selectedByDefault) {
		this.selectedByDefault = selectedByDefault;
	}

	public List<PropertyValue> getConfiguredProperties() {
		return configuredProperties;
	}

	public void setConfiguredProperties(List<PropertyValue> configuredProperties) {
		this.configuredProperties = configuredProperties;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ModuleConfiguration)) {
			return false;
		}
		ModuleConfiguration other = (ModuleConfiguration) o;
		// String.valueOf turns null into the text "null", so two configurations with null names
		// compare equal, and a null module name also equals the literal name "null".
		return String.valueOf(moduleName).equals(String.valueOf(other.moduleName))
				&& String.valueOf(moduleTemplateName).equals(String.valueOf(other.moduleTemplateName));
	}

	@Override
	public int hashCode() {
		// Uses only the module name, which equal configurations share, so it agrees with equals.
		// Configurations for one module name with different templates are unequal but get the same
		// hash.
		return String.valueOf(moduleName).hashCode();
	}
}
