package com.jalvolio.app.gateway.tou;

import com.jalvolio.model.tou.TermsOfUse;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * Administration sub-module where the terms of use users accept at sign-in are kept.
 */
public class TermsOfUseSubModule extends TableSubModule {

    public TermsOfUseSubModule(ModuleWithSubModules module) {
        // Both the rows and the table come from the TermsOfUse definition, so the table shows that
        // definition's default columns.
        super(module, TermsOfUse.DEFINITION);
    }

    @Override
    protected BaseTable createTable() {
        return TermsOfUse.DEFINITION.createDefaultTable();
    }
}
