package com.jalvolio.thread;

import com.jalvolio.bpm.BusinessProcessException;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.inbox.NotificationManager;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobCatalog;
import com.jalvolio.job.JobData;
import com.jalvolio.job.JobDefinition;
import com.jalvolio.job.JobDefinitionParameter;
import com.jalvolio.job.JobNotification;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.job.JobStatus;
import com.jalvolio.job.JobThread;
import com.jalvolio.job.RepeatingJobSchedule;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.UserId;
import com.jalvolio.system.Cluster;
import com.jalvolio.system.Node;
import com.jalvolio.system.SystemInitializer;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.version.VersionManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Polls the database looking for jobs that need to be executed.  The underlying sleep
 * interval is determined by the next time a job must execute.  However, the interval
 * is at most 60 seconds before the next check is made.  The job instance is run through 
 * a {@link JobThread}.
 */

public class JobSchedulerScheduledService extends ScheduledService {

    private static final Logger s_log = Logger.getLogger(JobSchedulerScheduledService.class.getName());
    private static boolean s_initialized = false;
    private static final int POLLING_INTERVAL = 60 * 1000; //poll every 1 minute at most

    /**
     * a list of class names (excluded from our queries to the JOB table) because they can't be loaded or don't implement the IJob interface
     */
    private static List<String> s_jobClassNamesToIgnore = new ArrayList<>();

    /**
     * The polling interval.
     */
    private long _sleepInterval = 15 * 1000;
    
    /**
     * for performance reasons, we fetch a list of jobs at a time instead of one at a time.
     */
    private List<Long> _nextJobsToExecute = new ArrayList<>();
    
    /**
     * Default constructor which names the thread and requests an application instance before each execution.
     */
    JobSchedulerScheduledService() {
        super("JobSchedulerThread", true);
    }

