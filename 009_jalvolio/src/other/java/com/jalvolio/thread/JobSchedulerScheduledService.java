/*
 * Runs the job scheduler loop for this cluster node. The first call in the JVM recovers jobs this
 * node left behind, after rebuilding the job catalog when needed. After that, each call takes
 * scheduled job ids from a buffer of up to 20, filled in next-execution order. It claims a job
 * that is due with a conditional UPDATE, so that only one node gets it. It then either advances a
 * repeating job and creates a one-time instance of it, or resolves the account and user and starts
 * a thread for a one-off job. The wait before the next call is left in the sleep interval field:
 * the time until the next job is due, or the polling interval when there is nothing to do.
 */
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

public class JobSchedulerScheduledService extends ScheduledService 
{
    private static final Logger s_log = Logger.getLogger(JobSchedulerScheduledService.class.getName());

    /**
     * JVM-wide flag, set only after recovery returns without throwing.
     */
    private static boolean  s_initialized = false;
    private static final int POLLING_INTERVAL = 60*1000;
    /**
     * Class names found unusable as jobs; it is shared by every instance, only grows, and is added
     * to fetch queries as a NOT IN filter.
     */
    private static List<String> s_jobClassNamesToIgnore = new ArrayList<String>();
    
    /**
     * Starts at 15 seconds and is overwritten by every path through execute.
     */
    private long _sleepInterval = 15*1000;
    /**
     * Ids of scheduled jobs, ordered by next execution. Each one is removed as it is handed out,
     * and the buffer is only refilled once it is empty.
     */
    private List<Long> _nextJobsToExecute = new ArrayList<Long>();

    JobSchedulerScheduledService()
    {
        super("JobSchedulerThread", true);
    }

