/*
 * Admin submodule that lists business processes through a WorkflowTable. It sets the module's
 * label and object names to the workflow messages, and it turns off the base class's "all" entry.
 */
package com.jalvolio.app.admin.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * Submodule for editing all the workflows in the system.
 */
public class WorkflowSubModule
    extends TableSubModule
{
    public WorkflowSubModule(ModuleWithSubModules module)
    {
        super(module, BusinessProcess.DEFINITION);
        
        //
        // Don't use the default "all" behavior
        //
        setAllVisible(false);
        setLabel(Message.WORKFLOWS);
        setBusinessObjectName(Message.WORKFLOW);
        setBusinessObjectPlural(Message.WORKFLOWS);
    }

    @Override
    protected BaseTable createTable()
    {
        // A new WorkflowTable is returned on every call.
        return new WorkflowTable();
    }
}