    /**
     * Runs the job negotiation/execution logic.
     */
    protected void execute() throws Exception {
        
        // The flag is set after init() returns, so a failing init is tried again on the next
        // execution.
        if (!s_initialized) {
            init();
            s_initialized = true;
        }

        // A disabled node claims nothing and is checked again after one full polling interval.
        if (!Node.getInstance().isEnabled()) {
            s_log.debug("Ignoring job scheduler execution because this node is disabled.");
            _sleepInterval = POLLING_INTERVAL;
            return;
        }

        Job nextJob = getNextJob();
        
        while (nextJob != null) {
            try {
                //is the nextExecution in the future and if so, do nothing
                Date nextExecution = nextJob.getNextExecution();

                s_log.debug("next job to execute at " + nextExecution);
                
                // The sleep interval is only derived from the first job of a freshly fetched
                // batch; later jobs in the same batch that are not yet due are skipped rather than
                // ending the pass.
                if (_nextJobsToExecute.isEmpty()) {
                    // only recalculate the <_sleepInterval> when all jobs have been considered
                    _sleepInterval = nextExecution.getTime() - System.currentTimeMillis();
                    
                    // Returning here leaves the positive time-until-due as the sleep, which
                    // getSleepInterval caps at 60 seconds; a job due in 90 seconds gives a 60
                    // second sleep.
                    if (_sleepInterval > 0) { // this job isn't ready to be executed.. let's go back to sleep
                        return;
                    }
                } else {
                    if (nextExecution.getTime() - System.currentTimeMillis() > 0) {
                        nextJob = getNextJob(); // move on to the next job
                        continue;
                    }
                }

                //prepare to claim the job
                StringBuffer sql = new StringBuffer();
                // The STATUS = SCHEDULED condition makes the claim atomic across nodes: only one
                // UPDATE can move the row to WAITING, and the others see an update count of 0.
                sql.append("UPDATE JOB SET STATUS = ?, NODE_ID = ? WHERE JOB_ID = ? AND STATUS = ?");
                int[] types = {Types.INTEGER, Types.NUMERIC, Types.NUMERIC, Types.INTEGER};
                Object[] args = {JobStatus.WAITING.getCode(), Node.getInstance().getId(), nextJob.getId(), JobStatus.SCHEDULED.getCode()};

                // A repeating job also matches on NEXT_EXECUTION, so a node holding a stale
                // execution time cannot claim an occurrence another node has already advanced.
                if (nextJob.isRepeating()) {
                    sql.append(" AND NEXT_EXECUTION = ?");
                    types = new int[] {Types.INTEGER, Types.NUMERIC, Types.NUMERIC, Types.INTEGER, Types.TIMESTAMP};
                    args = new Object[] {JobStatus.WAITING.getCode(), Node.getInstance().getId(), nextJob.getId(), JobStatus.SCHEDULED.getCode(), nextExecution};
                }
                
                // attempt to claim the job
                Connection conn = PersistenceService.getInstance().getConnection();
                int updateCount = JDBCUtil.executeUpdate(sql.toString(), conn, types, args);
                // The claim is committed immediately so other nodes see it before the job is
                // processed further.
                conn.commit();

                if (updateCount == 0) {
                    // the job has been claimed by another node in the cluster.. move on to try the next one
                    s_log.debug("another node has claimed job id = " + nextJob.getId());
                    nextJob = getNextJob();
                    continue;
                } 

                //we've claimed the job so reload it in a fresh persistence context
                PersistenceService.closeInstance();

                // The job is reloaded after the persistence context is closed, so it reflects the
                // claimed state rather than the cached row.
                nextJob = Job.findByKey(nextJob.getId());

                // A repeating job is never run itself; it is rescheduled and a one-time child
                // instance carries the run.
                if (nextJob.isRepeating() != null && nextJob.isRepeating()) {
                    //create a non-repeating job instance and temporarily set the state of this one to SCHEDULED
                    RepeatingJobSchedule schedule = (RepeatingJobSchedule)nextJob.getSchedule();

                    //create the next repeating instance for the job
                    Date temp = nextExecution;
                    // Scheduling from now rather than from an overdue time keeps missed
                    // occurrences from being replayed one after another.
                    if (temp.before(new Date())) {
                        temp = new Date();
                    }

                    nextJob.setNextExecution(schedule.getNextExecutionAfter(temp));
                    nextJob.setScheduled();
                    nextJob.commit();

                    // Only one child per occurrence is created; an occurrence whose previous run
                    // is still waiting or running is skipped.
                    if (nextJob.hasChildJobsWaitingOrRunning()) {
                        //this shouldn't happen
                        s_log.warn("Repeating job's next execution time has come around again but the previous one is still waiting or running! (job=" + nextJob + ")");
                    } else {
                        //create a non-repeating job instance for this repeating job
                        Job clone = nextJob.createOneTimeInstance(nextExecution);
                        clone.commit();
                    }                    
                } else {
                    //find the username, aa_id, company_name, user_id
                    String aaId = null;
                    String companyName = null;
                    
                    if (nextJob.getApplicationAccount() != null) {
                        aaId = nextJob.getApplicationAccount().getId();
                        companyName = nextJob.getApplicationAccount().getCompanyName();
                    } else {
                        //if it's not a system job, it MUST have a customer id
                        JobData data = (JobData)nextJob.getJobData();
                        // A job without an application account takes its customer from the
                        // "Customer" parameter; only system jobs may have neither.
                        if (data != null && data.getParameters() != null && data.getParameters().containsParameter("Customer")) {
                            JobParameters parameters = data.getParameters();
                            companyName = (String)parameters.get("Customer");
                            ApplicationAccount applicationAccount = ApplicationAccount.findByCompanyName(companyName);
                            aaId = applicationAccount.getId();
                        } else if (! nextJob.isSystemJob()) {
                            throw new BusinessProcessException(Message.JOB_CONTAINS_NO_PARAMETERS);
                        }
                    }
                    ApplicationUser user = ApplicationUser.findByUsername(nextJob.getUsername(), false, true);
                    String userId = null;
                    
                    // System administrators are looked up without a customer id, everyone else
                    // within the job's application account.
                    if (user.isSystemAdministrator()) {
                        userId = ApplicationUser.findByCustomer(null, nextJob.getUsername()).getId();
                    } else {
                        userId = ApplicationUser.findByCustomer(aaId, nextJob.getUsername()).getId();
                    }
                    UserId uid = new UserId(aaId, companyName, userId, nextJob.getUsername(), null);

                    //start up the thread process to execute the job
                    JobThread thread = new JobThread(uid, nextJob.getId());
                    thread.start();
                }
            } catch (Throwable t) {
                s_log.error(t);
                
                // Any failure while claiming or starting marks the job failed, so it is not picked
                // up again as SCHEDULED.
                if (nextJob != null) {
                    nextJob.setFailed(t.getMessage());
                    nextJob.commit();
                }
            }
            // fetch the next job to execute
            nextJob = getNextJob();
        }
        
        s_log.debug("no waiting jobs");
        
        //there aren't any overdue jobs -- why not increase the sleep interval?
        _sleepInterval = POLLING_INTERVAL;
    }