    @Override
    protected void execute() throws Exception
    {
        // Recovery runs once per JVM, before any jobs are claimed; a recovery that throws is
        // tried again on the next call.
        if (!s_initialized) {
            init();
            s_initialized = true;
        }
        
        // A disabled node claims nothing and just checks again after one polling interval.
        if (!Node.getInstance().isEnabled()) {
            s_log.debug("Ignoring job scheduler execution because this node is disabled.");
            _sleepInterval = POLLING_INTERVAL;
            return;
        }

        Job nextJob = getNextJob();

        while (nextJob != null)
        {
            try
            {
                Date nextExecution = nextJob.getNextExecution();
                s_log.debug("next job to execute at " + nextExecution);

                boolean keepSleeping = false;
                // getNextJob has already removed this id, so an empty buffer means it was the last
                // one fetched. Its due time then sets the wait; for example, a job due in 5000 ms
                // sets _sleepInterval to 5000 and returns.
                if (_nextJobsToExecute.isEmpty())
                {
                    _sleepInterval = nextExecution.getTime() - System.currentTimeMillis();
                    keepSleeping = _sleepInterval > 0;
                }
                else
                {
                    // With more ids still buffered, a job that is not due is dropped and the next
                    // id is tried. The loop keeps doing this until the last buffered id sets the
                    // wait.
                    keepSleeping = nextExecution.getTime() - System.currentTimeMillis() > 0;
                    if (keepSleeping)
                    {
                        nextJob = getNextJob();
                        continue;
                    }
                }
                
                // The next job is not due yet
                if (keepSleeping)
                {
                    return;
                }
                
                StringBuffer sql = new StringBuffer();
                // Moves the job from SCHEDULED to WAITING and stamps this node, but only if it is
                // still SCHEDULED. This way two nodes reading the same job cannot both claim it.
                sql.append("UPDATE JOB SET STATUS = ?, NODE_ID = ? ");
                sql.append("WHERE JOB_ID = ? AND STATUS = ?");

                int[] types = {Types.INTEGER, Types.NUMERIC, Types.NUMERIC, Types.INTEGER};
                Object[] args = { JobStatus.WAITING.getCode(),
                                  Node.getInstance().getId(),
                                  nextJob.getId(),
                                  JobStatus.SCHEDULED.getCode() };

                if (nextJob.isRepeating())
                {
                    // For repeating jobs, the stored next execution must also match the time read
                    // here. A row whose schedule has moved on since the read is therefore not
                    // claimed.
                    sql.append(" AND NEXT_EXECUTION = ?");

                    types = new int[] { Types.INTEGER,
                                        Types.NUMERIC,
                                        Types.NUMERIC,
                                        Types.INTEGER,
                                        Types.TIMESTAMP };

                    args = new Object[] { JobStatus.WAITING.getCode(),
                                          Node.getInstance().getId(),
                                          nextJob.getId(),
                                          JobStatus.SCHEDULED.getCode(),
                                          nextExecution };
                }

                Connection conn = PersistenceService.getInstance().getConnection();

                int updateCount = JDBCUtil.executeUpdate(sql.toString(), conn, types, args);
                // Committed at once so that the claim can be seen before any further work is done.
                conn.commit();
                
                // No row changed means the job is no longer SCHEDULED, or its next execution
                // differs, so it is skipped.
                if (updateCount == 0)
                {
                    s_log.debug("another node has claimed job id = " + nextJob.getId());
                    nextJob = getNextJob();
                    continue;
                }

                // Close the persistence service so the job is reloaded fresh from the database.
                PersistenceService.closeInstance();
                nextJob = Job.findByKey(nextJob.getId());

                if (nextJob.isRepeating() != null && nextJob.isRepeating())
                {
                    RepeatingJobSchedule schedule = (RepeatingJobSchedule)nextJob.getSchedule();

                    Date temp = nextExecution;
                    // The next run is computed after the later of the claimed time and now. For
                    // example, a job claimed for 10:00 and processed at 10:03 is scheduled for the
                    // first time after 10:03, which skips missed runs.
                    if (temp.before(new Date()))
                    {
                        temp = new Date();
                    }

                    nextJob.setNextExecution(schedule.getNextExecutionAfter(temp));
                    // The repeating job goes back from WAITING to SCHEDULED with its new time, so
                    // it can be claimed again at that time.
                    nextJob.setScheduled();
                    nextJob.commit();

                    if (nextJob.hasChildJobsWaitingOrRunning())
                    {
                        s_log.warn("Repeating job's next execution time has come around again but the previous one is still waiting or running!" +
                                        " (job=" + nextJob + ")");
                    }
                    else
                    {
                        // The actual run is a one-time instance created for the claimed time. No
                        // instance is made while an earlier one is still waiting or running.
                        Job clone = nextJob.createOneTimeInstance(nextExecution);
                        clone.commit();
                    }
                }
                else
                {                        
                    // Both values stay null for a system job that has no account and no Customer
                    // parameter.
                    String aaId = null;
                    String companyName = null;

                    if (nextJob.getApplicationAccount() != null) 
                    {
                        aaId = nextJob.getApplicationAccount().getId();
                        companyName = nextJob.getApplicationAccount().getCompanyName();
                    }
                    else 
                    {
                        JobData data = (JobData)nextJob.getJobData();
                    
                        if (data != null && data.getParameters() != null &&
                            data.getParameters().containsParameter("Customer")) 
                        {
                            JobParameters parameters = data.getParameters();
                            companyName = (String)parameters.get("Customer");
                            ApplicationAccount applicationAccount = ApplicationAccount.findByCompanyName(companyName);
                            // Throws if the named company has no account; the catch below then
                            // marks the job failed.
                            aaId = applicationAccount.getId();
                        }
                        else if (!nextJob.isSystemJob())
                        {
                            // Thrown for a non-system job with no account to run under. The catch
                            // below records this as the job's failure.
                            throw new BusinessProcessException(Message.JOB_CONTAINS_NO_PARAMETERS);
                        }
                    }

                    // Look up the user id within the account (system administrators without one)

                    ApplicationUser user = ApplicationUser.findByUsername(nextJob.getUsername(), false, true);
                    String userId = null;
                
                    // System administrators are looked up with a null customer; other users are
                    // looked up within the job's account.
                    if(user.isSystemAdministrator()) {
                        userId = ApplicationUser.findByCustomer(null, nextJob.getUsername()).getId();
                    }
                    else {
                        userId = ApplicationUser.findByCustomer(aaId, nextJob.getUsername()).getId();
                    }
                    
                    UserId uid = new UserId(aaId, companyName, userId, nextJob.getUsername(), null);
                    // The thread gets the job id, not the loaded job object.
                    JobThread thread = new JobThread(uid, nextJob.getId());
                    thread.start();
                }
            }
            catch (Throwable t)
            {
                s_log.error(t);

                if (nextJob != null)
                {
                    nextJob.setFailed(t.getMessage());
                    nextJob.commit();
                }
            }

            nextJob = getNextJob();
        }

        s_log.debug("no waiting jobs");
        // Reached when getNextJob returns null: the buffer is empty, the active job limit is
        // reached, or the job could not be loaded.
        _sleepInterval = POLLING_INTERVAL;
        PersistenceService.closeInstance();
    }

