/*
 * Runs business processes and workflows against persistent objects when they are inserted, updated
 * or acted on, or when a job they wait on finishes, and periodically resumes active processes in
 * batches. Each public entry point returns at once when the engine is disabled, switches
 * persistence batch mode off for the run and restores it in a finally. It then delegates to an
 * internal method that switches workflows off on the object while it calls executeProcess or
 * resumeProcess for each matching process. resumeProcesses gathers ids through
 * getProcessIdsToResume and loads them 100 at a time through getProcesses. It records start and
 * completion times and counters in the singleton's fields, which the getters expose, and allows
 * one run at a time through _status.
 */
package com.jalvolio.bpm;

import com.jalvolio.app.auth.ExternalAuthToken;
import com.jalvolio.app.auth.ExternalAuthTokenProcessor;
import com.jalvolio.app.auth.ExternalAuthTokenProcessorRegistry;
import com.jalvolio.bpm.step.ExternalLinkApprovalStep;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.QueryUtil;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.tx.PersistenceServiceTransactionManager;
import com.jalvolio.system.event.EventType;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * All state is plain instance fields on the single instance from getInstance; executeProcess is
 * the only synchronized method.
 */
public class BusinessProcessEngine {
  public static final Logger s_log = Logger.getLogger(BusinessProcessEngine.class.getName());

  /**
   * Value of _status while no resumeProcesses run is in progress; the finally of resumeProcesses
   * always sets it back to this.
   */
  public static final String STATUS_STARTED = "Started";
  /**
   * Value of _status while resumeProcesses runs; a second call that sees it throws at once.
   */
  public static final String STATUS_RESUMING_PROCESSES = "Resuming Processes";

  private static final BusinessProcessEngine s_instance = new BusinessProcessEngine();
  /**
   * When false, every execute and resume entry point returns without doing anything, including
   * resumeProcesses.
   */
  private boolean _enabled = true;
  /**
   * Checked when resumeProcesses starts and again before each process; switching it off mid-run
   * makes the next process throw, which ends the run as unsuccessful.
   */
  private boolean _resumeProcessesEnabled = true;

  private String _status = STATUS_STARTED;
  /**
   * The Started time is set when a programmatic run begins. Completed is cleared at that point and
   * set only if the run succeeds, so a reader during a run sees no completion time.
   */
  private Date _lastProgrammaticResumeProcessesStarted;
  private Date _lastProgrammaticResumeProcessesCompleted;
  /**
   * Copies of the started and completed times taken only when a run ends without an exception, so
   * they keep the last good run's values after a failed one.
   */
  private Date _lastSuccessfulProgrammaticResumeProcessesStarted;
  private Date _lastSuccessfulProgrammaticResumeProcessesCompleted;
  /**
   * To-resume is fixed from the id list size at the start of a run; Resumed counts processes that
   * finished without throwing, so progress can be read during the run.
   */
  private int _numProcessesToResumeDueToProgrammaticWakeup = 0;
  private int _numProcessesResumedDueToProgrammaticWakeup = 0;
  /**
   * Natural-wakeup counterparts of the programmatic fields above, written by the same rules.
   */
  private Date _lastNaturalResumeProcessesStarted;
  private Date _lastNaturalResumeProcessesCompleted;
  private Date _lastSuccessfulNaturalResumeProcessesStarted;
  private Date _lastSuccessfulNaturalResumeProcessesCompleted;
  private int _numProcessesToResumeDueToNaturalWakeup = 0;
  private int _numProcessesResumedDueToNaturalWakeup = 0;
  /**
   * Set after a successful run to the number of ids found at its start, which includes processes
   * whose resume threw and was only logged.
   */
  private int _lastNumProcessesSuccessfullyResumedNaturally = 0;
  private int _lastNumProcessesSuccessfullyResumedProgrammatically = 0;
  /**
   * Records the kind of the current or most recent run; it is never reset when a run ends.
   */
  private boolean _resumingProcessesDueToProgrammaticWakeup = false;

  /**
   * Private so s_instance stays the only engine.
   */
  private BusinessProcessEngine() {
  }

  public static BusinessProcessEngine getInstance() {
    return s_instance;
  }

  public void executeWorkflowsForInserted(Persistent object) throws BusinessProcessException {
    executeWorkflowsForInserted(object, true);
  }

  /**
   * sendExecuteJobsMessage is passed through to each process run; when false, the job flags are
   * left on the process for the caller to handle.
   */
  public void executeWorkflowsForInserted(Persistent object,
      boolean sendExecuteJobsMessage) throws BusinessProcessException {
    if (!_enabled) {
      return;
    }
    // Batch mode is switched back on in finally only if it was on before, so a caller outside
    // batch mode never finds it switched on, even when a workflow throws.
    boolean isBatchMode = PersistenceService.isBatchMode();
    if (isBatchMode) {
      PersistenceService.disableBatchMode();
    }
    try {
      internalExecuteWorkflowsForInserted(object, sendExecuteJobsMessage);
    } finally {
      if (isBatchMode) {
        PersistenceService.enableBatchMode();
      }
    }
  }
  
