/*
 * Root of a configuration tree: applications are its child nodes, found by type through
 * selectChildren, and modules sit under each application. The appliance template, read through
 * getTemplate, drives building and defaults. addApplication looks up the application's
 * configuration in it for the short name and modules, and getHostAssignments builds one assignment
 * per configured host. updateConfiguredProperties copies configured values down to appliance,
 * application and module properties. The appliance also hands out node ids from nextNodeId, and
 * checkParentNodeType rejects any parent.
 */
package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplianceTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplicationConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.HostConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ModuleConfiguration;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyValue;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplateKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Appliance
 * 
 *  The root node of a configuration: its applications and appliance-wide properties. An
 *  {@link ApplianceTemplate} is the template of this node. The appliance also hands out the ids
 *  of all nodes below it.
 */
public class Appliance extends Component implements IdGenerator {

    private TemplateKey templateKey;
    private Long applianceId;
    private String applianceGUID;
    private Long createdFromApplianceId;
    /**
     * The next id generateNodeId returns. Null means no id has been handed out yet, in which case
     * the first id is 1.
     */
    private Integer nextNodeId;
    private boolean fromImport = false;
    private boolean allowSecureFieldPersistence = false;

    /**
     * Returns the current value, then increments it. On a fresh appliance, three calls return 1, 2
     * and 3, leaving nextNodeId at 4. Setting a saved value with setNextNodeId continues that
     * sequence, while null restarts it at 1.
     */
    public Integer generateNodeId() {
        if (nextNodeId == null) {
            nextNodeId = 1;
        }
        return nextNodeId++;
    }

    public ApplianceTemplate getApplianceTemplate() {
        return (ApplianceTemplate) getTemplate();
    }

    /**
     * Builds a new list on each call from the Application children, so changing the list does not
     * add or remove children.
     */
    public List<Application> getApplications() {
        List<Application> applications = new ArrayList<Application>();
        for (Node n : selectChildren(Application.class)) {
            applications.add((Application) n);
        }
        return applications;
    }

    /**
     * Creates an application from its template under the given name and adds it, with the
     * modules its application configuration in the appliance template names.
     */
    public void addApplication(ApplicationTemplate applicationTemplate, String name) {
        // Without a configuration of this name in the appliance template, the short name is the
        // full name and no modules are added.
        ApplicationConfiguration ac = getApplianceTemplate().findApplicationConfiguration(name);
        String shortName = ac != null ? ac.getApplicationShortName() : name;
        Application application = Application.newInstance(applicationTemplate, name, shortName, this,
                getEnabledPropertiesMap());
        addChild(application);
        if (ac != null && ac.getConfiguredModules() != null) {
            for (ModuleConfiguration mc : ac.getConfiguredModules()) {
                // Each module's template is looked up in the application template by the template
                // name given in the module configuration.
                application.addModule(mc.getModuleName(),
                        applicationTemplate.findModuleTemplateByName(mc.getModuleTemplateName()), this, mc);
            }
        }
    }

    /**
     * Filters getApplications by isActive and keeps their order.
     */
    public List<Application> getAllActiveApplication() {
        List<Application> active = new ArrayList<Application>();
        for (Application a : getApplications()) {
            if (a.isActive()) {
                active.add(a);
            }
        }
        return active;
    }

    /**
     * Returns the first application whose name equals the given one, or null when there is none,
     * including for a null name.
     */
    public Application findApplicationByName(String name) {
        for (Application a : getApplications()) {
            if (a.getName().equals(name)) {
                return a;
            }
        }
        return null;
    }

    /**
     * @return the applications whose template key has the given template name
     */
    public List<Application> findApplicationByTemplateName(String templateName) {
        List<Application> found = new ArrayList<Application>();
        for (Application a : getApplications()) {
            // Applications without a template key are skipped. Several applications can share a
            // template name, which is why the result is a list.
            if (a.getTemplateKey() != null && a.getTemplateKey().getName().equals(templateName)) {
                found.add(a);
            }
        }
        return found;
    }

    /**
     * Returns null when no application has this name; otherwise it returns whatever
     * findModuleByName gives.
     */
    public Module findModule(String applicationName, String moduleName) {
        Application a = findApplicationByName(applicationName);
        return a != null ? a.findModuleByName(moduleName) : null;
    }

