/*
 * Deletes job notification subscribers, with isAllowed overridden to permit the action
 * unconditionally.
 */
package com.jalvolio.app.admin.job.action;

import com.jalvolio.job.JobNotification;
import com.jalvolio.ui.action.DeleteAction;

public class DeleteJobNotificationAction
	extends DeleteAction
{
	public DeleteJobNotificationAction()
	{
		super(JobNotification.DEFINITION);
	}
	
	@Override
	public boolean isAllowed()
	{
		// Returns true regardless of the user or the selection.
		return true;
	}
}