    /**
     * Prepares the JobSchedulerThread to run.  This resets the jobs left on this node in an
     * unfinished state and notifies their subscribers.
     * @throws Exception
     */
    private static void init() throws Exception {
        
        // The catalog is synced only on a new install, after an upgrade, or on a Windows host.
        if (SystemInitializer.isNewInstall()
            || VersionManager.getInstance().getNumUpgradeHandlersRun() > 0
            || SystemProperties.OS_NAME.toLowerCase().indexOf("windows") != -1)
        {
            // we only want to sync the job catalog if this is a new install, we just upgraded, or if we are running in windows.
            syncJobCatalog();
        }
        
        Integer ourNodeId = Node.getInstance().getId();
        ArrayList<Integer> statuses = new ArrayList<>();
        // These status codes select jobs this node left unfinished; each is moved to a terminal or
        // rescheduled state below.
        statuses.add(1);
        statuses.add(2);
        statuses.add(4);
        ObjectQuery<Job> query = Job.select().where((Job.NODE.isEqualTo(ourNodeId.longValue())).and(Job.STATUS.isContainedIn(statuses)));
        query.setApplyDatasetExpression(false);

        ObjectList<Job> jobs = query.execute();
        PersistenceService ps = PersistenceService.getInstance();
        Date date = new Date();
        try {
            for (Job job : jobs) {
                String oldState = "";
                String newState = "";
                
                //if the job is in a bad state, fix it 
                if (job.isWaiting()) {
                    //move it back to a SCHEDULED state and let the scheduler figure out what to do with the job
                    job.setScheduled();
                    job.setStartTime(null);
                    job.setEndTime(null);
                    job.setNode(null);
                    oldState = " waiting ";
                    newState = " scheduled ";
                } else if (job.isRunning()) {
                    job.setFailed("Job Server restarted on " + date);
                    job.setEndTime(date);
                    oldState = " running ";
                    newState = " failed ";
                } else if (job.isAbortRequested()) {
                    //never actually got the abort signal
                    job.setAborted();
                    oldState = " abort requested ";
                    newState = " aborted ";
                }
                
                //save what we did 
                ps.saveOrUpdate(job); 
                FieldTracking tracking =
                    FieldTracking.createTrackingForUpdate(job, Job.STATUS,
                    oldState, newState,
                    Message.JOB_SERVER_RESTARTED_ON_OBJECTS.args(date));
                ps.saveOrUpdate(tracking);                
                ps.commit();
                
                ApplicationUser currentUser = Application.getInstance().getApplicationUser();
                boolean notified = false;
                // The job class is instantiated only to ask whether subscribers should be notified
                // and to get its display name.
                IJob iJob = null;
                try {
                    iJob = (IJob)ClassUtil.newInstance(job.getClassName());
                } catch (Throwable t) {
                    s_log.error(t);
                }
                
                if (iJob != null && iJob.notifySubscribers()) {
                    for (JobNotification notification : job.getSubscribers()) {
                        for (ApplicationUser user : notification.getUsers()) {
                            NotificationManager.getInstance().notifyUser(user, iJob.getName() + " status set to" + newState, "Job Server restarted on " + date + " and job status reset to" + newState + "from" 
                                    + oldState, "notify", job);
                            if (user.equals(currentUser)) {
                                notified = true;
                            }
                        }
                    }
                
                    // The current user is notified as well unless already among the subscribers,
                    // so no one gets the message twice.
                    if (! notified) {
                        NotificationManager.getInstance().notifyUser(currentUser, iJob.getName() + " status set to " + newState, "Job Server restarted at " + date + " and job status reset to " + newState + " from " 
                            + oldState, "notify", job);                    
                    }
                }
            }
        } catch (PersistenceException e) {
            s_log.error(e);
        }
    }