    public List<Module> getAllModules() {
        List<Module> modules = new ArrayList<Module>();
        for (Application a : getApplications()) {
            modules.addAll(a.getModules());
        }
        return modules;
    }

    /**
     * One host assignment per host configuration of the appliance template.
     */
    public List<HostAssignment> getHostAssignments() {
        List<HostAssignment> assignments = new ArrayList<HostAssignment>();
        // Assignments are new objects on every call, built from the template's host configurations
        // in their order.
        for (HostConfiguration hc : getApplianceTemplate().getConfiguredHosts()) {
            assignments.add(new HostAssignment(this, hc));
        }
        return assignments;
    }

    /**
     * Sets the values the appliance template configures, at appliance, application and module
     * level, on the properties of the same name.
     * 
     * @param overwrite false to leave properties that already have a value alone
     */
    public void updateConfiguredProperties(boolean overwrite) {
        // Appliance-level values are applied first. Then, for each application that has a
        // configuration, its own values are applied, followed by those of each of its modules that
        // has one. Applications and modules without a configuration keep their properties
        // unchanged.
        ApplianceTemplate at = getApplianceTemplate();
        applyConfiguredProperties(this, at.getConfiguredProperties(), overwrite);
        for (Application a : getApplications()) {
            ApplicationConfiguration ac = at.findApplicationConfiguration(a.getName());
            if (ac == null) {
                continue;
            }
            applyConfiguredProperties(a, ac.getConfiguredProperties(), overwrite);
            for (Module m : a.getModules()) {
                ModuleConfiguration mc = ac.findModuleConfigurationByModuleName(m.getName());
                if (mc != null) {
                    applyConfiguredProperties(m, mc.getConfiguredProperties(), overwrite);
                }
            }
        }
    }

    private static void applyConfiguredProperties(Component c, List<PropertyValue> values, boolean overwrite) {
        // A level with no configured values is skipped.
        if (values == null) {
            return;
        }
        for (PropertyValue pv : values) {
            for (Property p : c.getAllLocalProperties()) {
                // Every local property with the value's name is set, not just the first one found.
                // If two configured values share a name and overwrite is true, the later one wins.
                // If overwrite is false, the first non-null value wins, because it makes the raw
                // value non-null.
                if (p.getName().equals(pv.getName()) && (overwrite || p.getRawValue() == null)) {
                    p.setRawValue(pv.getValue());
                }
            }
        }
    }

    public TemplateKey getTemplateKey() {
        return templateKey;
    }

    public void setTemplateKey(TemplateKey templateKey) {
        this.templateKey = templateKey;
    }

    public Long getApplianceId() {
        return applianceId;
    }

    public void setApplianceId(Long applianceId) {
        this.applianceId = applianceId;
    }

    public String getApplianceGUID() {
        return applianceGUID;
    }

    public void setApplianceGUID(String applianceGUID) {
        this.applianceGUID = applianceGUID;
    }

    public Long getCreatedFromApplianceId() {
        return createdFromApplianceId;
    }

    public void setCreatedFromApplianceId(Long createdFromApplianceId) {
        this.createdFromApplianceId = createdFromApplianceId;
    }

    public Integer getNextNodeId() {
        return nextNodeId;
    }

    public void setNextNodeId(Integer nextNodeId) {
        this.nextNodeId = nextNodeId;
    }

    public boolean isFromImport() {
        return fromImport;
    }

    public void setFromImport(boolean fromImport) {
        this.fromImport = fromImport;
    }

    /**
     * When true, host passwords are written (encrypted) to the configuration XML.
     */
    public boolean isAllowSecureFieldPersistence() {
        return allowSecureFieldPersistence;
    }

    public void setAllowSecureFieldPersistence(boolean allowSecureFieldPersistence) {
        this.allowSecureFieldPersistence = allowSecureFieldPersistence;
    }

    /**
     * Throws for any node given, so any check of a parent for the appliance fails.
     */
    @Override
    public void checkParentNodeType(Node node) {
        throw new IllegalArgumentException(Appliance.class.getSimpleName() + " is a root node and has no parent.");
    }
}
