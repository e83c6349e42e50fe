/*
 * Table of jobs showing id, name, description, repetition, start and end times, next execution and
 * status; the id column gets the extra true flag.
 */
package com.jalvolio.app.admin.job;

import com.jalvolio.job.Job;
import com.jalvolio.ui.table.BaseTable;

public class JobTable extends BaseTable
{
	public JobTable()
	{
		super(Job.DEFINITION);

		addColumn(Job.ID, true);
		addColumn(Job.JOB_NAME);
		addColumn(Job.DESCRIPTION);
		addColumn(Job.REPEATING);
		addColumn(Job.START_TIME);
		addColumn(Job.END_TIME);
		addColumn(Job.NEXT_EXECUTION);
		addColumn(Job.STATUS);
	}
}