  /**
   * A named workflow takes precedence: if exactly one is found, only it runs and the insert
   * workflows are skipped. With zero or more than one named entry, the code falls through to the
   * insert workflows.
   */
  private void internalExecuteWorkflowsForInserted(Persistent object,
      boolean sendExecuteJobsMessage) throws BusinessProcessException {
    boolean executedNamedWorkflow = false;
    
    // first see if we need to run a specific named workflow
    List workflowsByName = object.getNextWorkflowToExecuteByName();
    // Only a list of exactly one counts; a list of two named workflows is ignored entirely and the
    // insert workflows run instead.
    if (workflowsByName.size() == 1) {
      debug("Found named workflow to execute " + ((BusinessProcess) workflowsByName.get(0)).toDebugString() + " on " + object.toDebugString());
      long t0 = System.currentTimeMillis();
      int numWorkflows = 0;
      BusinessProcess workflow = (BusinessProcess) workflowsByName.get(0);

      // Workflows on the object stay off during the run and are switched back on in finally, even
      // if executeProcess throws.
      object.setWorkflowsEnabled(false);
      try {
        debug("executing workflow " + workflow.toDebugString() + " on " + object.toDebugString());
        executeProcess(workflow, object, sendExecuteJobsMessage); // note this is new transaction
        numWorkflows++;
        executedNamedWorkflow = true;
      }
      finally {
        object.setWorkflowsEnabled(true);
      }
      long t1 = System.currentTimeMillis();
      debug("Executed " + numWorkflows + " workflows in " + (t1-t0) + "ms");
    }
    
    if (executedNamedWorkflow)
      return;
    
    // With no insert workflows, the method returns before touching the object's workflow switch.
    Collection workflows = object.getInsertWorkflowsToExecute();
    if (workflows.isEmpty()) {
      return;
    }
    
    long t0 = System.currentTimeMillis();
    int numWorkflows = 0;
    object.setWorkflowsEnabled(false);
    try {
      // An exception from one workflow stops the loop and propagates after workflows are
      // re-enabled, so later workflows in the collection do not run.
      for (Iterator i = workflows.iterator(); i.hasNext();) {
        BusinessProcess workflow = (BusinessProcess) i.next();
        Expression afterExpr = workflow.getAfterExpression();
        // A null after-expression means the workflow always runs; otherwise it runs only when the
        // expression evaluates true against the object.
        if (afterExpr != null && !afterExpr.evaluate(object)) {
          debug("ignoring " + workflow.toDebugString() + " because " + object.toDebugString() + " did not match " + afterExpr, workflow);
        } else {
          debug("executing workflow " + workflow.toDebugString() + " on " + object.toDebugString(), workflow);
          executeProcess(workflow, object, sendExecuteJobsMessage); // note this is new transaction
          numWorkflows++;
        }
      }
    } finally {
      object.setWorkflowsEnabled(true);
    }
    long t1 = System.currentTimeMillis();
    debug("Executed " + numWorkflows + " workflows in " + (t1-t0) + "ms");
  }

  public void executeWorkflowsForUpdated(Persistent object) throws BusinessProcessException {
    executeWorkflowsForUpdated(object, true);
  }

  /**
   * Reloads the workflow from the store and wraps any PersistenceException in a
   * BusinessProcessException for the caller.
   */
  private BusinessProcess refetchWorkflow(BusinessProcess workflow) throws BusinessProcessException {
    try {
      workflow = (BusinessProcess) workflow.refetch();
      return workflow;
    } catch (PersistenceException pe) {
      throw new BusinessProcessException(pe);
    }
  }
  
  public void executeWorkflowsForUpdated(Persistent object,
      boolean sendExecuteJobsMessage) throws BusinessProcessException {
    if (!_enabled) {
      return;
    }
    // Returns before switching batch mode when the definition reports no active workflows and no
    // update workflows.
    if (!object.getDefinition().activeWorkflowsExistOrUpdateWorkflowsDefined()) {
      return;
    }
    boolean isBatchMode = PersistenceService.isBatchMode();
    if (isBatchMode) {
      // batch mode is switched off while workflows are resumed or executed
      PersistenceService.disableBatchMode();
    }
    try {
      internalExecuteWorkflowsForUpdated(object, sendExecuteJobsMessage);
    } finally {
      if (isBatchMode) {
        PersistenceService.enableBatchMode();
      }
    }
  }
  
