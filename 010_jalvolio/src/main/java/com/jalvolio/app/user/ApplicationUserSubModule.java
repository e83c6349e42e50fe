/*
 * Plugs application users into a parent module as a table sub-module. Its table is the default
 * table that the user definition creates.
 */
package com.jalvolio.app.user;

import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

public class ApplicationUserSubModule extends TableSubModule {

    public ApplicationUserSubModule(ModuleWithSubModules module) {
        super(module, ApplicationUser.DEFINITION);
    }

    protected BaseTable createTable() {
        return ApplicationUser.DEFINITION.createDefaultTable();
    }
}
