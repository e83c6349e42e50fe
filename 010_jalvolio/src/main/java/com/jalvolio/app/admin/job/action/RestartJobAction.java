/*
 * Offers the copy-and-edit restart on job forms for jobs that completed, failed or were aborted,
 * unless the catalog lists their class name as disabled for restart.
 */
package com.jalvolio.app.admin.job.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobCatalog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;

/**
 * Restart is offered for completed, aborted and failed jobs, except job classes the catalog
 * disables for restart.
 */
public class RestartJobAction
	extends CopyJobAction
{
	public RestartJobAction()
	{
		super(
			Job.DEFINITION,
			Message.RESTART.append("..."),
			Message.RESTART_THIS_JOB,
			BaseImage.getImage(ResourcePath.IMAGE_ICON,"start"),
			false,
			true);
		ArrayList<Integer> states = new ArrayList<Integer>();
		states.add(Integer.valueOf(Job.COMPLETED_SUCCESSFULLY));
		states.add(Integer.valueOf(Job.FAILED));
		states.add(Integer.valueOf(Job.ABORTED));
		// The disabled list is read once, when the action is constructed.
		setBaseRule(
			Job.STATUS.isContainedIn(states).and(
				Job.CLASS_NAME.isNotContainedIn(
					JobCatalog.getInstance().getJobsDisabledForRestart())));
	}
}