  /**
   * Works in two phases. It first resumes every active workflow on the object, then starts update
   * workflows whose names don't match a resumed one. For example, with active "Approve" and update
   * list ["Approve", "Notify"], Approve is resumed, the second Approve is skipped and Notify runs
   * if its after-expression passes.
   */
  private void internalExecuteWorkflowsForUpdated(Persistent object,
      boolean sendExecuteJobsMessage) throws BusinessProcessException {
    long t0 = System.currentTimeMillis();
    int numWorkflows = 0;
    object.setWorkflowsEnabled(false);
    BusinessProcess workflow;
    // When the object asks for a forced reload, saved workflows are refetched before they are
    // resumed or executed; unsaved ones are used as they are.
    boolean needRefetch = object.isForceReloadActiveWorkflowFromDB();
    try {
      ArrayList activeWorkflowNames = new ArrayList();
      // resume waiting workflow(s)
      Collection workflows = object.getActiveWorkflows();
      for (Iterator i = workflows.iterator(); i.hasNext();) {
        workflow = (BusinessProcess) i.next();
        debug("resuming " + workflow.toDebugString() + " on " + object.toDebugString(), workflow);
        if (needRefetch && workflow.isSaved()) {
          workflow = refetchWorkflow(workflow);
        }
        resumeWorkflow(workflow, sendExecuteJobsMessage); // note this is new transaction
        // The name is taken after any refetch and is used to skip same-named update workflows
        // below.
        activeWorkflowNames.add(workflow.getName());
        numWorkflows++;
      }
      // initiate workflows, skipping any whose name matches a workflow that is already active
      List workflowsToExecute = object.getUpdateWorkflowsToExecute();
      try {
      for (Iterator i = workflowsToExecute.iterator(); i.hasNext();) {
        workflow = (BusinessProcess) i.next();
        if (activeWorkflowNames.contains(workflow.getName())) {
          debug("Skipping " + workflow.toDebugString() + " because " + object.toDebugString() + " has an active one, already.", workflow);
        }
        else {
          Expression afterExpr = workflow.getAfterExpression();
          if (afterExpr != null && !afterExpr.evaluate(object)) {
            debug("ignoring " + workflow.toDebugString() + " because " + object.toDebugString() + " did not match " + afterExpr, workflow);
          } else {
            debug("executing " + workflow.toDebugString() + " on " + object.toDebugString(), workflow);
            if (needRefetch && workflow.isSaved()) {
              workflow = refetchWorkflow(workflow);
            }
            executeProcess(workflow, object, sendExecuteJobsMessage); // note this is new transaction
            numWorkflows++;
          }
        }
      }
      }
      finally {
        // The update list is cleared in finally, even when a workflow throws, so a later call does
        // not find the same entries.
        object.clearUpdateWorkflowsToExecute();
      }
    } finally {
      object.setWorkflowsEnabled(true);
    }
    long t1 = System.currentTimeMillis();
    if (numWorkflows > 0) {
      debug("Executed/resumed " + numWorkflows + " workflows in " + (t1-t0) + "ms");
    }
  }
  
  /**
   * Always passes true for sendExecuteJobsMessage, so each workflow broadcasts its own job event.
   */
  public void executeWorkflowsForAction(Persistent object, DataAction action) throws BusinessProcessException {
    if (!_enabled) {
      return;
    }
    // Returns before switching batch mode when the definition has no workflows for this action.
    if (!object.getDefinition().workflowDefinitionsForActionExist(action)) {
      return;
    }
    boolean isBatchMode = PersistenceService.isBatchMode();
    if (isBatchMode) {
      // batch mode is switched off while workflows are executed
      PersistenceService.disableBatchMode();
    }
    try {
      internalExecuteWorkflowsForAction(object, action);
    } finally {
      if (isBatchMode) {
        PersistenceService.enableBatchMode();
      }
    }
  }
  
  private void internalExecuteWorkflowsForAction(Persistent object, DataAction action) throws BusinessProcessException {
    long t0 = System.currentTimeMillis();
    int numWorkflows = 0;
    object.setWorkflowsEnabled(false);
    try {
      // The candidates come from the object's definition for this action, not from workflows
      // stored on the object.
      Collection workflows = object.getDefinition().getWorkflowDefinitionsForAction(action);
      for (Iterator i = workflows.iterator(); i.hasNext();) {
        BusinessProcess workflow = (BusinessProcess) i.next();
        Expression afterExpr = workflow.getAfterExpression();
        if (afterExpr != null && !afterExpr.evaluate(object)) {
          debug("ignoring " + workflow.toDebugString() + " because " + object.toDebugString() + " did not match " + afterExpr, workflow);
        } else {
          debug("executing " + workflow.toDebugString() + " on " + object.toDebugString(), workflow);
          executeProcess(workflow, object, true); // note this is new transaction
          numWorkflows++;
        }
      }
    } finally {
      object.setWorkflowsEnabled(true);
    }
    long t1 = System.currentTimeMillis();
    if (numWorkflows > 0) {
      debug("Executed " + numWorkflows + " workflows in " + (t1-t0) + "ms");
    }
  }
  
