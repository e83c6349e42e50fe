/*
 * A test job that sleeps a configured number of milliseconds per iteration, then either fails or
 * returns a success string naming the customer account. execute reads its parameters from the
 * JobContext by their untranslated names. abort sets a flag that the loop checks before each
 * iteration, and getPercentComplete derives progress from the counter execute advances.
 */
package com.jalvolio.job.test;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobData;
import com.jalvolio.job.JobException;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;

import java.io.Serializable;

public class TestNewStyleJob implements IJob {

	private static final Logger s_log = Logger.getLogger(TestNewStyleJob.class.getName());
	
	//
	// attributes
	//
	
	private boolean _abortRequested = false;
	
	/**
	 * Starts at 5, matching the ITERATIONS default, until execute overwrites it;
	 * getPercentComplete divides by it.
	 */
	private int _iterationsToRun = 5;
	private int _currentIteration = 0;
	
	//
	// IJob methods
	//
	
	@Override
	public Message getName() {
		return Message.TEST_6_0_JOB;
	}

	@Override
	public Message getDescription() {
		return Message.SLEEPS_WHATEVER_TIME_HAS_BEEN_SPECIFIED_AND_THEN_EITHER_OBJECTS.args(Message.SHOULD_FAIL);
	}

	@Override
	public JobForm getForm() {
		return new JobForm();
	}

	@Override
	public JobParameter[] getParameters() {
		JobParameter[] parameters = new JobParameter[3];
		
		parameters[0] = new JobParameter(
			Message.SLEEP_FOR, // name
			Message.THE_AMOUNT_OF_TIME_IN_MILLISECONDS_THAT_THE_TEST_JOB_SHOULD, // description
			1, // type
			true // required
		);
		// Defaults are strings, which execute later reads back through context.getInt.
		parameters[0].setDefault("1000");
		
		parameters[1] = new JobParameter(
			Message.ITERATIONS, // name
			Message.THE_NUMBER_OF_ITERATIONS, // description
			1, // type
			true // required
		);
		parameters[1].setDefault("5");
		
		parameters[2] = new JobParameter(
			Message.SHOULD_FAIL, // name
			Message.WHETHER_OR_NOT_THE_TEST_JOB_SHOULD_ULTIMATELY_FAIL, // description
			3, // type
			true // required
		);
		
		return parameters;
	}

	@Override
	public Serializable execute(JobContext context) throws JobException {
		if (s_log.isDebugEnabled()) {
			s_log.debug("in execute(" + context + ")");
		}
		
		long sleep					= context.getInt(Message.SLEEP_FOR.getUnTranslatedText());	
		_iterationsToRun			= context.getInt(Message.ITERATIONS.getUnTranslatedText());
		
		// The abort flag is checked only between sleeps, so an abort waits for the current sleep
		// to end; e.g. with 5 iterations of 1000 ms and an abort at 2500 ms, the loop stops after
		// the third sleep with _currentIteration at 3.
		for(int i = 0; (i < _iterationsToRun) && !_abortRequested; i++) {
			// first, sleep
			if (sleep > 0) {
			
				if (s_log.isDebugEnabled()) {
					s_log.debug("sleeping for " + sleep + " ms...");
				}
			
				try {
					Thread.sleep(sleep);
				} catch (InterruptedException e) {
					// An interrupt fails the job rather than being treated as an abort.
					throw new JobException(e);
				}
			}
			
			_currentIteration++;
		}
		
		// see if abort was called
		if (_abortRequested) {
			throw new JobException(Message.ABORTY_REQUESTED_BY_USER);
		}
	
		// Reached only when not aborted, so a requested failure comes after all iterations finish.
		if (context.getBoolean(Message.SHOULD_FAIL.getUnTranslatedText())) {
			if (s_log.isDebugEnabled()) {
				s_log.debug("simulating a failure");
			}
			
			throw new JobException(Message.TEXT_JOB_FORCED_FAILURE_EXECUTED_UNDER_THE_CONTEXT_OF_CUSTOMER.args(context.getApplicationAccountId()));
		}
		
		return "TestJob completed successfully, executed under the context of customer " + context.getApplicationAccountId();
	}

	@Override
	public void abort() {
		_abortRequested = true;
	}

	@Override
	public int getPercentComplete() {
		// Integer percentage, e.g. 3 of 5 iterations gives 300 / 5 = 60.
		return (_currentIteration * 100) / _iterationsToRun;
	}

	@Override
	public boolean isAbortable() {
		return true;
	}
	
	@Override
	public boolean notifySubscribers() {
		return true;
	}

	@Override
	public JobParameters getParametersForRestart(Job previouslyExecutedJob) {
		// A restart reuses the previous run's parameters, taken from its job data cast to JobData.
		return ((JobData)previouslyExecutedJob.getJobData()).getParameters();
	}

	@Override
	public JobOutputParameter[] getOutputParameters() {
		return null;
	}
}
