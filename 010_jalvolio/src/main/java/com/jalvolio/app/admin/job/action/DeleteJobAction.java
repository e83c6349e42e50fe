/*
 * Deletes selected non-system jobs that are neither running nor waiting, first writing a deletion
 * tracking record for each one.
 */
package com.jalvolio.app.admin.job.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.dialog.ErrorDialog;

import java.util.ArrayList;

import nextapp.echo2.app.event.ActionEvent;

public class DeleteJobAction
	extends DeleteAction
{
	public DeleteJobAction()
	{
		super(Job.DEFINITION);
		
		ArrayList<Integer> invalidStatus = new ArrayList<Integer>();
		invalidStatus.add(Integer.valueOf(Job.RUNNING));
		invalidStatus.add(Integer.valueOf(Job.WAITING));
		// System jobs are excluded whatever their status.
		setBaseRule(Job.STATUS.isNotContainedIn(invalidStatus)
			.and(Job.SYSTEM_JOB.isFalse()));
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			for (Persistent o : getSelectedObjects())
			{
				// Tracking runs before the base delete; if it fails, an error is shown and nothing
				// is deleted.
				createDataActionTracking(o,Message.DELETED);
			}
		}
		catch (PersistenceException pe)
		{
			new ErrorDialog(pe).setVisible(true);
			return;
		}
			
		super.actionPerformed(e);
	}
	
}
