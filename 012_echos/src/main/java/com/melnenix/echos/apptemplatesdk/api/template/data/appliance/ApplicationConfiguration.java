/*
 * Holds the settings of one application within an appliance template, filled through its setters.
 * The list fields start empty, but the setters may replace them with null, which the two lookup
 * methods accept. findModuleConfigurationByModuleName picks a module setting by name.
 * isApplicableForApplication tests a template key against the template name and the version list.
 */
package com.melnenix.echos.apptemplatesdk.api.template.data.appliance;

import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyValue;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplateKey;

import java.util.ArrayList;
import java.util.List;

/**
 * How an appliance template uses an application: its name, application template and allowed
 * template versions, modules and preset property values.
 */
public class ApplicationConfiguration {

	private String applicationName;
	private String applicationShortName;
	/**
	 * Compared with the name of a template key in isApplicableForApplication.
	 */
	private String applicationTemplateName;
	private String label;
	private String description;
	private String helpText;
	private Boolean required;
	/**
	 * Versions are matched by exact string equality with the key's version, so "1.0" does not
	 * match "1.0.0".
	 */
	private List<String> allowedApplicationTemplateVersions = new ArrayList<String>();
	private List<ModuleConfiguration> configuredModules = new ArrayList<ModuleConfiguration>();
	private List<PropertyValue> configuredProperties = new ArrayList<PropertyValue>();

	public String getApplicationName() {
		return applicationName;
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}

	public String getApplicationShortName() {
		return applicationShortName;
	}

	public void setApplicationShortName(String applicationShortName) {
		this.applicationShortName = applicationShortName;
	}

	public String getApplicationTemplateName() {
		return applicationTemplateName;
	}

	public void setApplicationTemplateName(String applicationTemplateName) {
		this.applicationTemplateName = applicationTemplateName;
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

	/**
	 * Returns the Boolean as stored, so null when the template never set it.
	 */
	public Boolean isRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public List<String> getAllowedApplicationTemplateVersions() {
		return allowedApplicationTemplateVersions;
	}

	public void setAllowedApplicationTemplateVersions(List<String> allowedApplicationTemplateVersions) {
		this.allowedApplicationTemplateVersions = allowedApplicationTemplateVersions;
	}

	public List<ModuleConfiguration> getConfiguredModules() {
		return configuredModules;
	}

	public void setConfiguredModules(List<ModuleConfiguration> configuredModules) {
		this.configuredModules = configuredModules;
	}

	public List<PropertyValue> getConfiguredProperties() {
		return configuredProperties;
	}

	public void setConfiguredProperties(List<PropertyValue> configuredProperties) {
		this.configuredProperties = configuredProperties;
	}

	/**
	 * Returns the first module configuration whose name equals moduleName, or null when none
	 * matches or the module list was set to null. A null moduleName matches nothing, since
	 * String.equals is false for null.
	 */
	public ModuleConfiguration findModuleConfigurationByModuleName(String moduleName) {
		if (configuredModules != null) {
			for (ModuleConfiguration mc : configuredModules) {
				if (mc.getModuleName().equals(moduleName)) {
					return mc;
				}
			}
		}
		return null;
	}

	/**
	 * True for an application template of this configuration's template name in one of the
	 * allowed versions; with no allowed versions listed, any version is allowed.
	 */
	public boolean isApplicableForApplication(TemplateKey key) {
		// Example: template name "web" with allowed versions ["1.0", "1.1"] accepts the key
		// ("web", "1.1", Application) but rejects ("web", "1.2", Application). A key whose package
		// type is not Application fails at the first test.
		return key.getPackageType() == TemplatePackageType.Application
				&& key.getName().equals(applicationTemplateName)
				&& (allowedApplicationTemplateVersions == null || allowedApplicationTemplateVersions.isEmpty()
						|| allowedApplicationTemplateVersions.contains(key.getVersion()));
	}
}