    /**
     * This method synchronizes the available IJob classes (from the JobCatalog) and the JobDefinition objects in the metadata schema.
     */
    private static void syncJobCatalog() throws Exception {
        // start clean -- in case some of these jobs have been deleted ... to avoid a unique constraint violation on JOB_CLASS_NAME
        PersistenceService ps = PersistenceService.getInstance();
        // Logically deleted definitions are included so re-inserting from the catalog cannot hit
        // the unique JOB_CLASS_NAME constraint.
        ObjectQuery<JobDefinition> query = JobDefinition.select();
        query.setShowLogicalDeletes(true);
        
        for (JobDefinition jobDefn : query.execute()) {
            try {
                // Definitions whose class can no longer be loaded are left in place; only loadable
                // ones are deleted and rebuilt.
                Class.forName(jobDefn.getClassName());
                jobDefn.delete(true);
                
                for (JobDefinitionParameter paramDefn : jobDefn.getParameters()) {
                    paramDefn.delete(true);
                }
            } catch (ClassNotFoundException e) {
                // don't bail because of this.... prob just an old class that's been removed
            } catch (PersistenceException e) {
                throw new RMRuntimeException(e);  
            }
        }
        ps.commit();
        // The context is closed so the new definitions below are created fresh rather than merged
        // with the deleted objects.
        PersistenceService.closeInstance();

        // then sync the job catalog
        for (IJob job : JobCatalog.getInstance().getJobs()) {
            try {
                JobDefinition jobDefn = new JobDefinition(job);
                
                if (job.getParameters() != null) {
                    for (JobParameter param : job.getParameters()) {
                        JobDefinitionParameter paramDefn = new JobDefinitionParameter(param);
                        jobDefn.addParameter(paramDefn);
                    }
                }
                
                if (job.getOutputParameters() != null) {
                    JobOutputParameter[] outputParameters = job.getOutputParameters();
                    int count = outputParameters.length;
                    
                    for (int i = 0; i < count; i++) {
                        JobParameter param = outputParameters[i];
                        JobDefinitionParameter paramDefn = new JobDefinitionParameter(param);
                        jobDefn.addParameter(paramDefn);
                    }
                }
                jobDefn.commit();
            } catch (Throwable t) {
                s_log.error(t);
            }
        }
    }

    /**
     * Returns the next Job instance to process.  Return null if either the cluster cannot accept another job or if there
     * are no more jobs to process at this time.
     */
    private Job getNextJob() throws SQLException {
        // Each call starts from a fresh persistence context so the counts and job states are read
        // from the database.
        PersistenceService.closeInstance();

        int activeJobCount = getActiveJobCount();
        s_log.debug("Current Active Job Count = " + activeJobCount);
        
        // At the thread limit the node stops claiming and waits a full polling interval.
        if (activeJobCount >= ApplicationProperties.JOB_THREAD_COUNT) {
            s_log.warn("Maximum number of jobs is already running, activeJobCount = " +  activeJobCount);
            this._sleepInterval = POLLING_INTERVAL;
            
            return null;
        }
        
        // fetch the next set of jobs ordered from earliest due date to most recent.
        fetchNextListOfJobsToExecute();
        
        if (_nextJobsToExecute.isEmpty()) { // there are no jobs that need to be executed right now
            return null;
        }
        
        Long nextJobIdToExecute = _nextJobsToExecute.remove(0);
        // clear the PersistenceService so that the job is re-read with fresh data from the DB
        PersistenceService.closeInstance();
        Job nextJobToExecute = null;
        if (nextJobIdToExecute != null) {
            try {
                nextJobToExecute = Job.findByKey(nextJobIdToExecute);
                // A job whose state changed since the batch was fetched, or whose originating node
                // is no longer in the cluster, is skipped by recursing to the next id.
                if (nextJobToExecute.getStatus().intValue() == JobStatus.SCHEDULED.getCode()) {
                    if (!isValidNodeId(nextJobToExecute.getOriginatingNode())) {
                        return getNextJob();
                    }
                } else { // the nextJobToExecute isn't in a state that makes it eligible for execution
                    return getNextJob();
                }
            } catch (NoSuchObjectException e) {
                // shouldn't happen; just log it
                s_log.error(e);
                nextJobToExecute = null;
            }
        }

        return nextJobToExecute;
    }
    
