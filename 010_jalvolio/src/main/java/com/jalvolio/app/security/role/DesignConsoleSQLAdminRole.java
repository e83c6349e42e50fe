/*
 * Defines a role that grants the administration module, makes it the default module and grants the
 * view query tool data action, and nothing else.
 */
package com.jalvolio.app.security.role;

import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.app.user.ViewQueryToolAction;
import com.jalvolio.security.Role;

public class DesignConsoleSQLAdminRole extends Role
{
    public static final String NAME     = "Design Console SQL Administrator";
    /**
     * The concatenation yields "Roles.Root.Design Console SQL Administrator".
     */
    public static final String ROLE_REF = "Roles.Root." + NAME;

    public DesignConsoleSQLAdminRole()
    {
    	super(NAME);
    	
        grantModules();
        grantDataActions();
    }

    private void grantModules()
    {
        AdministrationModule admin = new AdministrationModule();
        grantModule(admin);
        setDefaultModule(admin);
    }
    
    private void grantDataActions()
    {
		grantDataAction(new ViewQueryToolAction());
    }
}
