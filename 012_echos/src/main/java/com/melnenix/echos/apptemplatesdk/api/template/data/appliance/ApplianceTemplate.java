/*
 * Holds an appliance template's data (version strings, configured property values, property
 * screens, host and application configurations, and a minimum version) and answers lookups over
 * those lists. The finders scan their list in stored order and return the first hit, or null if
 * none matches. Module lookups reach through each application configuration's own module list.
 * getTemplateKey combines the name, the template version and the packaging type of any attached
 * maintenance info, while setMaintenanceInfoTemplates limits which maintenance info may be
 * attached. Getters hand out the live lists and setters store the given list itself, so a caller's
 * edits change this template directly.
 */
package com.melnenix.echos.apptemplatesdk.api.template.data.appliance;

import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.MaintenanceInfoTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.DomainTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyScreenTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyValue;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplateKey;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplatePackagingType;
import com.melnenix.echos.common.utils.Version;

import java.util.ArrayList;
import java.util.List;

public class ApplianceTemplate extends DomainTemplate {
    private String templateVersion;
    private String templateFormatVersion;

    /**
     * The list fields start out empty, so the finders and getConfiguredModules can iterate on a
     * freshly built template before any setter has run.
     */
    private List<PropertyValue> configuredProperties = new ArrayList<PropertyValue>();
    private List<PropertyScreenTemplate> propertyScreens = new ArrayList<PropertyScreenTemplate>();
    private List<HostConfiguration> configuredHosts = new ArrayList<HostConfiguration>();
    private List<ApplicationConfiguration> configuredApplications = new ArrayList<ApplicationConfiguration>();
    private Version minEchosVersion = null;

    public ApplianceTemplate() {
        super();
        try {
            // Gives a template with no stated minimum an all-zero Version instead of the null the
            // field is declared with.
            minEchosVersion = new Version("0.0.0.0.0");
        }
        catch (Exception e) {
            // TODO: Report exception
        }
    }

    @Override
    public TemplateKey getTemplateKey() {
        // Without maintenance info the key uses FULL. With it, the maintenance info's own type is
        // used as is, even when that type is null. For example, no maintenance info gives (name,
        // templateVersion, Appliance, FULL).
        TemplatePackagingType packageType = TemplatePackagingType.FULL;
        if (getMaintenanceInfoTemplates() != null)
            packageType = getMaintenanceInfoTemplates().getPackageType();

        return new TemplateKey(name, templateVersion,
                TemplatePackageType.Appliance, packageType);
    }

    public List<PropertyValue> getConfiguredProperties() {
        return configuredProperties;
    }

    public void setConfiguredProperties(List<PropertyValue> configuredProperties) {
        this.configuredProperties = configuredProperties;
    }

    public List<PropertyScreenTemplate> getPropertyScreens() {
        return propertyScreens;
    }

    public void setPropertyScreens(List<PropertyScreenTemplate> propertyScreens) {
        this.propertyScreens = propertyScreens;
    }

    public List<HostConfiguration> getConfiguredHosts() {
        return configuredHosts;
    }

    public void setConfiguredHosts(List<HostConfiguration> configuredHosts) {
        this.configuredHosts = configuredHosts;
    }

    public List<ApplicationConfiguration> getConfiguredApplications() {
        return configuredApplications;
    }

    public List<ModuleConfiguration> getConfiguredModules() {
        // Builds a fresh list on each call by joining every application configuration's modules in
        // order. Adding to or removing from the result leaves the applications' own lists
        // unchanged, though the module objects themselves are shared.
        List<ModuleConfiguration> modules = new ArrayList<ModuleConfiguration>();
        for (ApplicationConfiguration aC : configuredApplications) {
            modules.addAll(aC.getConfiguredModules());
        }
        return modules;
    }

    public void setConfiguredApplications(
            List<ApplicationConfiguration> configuredApplications) {
        this.configuredApplications = configuredApplications;
    }

    public String getTemplateVersion() {
        return templateVersion;
    }

    public void setTemplateVersion(String templateVersion) {
        this.templateVersion = templateVersion;
    }

    public String getTemplateFormatVersion() {
        return templateFormatVersion;
    }

    public void setTemplateFormatVersion(String templateFormatVersion) {
        this.templateFormatVersion = templateFormatVersion;
    }

    /**
     * Find host configuration by name
     */
    public HostConfiguration findHostConfigurationByName(String name) {
        HostConfiguration match = null;

        // The name must be non-null because equals is called on it. A host entry whose name is
        // null simply doesn't match. The first host in list order with that name is returned.
        for (HostConfiguration hc : configuredHosts) {
            if (name.equals(hc.getHostConfigurationName())) {
                match = hc;
                break;
            }
        }
        return match;
    }