  public void executeWorkflowsWaitingForJob(Job job) {
    if (!_enabled) {
      return;
    }
    boolean isBatchMode = PersistenceService.isBatchMode();
    if (isBatchMode) {
      PersistenceService.disableBatchMode();
    }
    try {
      internalExecuteWorkflowsWaitingForJob(job);
    } finally {
      if (isBatchMode) {
        PersistenceService.enableBatchMode();
      }
    }
  }
  
  /**
   * Workflows are handled through executeWorkflowsForUpdated on their source object, which resumes
   * every active workflow on it and starts its update workflows. Other processes are resumed
   * directly. A failure is logged against that process and the loop goes on, so numWorkflows
   * counts only successes.
   */
  private void internalExecuteWorkflowsWaitingForJob(Job job) {
    long t0 = System.currentTimeMillis();
    int numWorkflows = 0;
    
    debug("looking for any workflows waiting on " + job.toDebugString());
    Collection workflows = job.getActiveWorkflows();
    for (Iterator i = workflows.iterator(); i.hasNext();) {
      final BusinessProcess workflow = (BusinessProcess) i.next();
      debug("found " + workflow.toDebugString() + " waiting on job", workflow);
      try {
        if (workflow.isWorkflow()) {
          // executeWorkflowsForUpdated checks _enabled and batch mode again on its own.
          executeWorkflowsForUpdated(workflow.getSource());
        } else {
          resumeProcess(workflow, true); // note this is new transaction
        }
        numWorkflows++;
      }
      catch (Throwable t) {
        // Log and then continue with next one
        error(t, workflow);
      }
    }
    long t1 = System.currentTimeMillis();
    if (numWorkflows > 0) {
      debug("Resumed " + numWorkflows + " processes/workflows in " + (t1-t0) + "ms");
    }
  }
  
  /**
   * Delegates to the BusinessProcessManager singleton.
   */
  public boolean isBaseWorkflow(String name) {
    return BusinessProcessManager.getInstance().isBaseWorkflow(name);
  }

  public boolean isBaseProcess(String name) {
    return BusinessProcessManager.getInstance().isBaseProcess(name);
  }

