/*
 * Sub-module that passes its parent module and the task definition to TableSubModule and supplies
 * a TaskTable through the createTable override.
 */
package com.jalvolio.app.pm.task;

import com.jalvolio.model.pm.Task;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * Program management sub-module listing the tasks in a TaskTable.
 */
public class TaskSubModule extends TableSubModule
{
	public TaskSubModule(ModuleWithSubModules module)
	{
		super(module, Task.DEFINITION);
	}

	@Override
	protected BaseTable createTable()
	{
		return new TaskTable();
	}
}
