/*
 * Plugs state records into a parent module as a table sub-module. Its table is the default table
 * that the state definition creates, not one built here.
 */
package com.jalvolio.app.state;

import com.jalvolio.model.State;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

public class StateSubModule extends TableSubModule {

    public StateSubModule(ModuleWithSubModules module) {
        super(module, State.DEFINITION);
    }

    protected BaseTable createTable() {
        return State.DEFINITION.createDefaultTable();
    }
}
