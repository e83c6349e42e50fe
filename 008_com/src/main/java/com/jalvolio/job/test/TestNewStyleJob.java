/*
 * A test job that sleeps a configured number of milliseconds once per iteration, then either fails
 * on purpose or returns a success message naming the account it ran under. The job runner reads
 * the parameter definitions, calls execute with a context holding their values, and may call abort
 * and getPercentComplete from elsewhere while execute runs. The fields carry that shared progress
 * and abort state between those calls.
 */
package com.jalvolio.job.test;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;

import java.io.Serializable;

public class TestNewStyleJob implements IJob
{
	private static final Logger		s_log				= Logger.getLogger(TestNewStyleJob.class.getName());

	private boolean					_abortRequested		= false;
	/**
	 * Starts at 5, not 0, so getPercentComplete called before execute divides by a non-zero count
	 * and returns 0.
	 */
	private int						_iterationsToRun	= 5;
	private int						_currentIteration	= 0;

	public Message getName()
    {
        return Message.TEST_6_0_JOB;
    }

	public Message getDescription()
	{
		return
			Message.SLEEPS_WHATEVER_TIME_HAS_BEEN_SPECIFIED_AND_THEN_EITHER_OBJECTS.args(
			Message.SHOULD_FAIL);
	}

	public JobParameter[] getParameters()
	{
		// SHOULD_FAIL has no default, unlike the two integer parameters.
		JobParameter[] parameters = new JobParameter[3];
		parameters[0] = new JobParameter(
								Message.SLEEP_FOR,
								Message.THE_AMOUNT_OF_TIME_IN_MILLISECONDS_THAT_THE_TEST_JOB_SHOULD,
								JobParameter.INTEGER,		// data type
								true);	// required
		parameters[0].setDefault("1000");
		parameters[1] = new JobParameter(
								Message.ITERATIONS,
								Message.THE_NUMBER_OF_ITERATIONS,
								JobParameter.INTEGER,		// data type
								true);	// required
		parameters[1].setDefault("5");
		parameters[2] = new JobParameter(
								Message.SHOULD_FAIL,
								Message.WHETHER_OR_NOT_THE_TEST_JOB_SHOULD_ULTIMATELY_FAIL,
								JobParameter.BOOLEAN,		// data type
								true);	// required
		return parameters;
	}

	public Serializable execute(JobContext context)
		throws JobException
	{
		if(s_log.isDebugEnabled())
			s_log.debug("in execute(" + context + ")");

		// Values are looked up by the untranslated parameter name, which must match the names
		// declared in getParameters.
		long sleep = context.getInt(Message.SLEEP_FOR.getUnTranslatedText());
		_iterationsToRun = context.getInt(Message.ITERATIONS.getUnTranslatedText());

		// The abort flag is checked only between iterations, so an abort takes effect after the
		// current sleep ends; with 1000 ms and 5 iterations a run lasts about five seconds.
		for(int i = 0; i < _iterationsToRun && ! _abortRequested; i++)
		{
			if( sleep > 0 )
			{
				if(s_log.isDebugEnabled())
					s_log.debug("sleeping for " + sleep + " ms...");
				try
				{
					Thread.sleep(sleep);
				}
				catch(InterruptedException ex)
				{
					// An interrupted sleep ends the job as a failure rather than being retried.
					throw new JobException(ex);
				}
			}

			_currentIteration++;
		}

		// An abort takes precedence over the SHOULD_FAIL outcome.
		if( _abortRequested )
		{
			throw new JobException(
				Message.STOP_REQUESTED_BY_USER);
		}

		if( context.getBoolean(Message.SHOULD_FAIL.getUnTranslatedText()))
		{
			if(s_log.isDebugEnabled())
				s_log.debug("simulating a failure");
			throw new JobException(
				Message.TEXT_JOB_FORCED_FAILURE_EXECUTED_UNDER_THE_CONTEXT_OF_CUSTOMER.args(
				context.getApplicationAccountId()));
		}
		else
		{
			return "TestJob completed successfully, executed under the context of customer " +
				context.getApplicationAccountId();
		}
	}

	public void abort()
	{
		_abortRequested = true;
	}

	public int getPercentComplete()
	{
		// Multiplying before dividing keeps integer precision: after 3 of 5 iterations this gives
		// 300 / 5 = 60, whereas 3 / 5 * 100 would give 0.
		return (_currentIteration * 100) / _iterationsToRun;  
	}

	public boolean isAbortable()
	{
		return false;
	}

	public JobForm getForm()
	{
		return new JobForm();
	}

	public boolean notifySubscribers()
	{
		return true;
	}
	
	public JobParameters getParametersForRestart(Job previouslyExecutedJob)
	{
		// Restarting reuses the previous job's parameters unchanged.
		return previouslyExecutedJob.getJobData().getParameters();
	}

	public JobOutputParameter[] getOutputParameters()
	{
		return null;
	}
}
