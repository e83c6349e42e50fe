/*
 * Inserts job notification subscribers, with isAllowed overridden to permit the action
 * unconditionally.
 */
package com.jalvolio.app.admin.job.action;

import com.jalvolio.job.JobNotification;
import com.jalvolio.ui.action.InsertAction;

public class InsertJobNotificationAction
	extends InsertAction
{
	public InsertJobNotificationAction()
	{
		super(JobNotification.DEFINITION);
	}
	
	@Override
	public boolean isAllowed()
	{
		return true;
	}
}
