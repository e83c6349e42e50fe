package com.jalvolio.app.admin.implementation;

import com.jalvolio.model.Implementation;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * Sub-module that lists the implementations in an ImplementationTable.
 */
public class ImplementationSubModule extends TableSubModule {

    public ImplementationSubModule(ModuleWithSubModules module) {
        super(module, Implementation.DEFINITION);
    }

    @Override
    protected BaseTable createTable() {
        return new ImplementationTable();
    }
}
