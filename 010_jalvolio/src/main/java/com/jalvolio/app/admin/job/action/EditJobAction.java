/*
 * Opens a scheduled job for editing and, for a repeating job, also shows the recurring schedule on
 * the job form.
 */
package com.jalvolio.app.admin.job.action;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.job.Job;
import com.jalvolio.ui.action.EditAction;

import java.util.ArrayList;

import nextapp.echo2.app.event.ActionEvent;

public class EditJobAction
	extends EditAction
{
	public EditJobAction()
	{
		super(Job.DEFINITION);
		// Only scheduled jobs can be edited.
		ArrayList<Integer> validStates = new ArrayList<Integer>();
		validStates.add(Integer.valueOf(Job.SCHEDULED));
		setBaseRule(Job.STATUS.isContainedIn(validStates));
	}

	@Override
	public void actionPerformed(
		ActionEvent e)
	{
		super.actionPerformed(e);
		
		// Runs after the base edit, reads the form's job and casts the form to JobForm, so the
		// form must be of that type.
		Job job = (Job)getForm().getObject();
		if (job.isRepeating())
		{
			((JobForm)getForm()).showRecurringSchedule(job);
		}
	}
}
