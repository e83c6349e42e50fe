/*
 * Binds the organization definition to a table sub-module of the given parent module and supplies
 * the organization table that the sub-module shows.
 */
package com.jalvolio.app.gateway.org;

import com.jalvolio.model.org.Organization;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * Administration sub-module listing the organizations in an OrganizationTable.
 */
public class OrganizationSubModule extends TableSubModule {

    public OrganizationSubModule(ModuleWithSubModules module) {
        super(module, Organization.DEFINITION);
    }

    @Override
    protected BaseTable createTable() {
        // Each call builds a new table rather than returning a shared one.
        return new OrganizationTable();
    }
}