    /**
     * Recovers jobs assigned to this node after a restart. When needed, it first rebuilds the job
     * catalog. It then resets each of this node's unfinished jobs, records the status change, and
     * notifies users.
     */
    private static void init() throws Exception
    {
        // The catalog is rebuilt on a new install, after any upgrade handler has run, or always on
        // an OS whose name contains "windows".
        if (SystemInitializer.isNewInstall() ||
            VersionManager.getInstance().getNumUpgradeHandlersRun() > 0 ||
            SystemProperties.OS_NAME.toLowerCase().indexOf("windows") != -1)
        {
            syncJobCatalog();
        }

        Integer ourNodeId = Node.getInstance().getId();
        ArrayList<Integer> statuses = new ArrayList<Integer>();
        statuses.add(Integer.valueOf(1));
        statuses.add(Integer.valueOf(2));
        statuses.add(Integer.valueOf(4));

        ObjectQuery<Job> query = Job.select().where(Job.NODE.isEqualTo(ourNodeId.longValue()).and(Job.STATUS.isContainedIn(statuses)));
        // Dataset filtering is switched off so that this node's jobs are found whatever the
        // current dataset.
        query.setApplyDatasetExpression(false);
        ObjectList<Job> jobs = query.execute();

        PersistenceService ps = PersistenceService.getInstance();
        Date date = new Date();
        try
        {
            for (Job job : jobs)
            {
                String oldState = "";
                String newState = "";

                // A job that was claimed but never started goes back to SCHEDULED. Its times and
                // node are cleared, so any node can claim it again.
                if (job.isWaiting())
                {
                    job.setScheduled();
                    job.setStartTime(null);
                    job.setEndTime(null);
                    job.setNode(null);
                    oldState = " waiting ";
                    newState = " scheduled ";
                }
                else if (job.isRunning())
                {
                    job.setFailed("Job Server restarted on " + date);
                    job.setEndTime(date);
                    oldState = " running ";
                    newState = " failed ";
                }
                else if (job.isAbortRequested())
                {
                    job.setAborted();
                    oldState = " stop requested ";
                    newState = " stopped ";
                }

                // Jobs matching none of the three branches are still saved and tracked, with empty
                // old and new state labels.
                ps.saveOrUpdate(job);

                FieldTracking tracking =
                    FieldTracking.createTrackingForUpdate(job,
                                                          Job.STATUS,
                                                          oldState,
                                                          newState,
                                                          Message.JOB_SERVER_RESTARTED_ON_OBJECTS.args(date));
                ps.saveOrUpdate(tracking);
                // Commits after each job, so the jobs already reset stay reset even if a later one
                // fails.
                ps.commit();

                ApplicationUser currentUser = Application.getInstance().getApplicationUser();
                boolean notified = false;

                IJob iJob = null;
                try
                {
                    // If the job class cannot be created, the error is logged and no notification
                    // is sent for that job.
                    iJob = (IJob) ClassUtil.newInstance(job.getClassName());
                }
                catch (Throwable t)
                {
                    s_log.error(t);
                }

                if(iJob != null && iJob.notifySubscribers()) {
                    for (JobNotification notification : job.getSubscribers()) 
                    {
                        for (ApplicationUser user : notification.getUsers())
                        {
                            NotificationManager.getInstance().notifyUser(user,
                                                                         iJob.getName() + " status set to" + newState,
                                                                         "Job Server restarted on " + date + " and job status reset to" + newState + "from" + oldState,
                                                                         "notify", job);

                            if (user.equals(currentUser))
                            {
                                notified = true;
                            }
                        }
                    }

                    // Also notify the current user if not already among the subscribers
                    if (!notified)
                    {
                        NotificationManager.getInstance().notifyUser(currentUser,
                                                                     iJob.getName() + " status set to " + newState,
                                                                     "Job Server restarted at " + date + " and job status reset to " + newState + " from " + oldState,
                                                                     "notify", job);
                    
                    }
                }
            }
        }
        catch (PersistenceException e)
        {
            s_log.error(e);
        }
    }

