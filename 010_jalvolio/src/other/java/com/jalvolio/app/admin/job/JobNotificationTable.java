/*
 * Table of job notifications with a subscriber column, given the extra true flag, followed by the
 * notification type.
 */
package com.jalvolio.app.admin.job;

import com.jalvolio.job.JobNotification;
import com.jalvolio.ui.table.BaseTable;

public class JobNotificationTable extends BaseTable
{
	public JobNotificationTable()
	{
		super(JobNotification.DEFINITION);

		addColumn(JobNotification.SUBSCRIBER, true);
		addColumn(JobNotification.TYPE);
	}
}
