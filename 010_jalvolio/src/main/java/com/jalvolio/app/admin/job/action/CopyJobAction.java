/*
 * Handles the start and restart buttons on a job form by choosing one of two paths. A one-off job
 * still in the scheduled state has its next execution set to now, is saved and committed, and
 * EXECUTE_JOBS is broadcast. Any other job is copied into a fresh, non-repeating, non-system job
 * owned by the current user. The copy keeps the class, description, account, parameters and
 * subscribers, and it is opened unsaved in an edit dialog.
 */
package com.jalvolio.app.admin.job.action;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobData;
import com.jalvolio.job.JobNotification;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.system.Node;
import com.jalvolio.system.event.EventType;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ClassUtil;

import java.util.Date;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Starts or restarts the job on the open form: a one-off scheduled job is queued as is, any
 * other job is copied into a new job for editing.
 */
public abstract class CopyJobAction
	extends DataAction
{
	private static final Logger s_log = Logger.getLogger(CopyJobAction.class.getName());
	
	protected CopyJobAction(
		BusinessObjectDefinition<? extends Persistent> bod,
		Message text,
		Message description,
		BaseImage icon,
		boolean shownOnTable,
		boolean shownOnForm)
	{
		super(
			bod,
			text,
			description,
			icon,
			shownOnTable,
			shownOnForm);
	}
	
	@Override
	public void actionPerformed(
		ActionEvent e)
	{
		// Assumes a form is open, because the action reads its job here and later closes it.
		Job job = (Job)getForm().getObject();
		
		boolean clone = true;
		
		// Example: a repeating scheduled job, or a one-off job that has completed, is cloned; only
		// a non-repeating job with status SCHEDULED is requeued in place.
		if (!job.isRepeating()
				&& (job.getStatus().intValue() == Job.SCHEDULED))
		{
			clone = false;
		}
		
		if (clone)
		{
			// Closes the most recently opened window so that the copy's dialog replaces it.
			Application.getInstance().getMostRecentlyOpenedWindow().close();
			
			JobData jobData = job.getJobData();
			JobParameters jobParameters = jobData.getParameters();
			
			Job newJob = Job.DEFINITION.newInstance();
			newJob.setClassName(job.getClassName());
			newJob.setDescription(job.getDescription());
			newJob.setScheduled();
			newJob.setSystemJob(false);
			newJob.setRepeating(false);
			newJob.setCreationDate(new Date());
			newJob.setNextExecution(new Date());
			newJob.setUsername(Application.getInstance().getUsername());
			newJob.setOriginatingNode(Node.getInstance().getId().longValue());
			newJob.setApplicationAccount(job.getApplicationAccount());
			
			if (job.isNewStyleJob())
			{
				try
				{
					IJob ijob = (IJob)ClassUtil.newInstance(job.getClassName());
					// Jobs of the newer kind rebuild their restart parameters from the old job; if
					// that fails, an error is shown and no dialog is opened.
					jobParameters = ijob.getParametersForRestart(job);
				}
				catch (RMException me)
				{
					new ErrorDialog(me).setVisible(true);
					return;
				}
			}
			
			// The copy receives only the parameters; the second JobData argument is left null.
			JobData newJobData = new JobData(jobParameters,null);
			newJob.setJobData(newJobData);
			for (JobNotification subscriber : job.getSubscribers())
			{
				JobNotification newSubscriber = JobNotification.DEFINITION.newInstance();
				newSubscriber.setUser(subscriber.getUser());
				newSubscriber.setGroup(subscriber.getGroup());
				newSubscriber.setType(subscriber.getType());
				newJob.addSubscriber(newSubscriber);
			}
	
			BaseForm form = null;
			try
			{
				// A job with a definition asks a new instance of that definition's class for its
				// custom form; otherwise form stays null.
				if (job.getJobDefinition() != null)
				{
					IJob selectedJob = (IJob)ClassUtil.newInstance(
						job.getJobDefinition().getClassName());
					form = selectedJob.getForm();
				}
			}
			catch (RMException pe)
			{
				// Not reported; fall back to the default form.
				s_log.debug(pe);
			}
			
			if (form == null)
			{
				form = FormManager.getFormManager(Job.DEFINITION).createDefaultForm();
			}
			
			form.setObject(newJob);
			form.setMode(FormMode.EDIT);
			
			new FormDialog(form,Buttons.NONE,true).setVisible(true);
		}
		else
		{
			// The next execution becomes now. Save and commit fail separately, and each failure
			// shows an error and leaves the form open.
			job.setNextExecution(new Date());
			
			PersistenceService ps = PersistenceService.getInstance();
			try
			{
				ps.saveOrUpdate(job);
			}
			catch (PersistenceException pe)
			{
				new ErrorDialog(pe).setVisible(true);
				return;
			}
			
			try
			{
				ps.commit();
			}
			catch (PersistenceException pe)
			{
				new ErrorDialog(pe).setVisible(true);
				return;
			}
	
			// Broadcast only after a successful commit, so that receivers see the saved next
			// execution.
			EventType.EXECUTE_JOBS.broadcast();
		
			getForm().close();
			
			new MessageDialog(
				Message.JOB_SUBMITTED,
				Message.YOUR_JOB_HAS_BEEN_SUBMITTED_TO_THE_JOB_SERVER,
				Buttons.OK).setVisible(true);
		}
	}
}