  /**
   * programmaticWakeup chooses both the query (updated objects only, or also processes with active
   * pause steps) and which set of statistics is written. updatedSince is the lower bound for the
   * modification or end time checked in getProcessIdsToResume.
   */
  public void resumeProcesses(boolean programmaticWakeup, Date updatedSince) throws BusinessProcessException {
    if (! (_enabled  && _resumeProcessesEnabled) )
      return;
    
    // The throw happens before the try, so the running call's status and statistics are left
    // untouched.
    if (_status.equals(STATUS_RESUMING_PROCESSES))
      throw new BusinessProcessException(new Message("Resume processes invoked while resumeProcesses already in progress!"));
    _status = STATUS_RESUMING_PROCESSES;
    
    _resumingProcessesDueToProgrammaticWakeup = programmaticWakeup;
    long t0 = System.currentTimeMillis();
    boolean successful = true;
    List processIdsToResume = null;
    int numProcessesToResume = 0;
    try {
      // The start time is set and the completion cleared before the query, so readers see a run in
      // progress even while the ids are being fetched.
      if (programmaticWakeup) {
        _lastProgrammaticResumeProcessesStarted = new Date();
        _lastProgrammaticResumeProcessesCompleted = null;
        processIdsToResume = getProcessIdsToResume(true, updatedSince);
        _numProcessesToResumeDueToProgrammaticWakeup = processIdsToResume.size();
        _numProcessesResumedDueToProgrammaticWakeup = 0;
      }
      else {
        _lastNaturalResumeProcessesStarted = new Date();
        _lastNaturalResumeProcessesCompleted = null;
        processIdsToResume = getProcessIdsToResume(false, updatedSince);
        _numProcessesToResumeDueToNaturalWakeup = processIdsToResume.size();
        _numProcessesResumedDueToNaturalWakeup = 0;
      }
      
      ApplicationUser lastApplicationUser = null;
      Application app = Application.getInstance();
      boolean needsToSendExecuteJobsMessageForOldStyleJobs = false;
      boolean needsToSendExecuteJobsMessageForNewStyleJobs = false;
  
      // The total is captured here because getProcesses removes ids from the list as each batch is
      // taken.
      numProcessesToResume = processIdsToResume.size();

      // process the ids in batches of 100
      while (true) {
        if (processIdsToResume.isEmpty())
          break;
        // clear the cache and load the next batch
        PersistenceService.getInstance().evictAll();
        lastApplicationUser = null;
        // Takes up to 100 ids from the front. For example, 250 ids are handled in batches of 100,
        // 100 and 50, after which the list is empty and the loop ends.
        List processesToResume = getProcesses(processIdsToResume, 100);
        for (Iterator i = processesToResume.iterator(); i.hasNext();) {
          BusinessProcess process2 = (BusinessProcess) i.next();

          // Checked before each process so that switching it off stops the run within one process.
          if (!_resumeProcessesEnabled) {
            throw new BusinessProcessException(new Message("Resume processing disabled while resumeProcesses in progress!"));
          }

          ApplicationUser createdBy = process2.getCreatedBy();
          try {
            // The user and account are switched only when the creator differs from the previous
            // process. Ids are ordered by creator id within each class, so neighbours often share
            // a creator.
            if (!ObjectUtil.equals(lastApplicationUser, createdBy)) {
              app.setApplicationUser(createdBy);
              app.setApplicationAccount(process2.getApplicationAccount());
            }
            // Before resuming, the code scans the source object's active workflows for active next
            // steps of their first step that are external link approvals whose link has expired.
            // For each one, it fills the shared token and hands it to the processor registered for
            // "approval". A processor failure is logged against that workflow and the scan
            // continues.
            if (process2.isWorkflow()) {
              // Process expired external approval tokens of the active workflows.
              ExternalAuthToken eat = new ExternalAuthToken();
              eat.setType("approval");
              eat.setAction(null);
              eat.setObjectId(process2.getSource().getIdentifier().toString());
              // The user id comes from the application user set just above for this process's
              // creator.
              eat.setUser(app.getApplicationUser().getId());
              BusinessProcess bp = null;
              for (Iterator j = process2.getSource().getActiveWorkflows().iterator(); j.hasNext();) {
                bp = (BusinessProcess)j.next();
                if (bp.isActive())
                  for (Iterator k = bp.getFirstStep().getNextSteps().iterator(); k.hasNext();) {
                    NextStep ns = (NextStep)k.next();
                    if (ns.isActive()) {
                      if (ns.getStep() instanceof ExternalLinkApprovalStep) {
                        // check if active step is expired.
                        Date now = new Date();
                        // Times are compared in milliseconds, and a link whose expiry equals the
                        // current time counts as expired.
                        if (now.getTime() >= ((ExternalLinkApprovalStep)ns.getStep()).getLinkExpireTime()) {
                          // One token object is reused, so each match overwrites the type,
                          // process, step and expiry fields before processing.
                          eat.setObjectType(bp.getBusinessObjectClassName());
                          eat.setProcessId(bp.getId());
                          eat.setStepId(((ExternalLinkApprovalStep)ns.getStep()).getId());
                          eat.setExpiryTime(((ExternalLinkApprovalStep)ns.getStep()).getLinkExpireTime());
                          ExternalAuthTokenProcessor externalTokenProcessor = ExternalAuthTokenProcessorRegistry.getInstance().getProcessor(eat.getType());
                          try {
                            externalTokenProcessor.process(eat);
                          }
                          catch (Exception e) {
                            error(e, bp);
                          }
                        }
                      }
                    }
                  }
              }
              // Passes false so no broadcast happens per process; the flags are collected below
              // and sent once after all batches.
              executeWorkflowsForUpdated(process2.getSource(), false); // note this is a new transaction
            } else {
              resumeProcess(process2, false); // note this is a new transaction
            }
            
            // After each one is done do a yield and sleep for 10ms so other processes can have a go...
            Thread.yield();
            Thread.sleep(10);
            // Set only after success, so after a failure the next process sets the user again. An
            // interrupt during the sleep throws InterruptedException, which the catch logs, and
            // the process is not counted as resumed.
            lastApplicationUser = createdBy;
            if (programmaticWakeup) {
              _numProcessesResumedDueToProgrammaticWakeup++;
            }
            else {
              _numProcessesResumedDueToNaturalWakeup++;
            }

            // keep track of whether we need to send the event at the end of the run.
            if (process2.needsToSendExecuteJobsMessageForOldStyleJobs()) {
              needsToSendExecuteJobsMessageForOldStyleJobs = true;
            }
            if (process2.needsToSendExecuteJobsMessageForNewStyleJobs()) {
              needsToSendExecuteJobsMessageForNewStyleJobs  = true;
            }

            process2.clearExecuteJobsFlags();
          }
          catch (Throwable t) {
            // Log and continue
            error(t, process2);
          }
        }
      } // while (true)

      // A single EXECUTE_JOBS broadcast covers every process in the run that needed one.
      if (needsToSendExecuteJobsMessageForOldStyleJobs || needsToSendExecuteJobsMessageForNewStyleJobs) {
        EventType.EXECUTE_JOBS.broadcast();
      }

      long t1 = System.currentTimeMillis();
      if (s_log.isDebugEnabled()) {
        if (programmaticWakeup) {
          if (_numProcessesResumedDueToProgrammaticWakeup > 0 && s_log.isDebugEnabled()) {
            s_log.debug("Resumed " + _numProcessesResumedDueToProgrammaticWakeup + " processes/workflows in " + (t1-t0) + "ms");
          }
        }
        else {
          if (_numProcessesResumedDueToNaturalWakeup > 0 && s_log.isDebugEnabled()) {
            s_log.debug("Resumed " + _numProcessesResumedDueToNaturalWakeup + " processes/workflows in " + (t1-t0) + "ms");
          }
        }
      }
    }
    catch (Throwable t) {
      // Per-process failures are caught inside the loop, so this catches failures in the query,
      // the disable check, cache eviction or batch loading. A BusinessProcessException is rethrown
      // as it is; anything else is wrapped.
      successful = false;
      // rethrow
      if (t instanceof BusinessProcessException) {
        throw (BusinessProcessException) t;
      }
      throw new BusinessProcessException(t);
    }
    finally {
      // Completion times and the successful copies are written only when the ids were fetched and
      // nothing escaped; if getProcessIdsToResume throws, processIdsToResume is still null.
      // _status is reset in every case.
      if (processIdsToResume != null && successful) {
        if (programmaticWakeup) {
          _lastProgrammaticResumeProcessesCompleted = new Date();
          _lastSuccessfulProgrammaticResumeProcessesStarted = _lastProgrammaticResumeProcessesStarted;
          _lastSuccessfulProgrammaticResumeProcessesCompleted = _lastProgrammaticResumeProcessesCompleted;
          _lastNumProcessesSuccessfullyResumedProgrammatically = numProcessesToResume;
        }
        else {
          _lastNaturalResumeProcessesCompleted = new Date();
          _lastSuccessfulNaturalResumeProcessesStarted = _lastNaturalResumeProcessesStarted;
          _lastSuccessfulNaturalResumeProcessesCompleted = _lastNaturalResumeProcessesCompleted;
          _lastNumProcessesSuccessfullyResumedNaturally = numProcessesToResume;
        }
      }
      _status = STATUS_STARTED;
    }
  }

