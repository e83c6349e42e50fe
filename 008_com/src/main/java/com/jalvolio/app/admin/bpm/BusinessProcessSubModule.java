package com.jalvolio.app.admin.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * Submodule for editing all the business processes in the system.
 */
public class BusinessProcessSubModule
    extends TableSubModule
{
    /**
     * Table submodule for business processes. The default "all" entry is turned off; the table
     * lists definitions and runs by status instead.
     */
    public BusinessProcessSubModule(ModuleWithSubModules module)
    {
        super(module, BusinessProcess.DEFINITION);

        //
        // Don't use the default "all" behavior
        //
        setAllVisible(false);
    }

    /**
     * Returns a new table on every call; none is kept here.
     */
    @Override
    protected BaseTable createTable()
    {
        // BusinessProcessTable provides the queries and columns.
        return new BusinessProcessTable();
    }
}
