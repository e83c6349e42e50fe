package com.jalvolio.app.admin.service;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.service.WebServiceManager;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.simple.SimpleSubModule;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

import org.apache.axis.description.JavaServiceDesc;

/**
 * The web service catalog: lists the web services deployed in this application.
 */
public class WebServiceSubModule extends SimpleSubModule {

    public WebServiceSubModule(ModuleWithSubModules module) {
        super(module, MessageAdministration.WEB_SERVICE_CATALOG, "service");
    }

    /**
     * One line per deployed service, with its name.
     */
    @Override
    protected Component createContent() {
        Column col = new Column();
        // One label per deployed service, in the order the manager gives them. With no services
        // the column is left empty and nothing else is shown.
        for (JavaServiceDesc svc : WebServiceManager.getInstance().getServices()) {
            col.add(new BaseLabel(svc.getName()));
        }
        return col;
    }
}