    private boolean isValidNodeId(Long originatingNodeId) {
        List<Integer> nodeIds = Cluster.getInstance().getNodeIds();
        for (Integer nodeId : nodeIds) {
            if (nodeId == originatingNodeId.intValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the next list of jobs that are to be executed at this time (regardless of node) and puts them into a list for the
     * getNextJob method to work with.
     */
    private void fetchNextListOfJobsToExecute() {
        // The query runs only once the current batch is used up; ids are consumed from the front
        // of the list.
        if (!_nextJobsToExecute.isEmpty()) { // don't perform the query if we have data in the <_nextJobsToExecute> list
            return;
        }

        List<Integer> nodeIds = Cluster.getInstance().getNodeIds();
        
        Expression where = Job.ORIGINATING_NODE.isContainedIn(nodeIds)
                           .and(Job.STATUS.isEqualTo(JobStatus.SCHEDULED.getCode()));
        
        // Classes that failed to load or do not implement IJob are excluded from later queries so
        // they cannot block the first 20 rows forever.
        if (! s_jobClassNamesToIgnore.isEmpty()) {
            where = where.and(Job.CLASS_NAME.isNotContainedIn(s_jobClassNamesToIgnore));
        }
        
        ObjectQuery<Job> query = Job.select().where(where).orderBy(Job.NEXT_EXECUTION);
        // At most 20 jobs are fetched per query, earliest NEXT_EXECUTION first.
        query.setPageSize(20);
        query.setApplyDatasetExpression(false);

        _nextJobsToExecute = new ArrayList<>();

        ObjectList<Job> jobs = query.execute();
        for (int i = 0; i < jobs.size(); i++) {
            Job job = jobs.get(i);
            try {
                Class c = Class.forName(job.getClassName());
                
                if (IJob.class.isAssignableFrom(c)) {
                    _nextJobsToExecute.add(job.getId());
                } else {
                    if (job.getClassName() != null && !s_jobClassNamesToIgnore.contains(job.getClassName())) {
                        s_log.debug("Will exclude '" + job.getClassName() + "' in subsequent queries to the JOB table");
                        s_jobClassNamesToIgnore.add(job.getClassName());
                    }
                }
            } catch (ClassNotFoundException e) {
                if (job.getClassName() != null && !s_jobClassNamesToIgnore.contains(job.getClassName())) {
                    s_log.debug("Will exclude '" + job.getClassName() + "' in subsequent queries to the JOB table");
                    s_jobClassNamesToIgnore.add(job.getClassName());
                }
            } catch (Throwable t) {
                if (job.getClassName() != null && !s_jobClassNamesToIgnore.contains(job.getClassName())) {
                    s_log.debug("Will exclude '" + job.getClassName() + "' in subsequent queries to the JOB table");
                    s_jobClassNamesToIgnore.add(job.getClassName());
                }
            }
        }
    }

    /**
     * Aborts a job if found, otherwise does nothing.
     * @param jobId
     */
    public void abort(long jobId) {
        try {
            Job job = Job.findByKey(jobId);
            job.setAbortRequested();
            job.commit();
        } catch (NoSuchObjectException e) {
            s_log.error(e);
        } catch (PersistenceException e) {
            s_log.error(e);
        }
    }

    /**
     * Returns the next poll interval
     */
    protected long getSleepInterval() {
        // A zero or negative interval means run again without waiting; positive values are capped
        // at 60 seconds.
        if (_sleepInterval <= 0) {
            return 0;
        }
        
        return Math.min(POLLING_INTERVAL, _sleepInterval);
    }
    
    public static int getActiveJobCount() throws SQLException {
        // Jobs waiting, running or with an abort requested on this node all count toward
        // JOB_THREAD_COUNT.
        String sql = "SELECT COUNT(*) FROM JOB WHERE STATUS IN (?, ?, ?) AND NODE_ID = ?";
        int[] types = {Types.INTEGER, Types.INTEGER, Types.INTEGER, Types.INTEGER};
        Object[] args = {JobStatus.WAITING.getCode(), JobStatus.RUNNING.getCode(), JobStatus.ABORT_REQUESTED.getCode(), Node.getInstance().getId()};
        return JDBCUtil.executeCount(sql, PersistenceService.getInstance().getConnection(), types, args);
    }
}