  /**
   * Removes up to maxToReturn ids from the front of the caller's list and loads those processes in
   * one query. An empty list gives an empty result without querying.
   */
  private static List<BusinessProcess> getProcesses(List<Long> processIds, int maxToReturn) {
    List keys = new ArrayList();
    for (int i = 0; i < maxToReturn; i++) {
      if (processIds.isEmpty())
        break;
      keys.add(processIds.remove(0));
    }
    if (keys.isEmpty()) {
      return new ArrayList();
    }
    ObjectQuery query = BusinessProcess.select().where(BusinessProcess.ID.isContainedIn(keys));
    query.setApplyDatasetExpression(false);
    return query.execute();
  }
  
  /**
   * resumeProcess handles the transaction and the job broadcast.
   */
  private void resumeWorkflow(final BusinessProcess process, boolean sendExecuteJobsMessage) throws BusinessProcessException {
    // Resume process will ensure it starts its own transaction
    resumeProcess(process, sendExecuteJobsMessage);
  }
  
  /**
   * Prevents rollback on the transaction manager when a PersistenceService instance exists, then
   * resumes the process. Exceptions from resume propagate. A broadcast or flag-clearing failure is
   * only logged. When sendExecuteJobsMessage is false, the flags are left for the caller to read.
   */
  @Transactional(propagation=Propagation.REQUIRES_NEW)
  private void resumeProcess(final BusinessProcess process, boolean sendExecuteJobsMessage) throws BusinessProcessException {
    if(PersistenceService.getInstance() != null){
      ((PersistenceServiceTransactionManager)PersistenceService.getInstance().getInternalPersistenceService().getTxManager()).preventRollback();
    }
    process.resume();
    if (sendExecuteJobsMessage) {
      try {
        if (process.needsToSendExecuteJobsMessageForOldStyleJobs() || process.needsToSendExecuteJobsMessageForNewStyleJobs()) {
          EventType.EXECUTE_JOBS.broadcast();
        }
        process.clearExecuteJobsFlags();
      }
      catch (Throwable t) {
        // Log and continue
        error(t, process);
      }
    }
  }
  
  /**
   * Same steps as resumeProcess but runs the process against the given object; synchronized on the
   * singleton, so only one process executes at a time across threads.
   */
  @Transactional(propagation=Propagation.REQUIRES_NEW)
  private synchronized void executeProcess(final BusinessProcess process, final Persistent object, boolean sendExecuteJobsMessage) throws BusinessProcessException {
    if(PersistenceService.getInstance() != null){
      ((PersistenceServiceTransactionManager)PersistenceService.getInstance().getInternalPersistenceService().getTxManager()).preventRollback();
    }
    process.execute(object);
    if (sendExecuteJobsMessage) {
      try {
        if (process.needsToSendExecuteJobsMessageForOldStyleJobs() || process.needsToSendExecuteJobsMessageForNewStyleJobs()) {
          EventType.EXECUTE_JOBS.broadcast();
        }
        process.clearExecuteJobsFlags();
      }
      catch (Throwable t) {
        // Log and continue
        error(t, process);
      }
    }
  }

