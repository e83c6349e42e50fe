/*
 * Grants everything SystemAdministratorRole grants, under its own name. Its grantModules override
 * grants only the administration module, as the default, and leaves out the Clarity module.
 */
package com.jalvolio.app.security.role;

import com.jalvolio.app.module.AdministrationModule;

public class DesignConsoleSystemAdminRole extends SystemAdministratorRole
{
    public static final String NAME     = "Design Console System Administrator";
    public static final String ROLE_REF = "Roles.Root." + NAME;

    public DesignConsoleSystemAdminRole()
    {
        super(NAME);
    }

    @Override
    protected void grantModules()
    {
        AdministrationModule admin = new AdministrationModule();
        grantModule(admin);
        setDefaultModule(admin);
    }
}
