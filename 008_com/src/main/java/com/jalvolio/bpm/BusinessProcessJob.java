/*
 * Runs one business process, chosen through a single required integer parameter whose choices come
 * from BusinessProcessChoices. execute reads the process id from the job context, loads the
 * process and runs it through ExecuteProcessAction only if it is active, returning a timing or
 * status string. The job has no form, output parameters or restart parameters, cannot be aborted,
 * reports no progress and does not notify subscribers.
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

public class BusinessProcessJob implements IJob
{
    /**
     * @see com.jalvolio.job.IJob#getName()
     */
    @Override
    public Message getName()
    {
        return MessageJob.BUSINESS_PROCESS_JOB_NAME;
    }


    /**
     * @see com.jalvolio.job.IJob#getDescription()
     */
    @Override
    public Message getDescription()
    {
        return MessageJob.BUSINESS_PROCESS_JOB_DESCRIPTION;
    }


    /**
     * @see com.jalvolio.job.IJob#getOutputParameters()
     */
    @Override
    public JobOutputParameter[] getOutputParameters()
    {
        return null;
    }


    /**
     * @see com.jalvolio.job.IJob#getForm()
     */
    @Override
    public JobForm getForm()
    {
        return null;
    }


    /**
     * @see com.jalvolio.job.IJob#getParametersForRestart(com.jalvolio.job.Job)
     */
    @Override
    public JobParameters getParametersForRestart(Job previouslyExecutedJob) throws RMException
    {
        return null;
    }


    /**
     * @see com.jalvolio.job.IJob#getParameters()
     */
    @Override
    public JobParameter[] getParameters()
    {
        JobParameter[] parameters = new JobParameter[1];

        // The untranslated text of BUSINESS_PROCESS is the key under which execute reads this
        // value back.
        parameters[0] = new JobParameter(MessageJob.BUSINESS_PROCESS,
                                         MessageJob.BUSINESS_PROCESS_DESCRIPTION,
                                         JobParameter.INTEGER,
                                         true);

        // Limits the parameter to business processes offered by BusinessProcessChoices instead of
        // free integer entry.
        parameters[0].setChoices(new BusinessProcessChoices());

        return parameters;
    }

    
    
    
    /**
     * @see com.jalvolio.job.IJob#execute(com.jalvolio.job.JobContext)
     */
    @Override
    public Serializable execute(JobContext context)
        throws JobException
    {
        // A missing parameter gives -1; if no process has that key, findByKey throws
        // NoSuchObjectException, which is rethrown as a JobException.
        long processId = context.getLong(MessageJob.BUSINESS_PROCESS.getUnTranslatedText(), -1L);

        BusinessProcess process = null;

        // Retrieve the process object based on its key
        try
        {
            process = BusinessProcess.findByKey(processId);
        }
        catch (NoSuchObjectException e)
        {
            throw new JobException(e);
        }

        // An inactive process is not an error: the job completes normally and only reports that
        // nothing ran.
        if (process.isActive())
        {
            long t0 = System.currentTimeMillis();

            try
            {
                ExecuteProcessAction.executeProcess(process, context.getJob());
            }
            catch (BusinessProcessException e)
            {
                throw new JobException(e);
            }

            // Elapsed wall-clock time; for example t0=1000 and t1=1250 gives "Executed process in
            // 250ms".
            long t1 = System.currentTimeMillis();

            return "Executed process in " + (t1 - t0) + "ms";
        }
        else
        {
            return "Process is not active";
        }
    }


    /**
     * @see com.jalvolio.job.IJob#abort()
     */
    @Override
    public void abort()
    {
    }


    /**
     * @see com.jalvolio.job.IJob#getPercentComplete()
     */
    @Override
    public int getPercentComplete()
    {
        // No progress is tracked, so -1 is returned instead of a percentage.
        return -1;
    }


    /**
     * @see com.jalvolio.job.IJob#isAbortable()
     */
    @Override
    public boolean isAbortable()
    {
        // Matches the empty abort(): nothing can interrupt a running process.
        return false;
    }


    /**
     * @see com.jalvolio.job.IJob#notifySubscribers()
     */
    @Override
    public boolean notifySubscribers()
    {
        return false;
    }


    /**
     * Returns whether the job should be saved after it completes.
     */
    public boolean shouldSaveAfterCompletion()
    {
        return true;
    }
}
