package com.jalvolio.job.system;

import com.jalvolio.bpm.BusinessProcessEngine;
import com.jalvolio.bpm.BusinessProcessException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;

import java.io.Serializable;
import java.util.Date;

/**
 * This job resumes natural and/or programmatic business
 * processes.
 *
 */
public class BusinessProcessEngineSystemJob extends SystemJob {
  
  /**
   * Shared instance. The job runner runs a scheduled row with a new instance of this class, so the
   * override fields below are static and are seen by the next run, whichever instance runs it.
   */
  public static final BusinessProcessEngineSystemJob PROTOTYPE = new BusinessProcessEngineSystemJob();
  
  /**
   * One-shot override: when set, it replaces the parent-based decision for a single run and is
   * then cleared.
   */
  private static Boolean _overrideProgrammaticWakeup;
  /**
   * One-shot start date: when set, it replaces the engine's last-successful-resume date for a
   * single run and is then cleared.
   */
  private static Date _updatedSince;
  
  /**
   * Constructor.
   */
  public BusinessProcessEngineSystemJob() {
    super(MessageAdministration.BUSINESS_PROCESS_ENGINE_SYSTEM_JOB);
  }

  /**
   * Sets the one-shot overrides for the next run; a null value leaves that run's default.
   */
  public static void setOverrides(Boolean programmaticWakeup, Date updatedSince) {
    _overrideProgrammaticWakeup = programmaticWakeup;
    _updatedSince = updatedSince;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Serializable execute(JobContext context)
  throws JobException {
    
    // The default mode comes from the job context: a job with no parent counts as programmatic.
    boolean programmaticWakeup = isProgrammaticWakeup(context);
    
    if (_overrideProgrammaticWakeup != null) {
      // Auto-unboxing is safe because of the null check, and the field is cleared so the override
      // lasts only one run.
      programmaticWakeup = _overrideProgrammaticWakeup;
      _overrideProgrammaticWakeup = null;
    }
    
    Date updatedSince = null;
    
    // An explicit date takes priority over both engine lookups and is used only once.
    if (_updatedSince != null) {
      updatedSince = _updatedSince;
      _updatedSince = null;
    }
    else if (programmaticWakeup == true) {
      // start of the last successful programmatic resume
      updatedSince = BusinessProcessEngine.getInstance().getLastSuccessfulProgrammaticResumeProcessesStarted(true);
    }
    else {
      // start of the last successful natural resume
      updatedSince = BusinessProcessEngine.getInstance().getLastSuccessfulNaturalResumeProcessesStarted(true);
    }
    
    try {
      // Resumes processes of the chosen kind changed since updatedSince; the overrides have
      // already been cleared, so a failure here does not bring them back.
      BusinessProcessEngine.getInstance().resumeProcesses(programmaticWakeup, updatedSince);
    }
    catch (BusinessProcessException e) {
      // Wrapped so callers only have to handle JobException.
      throw new JobException(e);
    }

    // The job produces no result value.
    return null;
  }

  /**
   * This method returns true if this is a programmatic request, which
   * is the case when the Job does not have a parent job.
   * 
   * @param context The job context.
   * @return True if programmatic.
   */
  private boolean isProgrammaticWakeup(JobContext context) {
    // Calls getJob() with no null check, so the context must always carry a job.
    return (context.getJob().getParentJobId() == null);
  } 
}