    /**
     * Search for a Application configurion applicable to a given application
     */
    public ApplicationConfiguration findApplicationConfiguration(String applicationName) {
        ApplicationConfiguration matchedConfiguration = null;

        // Compares in the opposite direction from the host lookup: equals is called on each stored
        // application name. A null argument therefore matches nothing, but each stored
        // configuration needs a non-null name.
        for (ApplicationConfiguration ac : configuredApplications) {
            if (ac.getApplicationName().equals(applicationName)) {
                matchedConfiguration = ac;
                break;
            }
        }
        return matchedConfiguration;
    }

    /**
     * Search for a Application configurion applicable to a given application
     */
    public ApplicationConfiguration findApplicationConfiguration(TemplateKey applicationTemplateKey) {
        ApplicationConfiguration matchedConfiguration = null;

        for (ApplicationConfiguration ac : configuredApplications) {
            // Matching is left to each configuration's isApplicableForApplication, and the first
            // configuration in list order that accepts the key wins.
            if (ac.isApplicableForApplication(applicationTemplateKey)) {
                matchedConfiguration = ac;
                break;
            }
        }
        return matchedConfiguration;
    }

    /**
     * Search for a Module configurion applicable to a given module
     */
    public ModuleConfiguration findModuleConfiguration(String moduleName, String templateName) {
        // The probe carries only a module name and a template name. List.indexOf uses equals, so
        // what counts as a match depends on ModuleConfiguration's equals.
        ModuleConfiguration searchCrit = new ModuleConfiguration();
        searchCrit.setModuleName(moduleName);
        searchCrit.setModuleTemplateName(templateName);
        ModuleConfiguration matchedConfiguration = null;
        int index;

        // Applications are searched in order and the first hit ends the search. If the same module
        // appears under several applications, the entry from the earliest application is returned.
        for (ApplicationConfiguration applicationConfiguration : configuredApplications) {
            index = applicationConfiguration.getConfiguredModules().indexOf(searchCrit);
            if (index > -1) {
                matchedConfiguration = applicationConfiguration.getConfiguredModules().get(index);
                break;
            }
        }
        return matchedConfiguration;
    }

    /**
     * Search for a Module configurion applicable to a given module
     */
    public ModuleConfiguration findModuleConfiguration(String moduleName) {
        // Matches on module name alone, ignoring the template name, and returns the first match
        // across all applications. Each stored module needs a non-null name because equals is
        // called on it.
        for (ApplicationConfiguration applicationConfiguration : configuredApplications) {
            for (ModuleConfiguration mc : applicationConfiguration.getConfiguredModules()) {
                if (mc.getModuleName().equals(moduleName))
                    return mc;
            }
        }
        return null;
    }

    /**
     * Search the property screens for a property template with a matching name
     */
    public PropertyTemplate findAppliancePropertyTemplateByName(String name) {
        PropertyTemplate match = null;
        // A null name returns null at once, before any screen is searched.
        if (name == null) {
          return match;
        }
        // Each screen does its own search, and the loop stops at the first screen that returns a
        // template. Screen order therefore decides which of two same-named properties is found.
        for (PropertyScreenTemplate s : getPropertyScreens()) {
            match = s.findPropertyTemplateByName(name);
            if (match != null) {
              break;
            }
        }
        return match;
    }

    public Version getMinEchosVersion() {
        return minEchosVersion;
    }

    public void setMinEchosVersion(String minEchosVersion) {
        // Parses the string into a new Version on each call, replacing the previous value
        // outright.
        this.minEchosVersion = new Version(minEchosVersion);
    }

    @Override
    public void setMaintenanceInfoTemplates(
            MaintenanceInfoTemplate maintenanceInfoTemplate) {
        // A null maintenance info skips both checks and goes straight to the superclass setter.
        if (maintenanceInfoTemplate != null) {
            String maxVer =  maintenanceInfoTemplate.getPrereqMaxVersion();
            String minVer =  maintenanceInfoTemplate.getPrereqMinVersion();
            TemplatePackagingType pType = maintenanceInfoTemplate.getPackageType();
            // Setting either bound, or both, is rejected.
            if (maxVer != null || minVer != null) {
                throw new IllegalArgumentException("Max and min verson information cannot be specified for an appliance.");
            }
            // A null packaging type passes this check. For example, ECHOS_PATCH and FULL are
            // accepted, and any other non-null type throws.
            if (pType != null && !pType.equals(TemplatePackagingType.ECHOS_PATCH) &&
                    !pType.equals(TemplatePackagingType.FULL)) {
                throw new IllegalArgumentException(
                        "Packaging type for appliance templates can be either FULL or ECHOS_PATCH.");
            }
        }
        // Reached only after both checks pass, so a rejected maintenance info never replaces the
        // one already held.
        super.setMaintenanceInfoTemplates(maintenanceInfoTemplate);
    }
}