  /**
   * First finds the distinct class names of objects linked to active processes or workflows. For
   * each class, it collects objects whose end time (jobs) or modification date (other types) is at
   * or after updatedSince, then selects matching active process ids ordered by creator id. The
   * per-class lists are appended, so the full list is ordered only within each class.
   */
  private static List<Long> getProcessIdsToResume(boolean programmaticWakeup, Date updatedSince) {
    List types = new ArrayList();
    types.add("process");
    types.add("workflow");
    
    AttributeQuery classNameQuery = BusinessProcessObject.select(BusinessProcessObject.OBJECT_CLASS_NAME).where(
        BusinessProcessObject.OBJECT_CLASS_NAME.isNotNull().
          and(BusinessProcessObject.businessProcess().type().isContainedIn(types)).
          and(BusinessProcessObject.businessProcess().status().isEqualTo("active"))
    );
    classNameQuery.setDistinct(true);
    classNameQuery.setApplyDatasetExpression(false);
    AttributeList classNames = classNameQuery.execute();

    List processIds = new ArrayList();
    for (Iterator i = classNames.iterator(); i.hasNext();) {
      final String className = (String) i.next();
      BusinessObjectDefinition bod = (BusinessObjectDefinition) MetadataManager.getInstance().getType(className);
      Attribute attr = null;
      try {
        // jobs are checked by endTime rather than modificationDate
        if (bod == Job.DEFINITION) {
          attr = bod.getAttribute("endTime");          
        }
        else {
          attr = bod.getAttribute("modificationDate");
        }
      } catch (RMRuntimeException rte) {
        // skip types without the attribute
        continue;
      }

      // Objects with a null attribute are excluded; only keys of objects changed at or after
      // updatedSince are returned.
      AttributeQuery bodQuery = new AttributeQuery(bod, bod.getKeyAttribute()).where(attr.isNotNull().and(attr.isGreaterThanOrEqualTo(updatedSince)));
      bodQuery.setApplyDatasetExpression(false);
      AttributeList objectIds = bodQuery.execute();

      List objectIdStrings = new ArrayList();
      for (Iterator i2 = objectIds.iterator(); i2.hasNext();) {
        Object objectId = i2.next();
        // Keys are turned into strings because they are matched against the object id on the
        // process link.
        objectIdStrings.add(objectId.toString());
      }

      Expression pkClause = QueryUtil.createInClause(BusinessProcess.objects().objectId(), objectIdStrings);
      Expression processTypeClause = BusinessProcess.TYPE.isContainedIn(types);
      Expression activeProcesses = BusinessProcess.STATUS.isEqualTo("active");
      Expression classNameClause = BusinessProcess.objects().objectClassName().isEqualTo(className);
      Expression where = processTypeClause.and(activeProcesses.and(classNameClause));

      // must be either for an updated object or have active pause steps
      
      if (programmaticWakeup) {
        // Programmatic wakeup - wake up anyone whose object was updated
        where = where.and(pkClause); 
      }
      else {
        // Natural wakeup also picks up processes with active pause steps
        Expression moreThanOneActivePauseStep = BusinessProcess.NUM_ACTIVE_PAUSE_STEPS.isGreaterThan(0);
        where = where.and(pkClause.or(moreThanOneActivePauseStep)); 
      }

      // A programmatic run with no updated objects of this class skips the query. A natural run
      // always queries, because processes with active pause steps qualify even with an empty id
      // list.
      if (!programmaticWakeup || !objectIds.isEmpty()) {
        Attribute orderBy = BusinessProcess.createdBy().id();
        AttributeQuery query = new AttributeQuery(BusinessProcess.DEFINITION, BusinessProcess.ID).where(where).orderBy(orderBy);
        query.setApplyDatasetExpression(false);
        processIds.addAll(query.execute());
      }
    }
    return processIds;
  }

  /**
   * Static, so it can be called without getInstance; it changes the flag on the single instance.
   */
  public static void setEnabled(boolean enabled) {
    getInstance()._enabled = enabled;
  }

  public static boolean isEnabled() {
    return getInstance()._enabled;
  }

  public void setResumeProcessesEnabled(boolean resumeProcessesEnabled) {
    _resumeProcessesEnabled = resumeProcessesEnabled;
  }

  public boolean isResumeProcessesEnabled() {
    return _resumeProcessesEnabled;
  }

  public void debug(String msg) {
    debug(msg, null);
  }
  
  /**
   * The log line appears only with debug logging on, but a tracking entry is added to the given
   * process whatever the log level.
   */
  public void debug(String msg, BusinessProcess process) {
    if (s_log.isDebugEnabled()) {
      s_log.debug(msg);
    }
    if (process != null) {
      process.addTracking(0, -1, msg, null);
    }
  }

  /**
   * The throwable is always logged, and its text is stored as a tracking entry when a process is
   * given.
   */
  public void error(Throwable t, BusinessProcess process) {
    s_log.error(t);
    
    if (process != null) {
      process.addTracking(3, -1, t.toString(), t);
    }
  }
  