    private static void syncJobCatalog()
            throws Exception
    {
        PersistenceService ps = PersistenceService.getInstance();

        // Delete the old job catalog entries
        ObjectQuery<JobDefinition> query = JobDefinition.select();
        // Logically deleted definitions are included, so that every stored entry is removed.
        query.setShowLogicalDeletes(true);

        for (JobDefinition jobDefn : query.execute())
        {
            try
            {
                jobDefn.delete(true);

                for(JobDefinitionParameter paramDefn : jobDefn.getParameters())
                {
                    paramDefn.delete(true);
                }
            }
            catch (PersistenceException e)
            {
                // A persistence failure while deleting aborts the rebuild, before the commit.
                throw new RMRuntimeException(e);
            }
        }
        ps.commit();
        // Closed after the commit so the definitions created below are saved through a new
        // instance.
        PersistenceService.closeInstance();

        // Create refreshed job catalog entries
        for (IJob job : JobCatalog.getInstance().getJobs())
        {
            try
            {
                // A failure on one job is logged and does not stop the others from being created.
                JobDefinition jobDefn = new JobDefinition(job);

                if (job.getParameters() != null)
                {
                    for (JobParameter param : job.getParameters())
                    {
                        JobDefinitionParameter paramDefn = new JobDefinitionParameter(param);
                        jobDefn.addParameter(paramDefn);
                    }
                }

                // Input and output parameters are stored in the same way, on the same definition.
                if (job.getOutputParameters() != null)
                {
                    for (JobParameter param : job.getOutputParameters())
                    {
                        JobDefinitionParameter paramDefn = new JobDefinitionParameter(param);
                        jobDefn.addParameter(paramDefn);
                    }
                }

                jobDefn.commit();
            }
            catch (Throwable t)
            {
                s_log.error(t);
            }
        }
    }

    /**
     * Returns the next job id from the buffer that is still SCHEDULED and whose originating node
     * is in the cluster, reloaded from the database. It returns null when the active job limit is
     * reached, when no ids are left, or when the job no longer exists.
     */
    private Job getNextJob()
        throws SQLException
    {
        // Closing the instance first makes the count and the loads below read the current database
        // state.
        PersistenceService.closeInstance();

        int activeJobCount = getActiveJobCount();
        s_log.debug("Current Active Job Count = " + activeJobCount);
        // For example, with a limit of 5 and 5 jobs waiting, running or stopping on this node, no
        // new job is claimed until the next poll.
        if (activeJobCount >= ApplicationProperties.JOB_THREAD_COUNT)
        {
            s_log.warn("Maximum number of jobs is already running, activeJobCount = " + activeJobCount);
            _sleepInterval = POLLING_INTERVAL;
            return null;
        }

        fetchNextListOfJobsToExecute();

        if (_nextJobsToExecute.isEmpty())
            return null;

        Long nextJobIdToExecute = _nextJobsToExecute.remove(0);
        PersistenceService.closeInstance();

        Job nextJobToExecute = null;

        if (nextJobIdToExecute != null)
        {
            try
            {
                nextJobToExecute = Job.findByKey(nextJobIdToExecute);

                // Skip jobs that are no longer scheduled or whose originating node is not in the cluster
                if (nextJobToExecute.getStatus().intValue() == JobStatus.SCHEDULED.getCode() &&
                        isValidNodeId(nextJobToExecute.getOriginatingNode()))
                    return nextJobToExecute;

                // A stale id is skipped by calling this method again; the call rechecks the limit
                // and refills the buffer if it has run dry.
                return getNextJob();
            }
            catch (NoSuchObjectException e)
            {
                s_log.error(e);
                nextJobToExecute = null;
            }
        }
        
        return nextJobToExecute;
    }

    /**
     * Compares the int values of the ids; a null originating node id throws NullPointerException.
     */
    private boolean isValidNodeId(Long originatingNodeId)
    {
        List<Integer> nodeIds = Cluster.getInstance().getNodeIds();
        for (Integer nodeId : nodeIds)
        {
            if(nodeId.intValue() == originatingNodeId.intValue()) return true;
        }
        return false;
    }

