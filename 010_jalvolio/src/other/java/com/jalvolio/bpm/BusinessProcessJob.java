/*
 * Job that runs a business process chosen through its single parameter. execute reads the process
 * id from the job context, using the parameter's untranslated name as the key, and loads the
 * process. It runs the process through ExecuteProcessAction only when it is active, returning the
 * elapsed milliseconds as text, or a note that the process is inactive. A missing process or a
 * BusinessProcessException is wrapped in a JobException. The job cannot be aborted, reports no
 * progress, and has no form, output parameters or restart parameters.
 */
package com.jalvolio.bpm;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.app.job.BusinessProcessChoices;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageJob;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.ui.bpm.ExecuteProcessAction;

import java.io.Serializable;

/**
 * The <code>BusinessProcessJob</code> is a job implementation that executes a business process.
 */
public class BusinessProcessJob implements IJob {

	@Override
	public Message getName() {
	    return MessageJob.BUSINESS_PROCESS_JOB_NAME;
	}

	@Override
	public Message getDescription() {
	    return MessageJob.BUSINESS_PROCESS_JOB_DESCRIPTION;
	}

	@Override
	public JobParameter[] getParameters() {
        JobParameter[] parameters = new JobParameter[1];
        parameters[0] = new JobParameter(MessageJob.BUSINESS_PROCESS, 
        		MessageJob.BUSINESS_PROCESS_DESCRIPTION, 1, true);
        parameters[0].setChoices(new BusinessProcessChoices());
        return parameters;
	}

	@Override
	public Serializable execute(JobContext context) throws JobException {
		// The key must match the name used by getParameters; -1 is passed as the default.
		long processId = context.getLong(MessageJob.BUSINESS_PROCESS.getUnTranslatedText(), -1);
		BusinessProcess process = null;
		try {
			process = BusinessProcess.findByKey(processId);
		} catch(NoSuchObjectException e) {
			throw new JobException(e);
		}
		if(process.isActive()) {
			long t0 = System.currentTimeMillis();
			try {
				ExecuteProcessAction.executeProcess(process, context.getJob());
			} catch(BusinessProcessException e) {
				throw new JobException(e);
			}
			long t1 = System.currentTimeMillis();
			// Elapsed wall-clock time: a start of 1000 and an end of 1250 give "Executed process
			// in 250ms".
			return "Executed process in "+(t1 - t0)+"ms";
		} else {
			return "Process is not active";
		}
	}

	@Override
	public void abort() {
	}

	@Override
	public int getPercentComplete() {
		// Returns -1 rather than a percentage, since no progress is tracked during execution.
		return -1;
	}

	@Override
	public boolean isAbortable() {
		return false;
	}

	@Override
	public boolean notifySubscribers() {
		return false;
	}

	@Override
	public JobOutputParameter[] getOutputParameters() {
		return null;
	}

	public boolean shouldSaveAfterCompletion() {
		return true;
	}

	/**
	 * This job has no form.
	 * @see IJob#getForm()
	 */
	@Override
	public JobForm getForm() {
		return null;
	}

	/**
	 * Jobs of this class cannot be restarted.
	 * @see com.jalvolio.job.IJob#getParametersForRestart(com.jalvolio.job.Job)
	 */
	@Override
	public JobParameters getParametersForRestart(Job previouslyExecutedJob)
			throws RMException {
		return null;
	}

}
