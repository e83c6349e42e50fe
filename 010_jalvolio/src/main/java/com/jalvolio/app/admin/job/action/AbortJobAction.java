/*
 * Marks each selected job as abort-requested and commits all of the flags together. It then closes
 * the open form or refreshes the table, and tells the user the request was submitted. The jobs are
 * only flagged here, not stopped.
 */
package com.jalvolio.app.admin.job.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Flags the selected jobs for abort; the base rule offers this only for running jobs.
 */
public class AbortJobAction
	extends DataAction
{
	public AbortJobAction()
	{
		super(
			Job.DEFINITION,
			Message.ABORT,
			Message.ABORT_THE_JOB.append("..."),
			BaseImage.getImage(ResourcePath.IMAGE_ICON,"abort"),
			true,
			true);
		setBaseRule(Job.STATUS.isEqualTo(Job.RUNNING));
	}
	
	@Override
	public void actionPerformed(
		ActionEvent event)
	{
		for (Persistent object : getSelectedObjects())
		{
			Job job = (Job)object;
			// Only the flag is set in memory; nothing is stored until the commit below.
			job.setAbortRequested();
		}
		
		try
		{
			PersistenceService.getInstance().commit();
		}
		catch (PersistenceException pe)
		{
			new ErrorDialog(pe).setVisible(true);
			return;
		}
		
		// When invoked from a form, the form is closed; when invoked from a table, its rows are
		// refreshed to show the new state.
		if (getForm() != null)
		{
			getForm().close();
		}
		else if (getTable() != null)
		{
			getTable().refresh();
		}
		
		new MessageDialog(
			Message.ABORT_JOB_S,
			Message.THE_JOB_S_HAVE_BEEN_SUBMITTED_TO_BE_ABORTED_PLEASE_NOTE_THAT_SOME_RUNNING_JOBS_MAY_NOT_ABORT_SUCCESSFULL,
			Buttons.OK).setVisible(true);
	}
}
