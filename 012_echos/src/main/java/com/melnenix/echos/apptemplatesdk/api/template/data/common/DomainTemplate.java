/*
 * Base for templates that expose a template key chosen by each subclass and carry one maintenance
 * info template. That template starts as a fresh instance and can be replaced, or set to null,
 * through the setter.
 */
package com.melnenix.echos.apptemplatesdk.api.template.data.common;

import com.melnenix.echos.apptemplatesdk.api.template.data.application.MaintenanceInfoTemplate;

public abstract class DomainTemplate extends BaseTemplate {

    public abstract TemplateKey getTemplateKey();

    private MaintenanceInfoTemplate maintenanceInfoTemplate = new MaintenanceInfoTemplate();


    public MaintenanceInfoTemplate getMaintenanceInfoTemplates() {
        return this.maintenanceInfoTemplate;
    }

    public void setMaintenanceInfoTemplates( MaintenanceInfoTemplate maintenanceInfoTemplate )
    {
        this.maintenanceInfoTemplate = maintenanceInfoTemplate;
    }



}