    private void fetchNextListOfJobsToExecute()
    {
        // No query is made while any buffered id remains.
        if (!_nextJobsToExecute.isEmpty())
            return;

        List<Integer> nodeIds = Cluster.getInstance().getNodeIds();

        Expression where = Job.ORIGINATING_NODE.isContainedIn(nodeIds).and(Job.STATUS.isEqualTo(JobStatus.SCHEDULED.getCode()));

        if (!s_jobClassNamesToIgnore.isEmpty())
        {
            where = where.and(Job.CLASS_NAME.isNotContainedIn(s_jobClassNamesToIgnore));
        }

        ObjectQuery<Job> query =
                Job.select().where(where).orderBy(Job.NEXT_EXECUTION);

        // The page size and next-execution order give the buffer the earliest scheduled jobs,
        // across all datasets.
        query.setPageSize(20);
        query.setApplyDatasetExpression(false);

        _nextJobsToExecute = new ArrayList<Long>();

        ObjectList<Job> jobs = query.execute();

        for (int i = 0; i < jobs.size(); i++)
        {
            Job job = jobs.get(i);

            try
            {
                // Only classes that load and implement IJob are buffered; the others are added to
                // the ignore list so later queries leave them out.
                Class c = Class.forName(job.getClassName());
            
                if (IJob.class.isAssignableFrom(c))
                {
                    _nextJobsToExecute.add(job.getId());
                }
                else if (job.getClassName() != null && !s_jobClassNamesToIgnore.contains(job.getClassName()))
                {
                    s_log.debug("Will exclude '" + job.getClassName() + "' in subsequent queries to the JOB table");
                    s_jobClassNamesToIgnore.add(job.getClassName());
                }
            }
            catch(ClassNotFoundException e)
            {
                // A null class name is never added to the ignore list, so such a job is read again
                // at each fetch.
                if (job.getClassName() != null && !s_jobClassNamesToIgnore.contains(job.getClassName()))
                {
                    s_log.debug("Will exclude '" + job.getClassName() + "' in subsequent queries to the JOB table");
                    s_jobClassNamesToIgnore.add(job.getClassName());
                }
            }
            catch(Throwable t)
            {
                if (job.getClassName() != null && !s_jobClassNamesToIgnore.contains(job.getClassName()))
                {
                    s_log.debug("Will exclude '" + job.getClassName() + "' in subsequent queries to the JOB table");
                    s_jobClassNamesToIgnore.add(job.getClassName());
                }
            }
        }
    }

    /**
     * Only sets the abort-requested status and commits; lookup and save failures are logged, not
     * thrown.
     */
    public void abort(long jobId)
    {
        try
        {
            Job job = Job.findByKey(jobId);
            job.setAbortRequested();
            job.commit();
        }
        catch (NoSuchObjectException e)
        {
            s_log.error(e);
        }
        catch (PersistenceException e)
        {
            s_log.error(e);
        }
    }

    /**
     * For example, 5000 gives 5000, 300000 is capped at 60000, and -200 gives 0.
     */
    @Override
    protected long getSleepInterval()
    {
        // Never negative, and at most the polling interval
        if(_sleepInterval <= 0)
        {
            return 0;
        }
        return Math.min(POLLING_INTERVAL, _sleepInterval);
    }
    
    /**
     * Counts this node's jobs that are waiting, running or asked to stop; getNextJob compares this
     * number with the configured thread limit.
     */
    public static int getActiveJobCount()
        throws SQLException
    {
        String sql = "SELECT COUNT(*) FROM JOB WHERE STATUS IN (?, ?, ?) AND NODE_ID = ?";

        int[] types = new int[] { Types.INTEGER, Types.INTEGER, Types.INTEGER, Types.INTEGER };
        Object[] args = new Object[] { JobStatus.WAITING.getCode(),
                                       JobStatus.RUNNING.getCode(),
                                       JobStatus.ABORT_REQUESTED.getCode(),
                                       Node.getInstance().getId() };
        return JDBCUtil.executeCount(sql, PersistenceService.getInstance().getConnection(), types, args);
    }
}
