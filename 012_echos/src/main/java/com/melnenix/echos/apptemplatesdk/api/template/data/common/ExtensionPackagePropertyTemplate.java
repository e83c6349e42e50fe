/*
 * Property template for an extension package that is always optional and hidden in the UI. Its
 * property groups come from the newest matching extension template in a template repository. The
 * repository is found on the first getPropertyGroupTemplates call: first the thread-local one that
 * ModuleValidationDriver.run publishes, otherwise the static default. Once found, it is cached in
 * the instance.
 */
package com.melnenix.echos.apptemplatesdk.api.template.data.common;

import com.melnenix.echos.apptemplatesdk.api.repository.TemplateRepository;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ExtensionTemplate;
import com.melnenix.echos.apptemplatesdk.api.validation.ModuleValidationDriver;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to indicate a specification of a version of an 'extension template' that is expected in the configuration.
 */
public class ExtensionPackagePropertyTemplate extends PropertyTemplate {

    /**
     * Null means no restriction was given. The getter then returns a new empty list, but the
     * repository lookup receives the null itself.
     */
    private List<String> allowedExtensionTemplateVersions = null;
    private TemplateRepository templateRepository;
    private static TemplateRepository defaultTemplateRepository;

    public ExtensionPackagePropertyTemplate() {
        super();
        this.hideInUI = true;
        this.optional = true;

    }

    /**
     * The argument is ignored, so no caller, including code that only sees a PropertyTemplate, can
     * unhide this property.
     */
    @Override
    public void setHideInUI(Boolean hideInUI) {
        // keep it true
    }

    /**
     * Specify the list of the extension template versions that are allowed.
     */
    public void setAllowedExtensionTemplateVersions(List<String> allowedExtensionTemplateVersions) {
        this.allowedExtensionTemplateVersions = allowedExtensionTemplateVersions;
    }

    public List<String> getAllowedExtensionTemplateVersions() {
        return this.allowedExtensionTemplateVersions != null ? this.allowedExtensionTemplateVersions : new ArrayList<String>();
    }

    public List<PropertyGroupTemplate> getPropertyGroupTemplates() {

        // The cached value is reused on later calls, so this instance keeps the repository it
        // found first even if another thread or a later run publishes a different one.
        if (this.templateRepository == null) {
            this.templateRepository = ModuleValidationDriver.getModuleValidationDriverRepositoryReference();
        }

        // fall back to the default template repository
        if (this.templateRepository == null) {
            this.templateRepository = defaultTemplateRepository;
        }
        if (this.templateRepository != null) {
            ExtensionTemplate extensionTemplate = this.templateRepository.getNewestExtensionTemplate(getName(), this.allowedExtensionTemplateVersions);
            // Returns null when the repository has no matching extension template. Reaching the
            // else branch means neither the thread-local nor the default repository was set, and a
            // NullPointerException with a message is thrown.
            return extensionTemplate == null ? null : extensionTemplate.getPropertyGroupTemplates();
        } else {
            throw new NullPointerException("The template repository reference in ExtensionPackagePropertyTemplate was null.");
        }
    }

    public static TemplateRepository getDefaultTemplateRepository() {
        return defaultTemplateRepository;
    }

    public static void setDefaultTemplateRepository(TemplateRepository defaultTemplateRepository) {
        ExtensionPackagePropertyTemplate.defaultTemplateRepository = defaultTemplateRepository;
    }

}
