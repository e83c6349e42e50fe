/*
 * Grants the administration module with a false flag and does not make it the default module. It
 * then grants only the web service submodule within that same module instance.
 */
package com.jalvolio.app.security.role;

import com.jalvolio.app.admin.service.WebServiceSubModule;
import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.security.Role;

/**
 * Role that grants web service access.
 */
public class WebServicesAccessRole extends Role
{
    public WebServicesAccessRole()
    {
        this("Web Services Access");
    }

    public WebServicesAccessRole(String name)
    {
        super(name);

        AdministrationModule admin = new AdministrationModule();
        grantModule(admin, false);
        grantSubModule(new WebServiceSubModule(admin));
    }
}
