/*
 * Admin sub-module that lists jobs in a table; it is bound to the job definition and supplies a
 * JobTable.
 */
package com.jalvolio.app.admin.job;

import com.jalvolio.job.Job;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

public class JobSubModule extends TableSubModule
{
	public JobSubModule(ModuleWithSubModules module)
	{
		super(module, Job.DEFINITION);
	}

	@Override
	protected BaseTable createTable()
	{
		return new JobTable();
	}
}
