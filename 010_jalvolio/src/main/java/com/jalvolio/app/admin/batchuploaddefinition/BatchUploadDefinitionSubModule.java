/*
 * Table submodule for batch upload definitions within a parent module; createTable is overridden
 * so that the records are listed in a BatchUploadDefinitionTable.
 */
package com.jalvolio.app.admin.batchuploaddefinition;

import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

public class BatchUploadDefinitionSubModule extends TableSubModule {
    public BatchUploadDefinitionSubModule(ModuleWithSubModules module) {
        super(module, BatchUploadDefinition.DEFINITION);
    }

    @Override
    protected BaseTable createTable() {
        return new BatchUploadDefinitionTable();
    }
}