  /**
   * With no successful natural run yet and guessIfNull true, it returns a computed time and stores
   * nothing. Called at 14:30 on some day, it returns 01:00:00 of the day before in the default
   * time zone, with milliseconds zeroed by clear. On the first of a month, add rolls back to the
   * last day of the previous month.
   */
  public Date getLastSuccessfulNaturalResumeProcessesStarted(boolean guessIfNull) {
    if (_lastSuccessfulNaturalResumeProcessesStarted == null && guessIfNull) {
      Calendar cal = Calendar.getInstance();
      int year = cal.get(Calendar.YEAR);
      int month = cal.get(Calendar.MONTH);
      int day = cal.get(Calendar.DAY_OF_MONTH);
      cal.clear();
      cal.set(year, month, day, 1, 0, 0); // guess 01:00 of the previous day
      cal.add(Calendar.DAY_OF_MONTH, -1);
      s_log.debug("Guessed lastNaturalResumeProcessesStartedAndSuccess to be " + cal.getTime());
      return cal.getTime();
    }
    else {
      return _lastSuccessfulNaturalResumeProcessesStarted;
    }
  }

  /**
   * Null until a natural run has succeeded.
   */
  public Date getLastSuccessfulNaturalResumeProcessesCompleted() {
    return _lastSuccessfulNaturalResumeProcessesCompleted;
  }

  /**
   * Set at the start of each natural run, whether or not that run succeeds.
   */
  public Date getLastNaturalResumeProcessesStarted() {
    return _lastNaturalResumeProcessesStarted;
  }

  /**
   * Works like the natural version above, with the same computed fallback when no programmatic run
   * has succeeded.
   */
  public Date getLastSuccessfulProgrammaticResumeProcessesStarted(boolean guessIfNull) {
    if (_lastSuccessfulProgrammaticResumeProcessesStarted == null && guessIfNull) {
      Calendar cal = Calendar.getInstance();
      int year = cal.get(Calendar.YEAR);
      int month = cal.get(Calendar.MONTH);
      int day = cal.get(Calendar.DAY_OF_MONTH);
      cal.clear();
      cal.set(year, month, day, 1, 0, 0); // guess 01:00 of the previous day
      cal.add(Calendar.DAY_OF_MONTH, -1);
      s_log.debug("Guessed lastProgrammaticResumeProcessesStartedAndSuccess to be " + cal.getTime());
      return cal.getTime();
    }
    else {
      return _lastSuccessfulProgrammaticResumeProcessesStarted;
    }
  }

  /**
   * Null until a programmatic run has succeeded.
   */
  public Date getLastSuccessfulProgrammaticResumeProcessesCompleted() {
    return _lastSuccessfulProgrammaticResumeProcessesCompleted;
  }

  /**
   * Set at the start of each programmatic run, whether or not that run succeeds.
   */
  public Date getLastProgrammaticResumeProcessesStarted() {
    return _lastProgrammaticResumeProcessesStarted;
  }

  /**
   * Null while a natural run is in progress or after one fails, since it is cleared at the start
   * and set only on success.
   */
  public Date getLastNaturalResumeProcessesCompleted() {
    return _lastNaturalResumeProcessesCompleted;
  }

  /**
   * Null while a programmatic run is in progress or after one fails.
   */
  public Date getLastProgrammaticResumeProcessesCompleted() {
    return _lastProgrammaticResumeProcessesCompleted;
  }
  
  /**
   * Returns either STATUS_STARTED or STATUS_RESUMING_PROCESSES.
   */
  public String getStatus() {
    return _status;
  }

  /**
   * The number of ids found at the start of the latest natural run.
   */
  public int getNumProcessesToResumeDueToNaturalWakeup() {
    return _numProcessesToResumeDueToNaturalWakeup;
  }

  /**
   * The number of ids found at the start of the latest programmatic run.
   */
  public int getNumProcessesToResumeDueToProgrammaticWakeup() {
    return _numProcessesToResumeDueToProgrammaticWakeup;
  }

  /**
   * Counts completed processes of the current or latest natural run, so it can be compared with
   * the to-resume count during a run.
   */
  public int getNumProcessesResumedDueToNaturalWakeup() {
    return _numProcessesResumedDueToNaturalWakeup;
  }

  /**
   * Counts completed processes of the current or latest programmatic run.
   */
  public int getNumProcessesResumedDueToProgrammaticWakeup() {
    return _numProcessesResumedDueToProgrammaticWakeup;
  }

  /**
   * Stays at the last run's value after that run ends.
   */
  public boolean isResumingProcessesDueToProgrammaticWakeup() {
    return _resumingProcessesDueToProgrammaticWakeup;
  }

  /**
   * The id count from the start of the last natural run that succeeded, not the number that
   * resumed without error.
   */
  public int getNumProcessesSuccessfullyResumedNaturally() {
    return _lastNumProcessesSuccessfullyResumedNaturally;
  }

  /**
   * The id count from the start of the last programmatic run that succeeded.
   */
  public int getNumProcessesSuccessfullyResumedProgrammatically() {
    return _lastNumProcessesSuccessfullyResumedProgrammatically;
  }
}
