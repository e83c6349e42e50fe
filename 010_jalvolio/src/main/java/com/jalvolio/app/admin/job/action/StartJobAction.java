/*
 * Offers start now on job forms for scheduled jobs: a one-off job is requeued at once, while a
 * repeating job is copied for editing.
 */
package com.jalvolio.app.admin.job.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

public class StartJobAction
	extends CopyJobAction
{
	public StartJobAction()
	{
		super(
			Job.DEFINITION,
			Message.START_NOW,
			Message.START_THIS_JOB_NOW,
			BaseImage.getImage(ResourcePath.IMAGE_ICON,"start"),
			false,
			true);
		// Start now is offered only for scheduled jobs.
		setBaseRule(Job.STATUS.isEqualTo(Job.SCHEDULED));
	}
}
