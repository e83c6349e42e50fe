package com.jalvolio.app.admin.service;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.form.BaseForm;

/**
 * Defines one web service operation of a business object: its name and the form, or the form
 * registry entry, that carries it out.
 */
public class ServiceDefinition {

    private final BusinessObjectDefinition<? extends Persistent> _businessObject;
    private final FormRegistryEntry _formRegistryEntry;
    private final BaseForm _form;
    private final String _operationName;

    /**
     * An operation carried out by the form a form registry entry creates.
     */
    public ServiceDefinition(BusinessObjectDefinition<? extends Persistent> businessObject, FormRegistryEntry formRegistryEntry, String operationName) {
        _businessObject = businessObject;
        _formRegistryEntry = formRegistryEntry;
        // Each constructor leaves the other source null, so at most one of form and registry entry
        // is set.
        _form = null;
        _operationName = operationName;
    }

    /**
     * An operation carried out by a form.
     */
    public ServiceDefinition(BusinessObjectDefinition<? extends Persistent> businessObject, BaseForm form, String operationName) {
        _businessObject = businessObject;
        _formRegistryEntry = null;
        _form = form;
        _operationName = operationName;
    }
}
