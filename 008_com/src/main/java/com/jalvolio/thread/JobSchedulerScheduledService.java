/*
 * Picks due jobs from the shared JOB table, claims each for this cluster node and launches it. The
 * first execute call runs init. init rebuilds the job-definition tables from the JobCatalog when
 * needed, and resets jobs this node left waiting, running or abort-requested. Each execute pass
 * takes candidates from a cached list of scheduled job ids ordered by next execution, which
 * getNextJob refills through fetchNextListOfJobsToExecute. A conditional UPDATE claims each due
 * job so that only one node wins it; repeating jobs are then rescheduled and spawn a one-time
 * copy, while one-time jobs start on a new JobThread. The _sleepInterval set during a pass decides
 * how long getSleepInterval lets the service wait before the next call.
 */
package com.jalvolio.thread;

import com.jalvolio.app.admin.batchupload.BatchUploadJob;
import com.jalvolio.app.admin.batchupload.BatchUploadRecurringJob;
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
import com.jalvolio.job.JobObject;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.job.JobStatus;
import com.jalvolio.job.JobThread;
import com.jalvolio.job.RepeatingJobSchedule;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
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
 * Instance fields carry state from one execute call to the next, while the static fields are
 * shared by every instance for the life of the class.
 */
public class JobSchedulerScheduledService extends ScheduledService
{
    /**
     * The log.
     */
    private static final Logger s_log = Logger.getLogger(JobSchedulerScheduledService.class.getName());

    /**
     * Is initialized
     */
    private static boolean s_initialized = false;

    /**
     * The default polling interval
     */
    private static final int POLLING_INTERVAL = 60 * 1000; // 1 minute


    /**
     * Names of job classes left out of the scheduled-job query because they could not be loaded or
     * do not implement IJob; this class only adds entries, so once a name is listed its jobs stay
     * out of the query for the life of the class.
     */
    private static List<String> s_jobClassNamesToIgnore = new ArrayList<String>();
    
    
    /**
     * How long to sleep after getting and running the last job in this thread --
     * calculated during <code>execute</code>
     */
    private long _sleepInterval = 15*1000;
    
    /**
     * The list of jobs to execute in order of next_execution
     * This list is fetched when it is empty, and subsequent calls
     * use the cache of results from the previous query. 
     */
    private List<Long> _nextJobsToExecute = new ArrayList<Long>(); 

    JobSchedulerScheduledService()
    {
        super("JobSchedulerThread", true);
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    protected void execute() throws Exception
    {
        // s_initialized is set only after init returns, so an exception thrown from init leaves it
        // false and init is tried again on the next execute call.
        if (!s_initialized)
        {
            init();
            s_initialized = true;
        }

        // A disabled node claims nothing and checks again after the full polling interval.
        if (!Node.getInstance().isEnabled())
        {
            s_log.debug("Ignoring job scheduler execution because this node is disabled.");
            this._sleepInterval = POLLING_INTERVAL;
            return;
        }

        // The loop runs until getNextJob returns null, which happens when no scheduled candidate
        // is left, when a cached job has been deleted, or when this node already has
        // JOB_THREAD_COUNT active jobs.
        Job nextJob = this.getNextJob();
        while (nextJob != null)
        {
            try
            {
                Date nextExecution = nextJob.getNextExecution();
                s_log.debug("next job to execute at " + nextExecution);

                // An empty cache means this is the last candidate of the batch, so its remaining
                // delay becomes the sleep interval; e.g. a job due in 40 s gives 40000 and the
                // pass ends, while an overdue job gives a negative value and falls through to be
                // claimed.
                if (this._nextJobsToExecute.isEmpty())
                {
                    this._sleepInterval = nextExecution.getTime() - System.currentTimeMillis();
                    if (this._sleepInterval > 0)
                        return;
                }
                else
                {
                    // While cached ids remain, a job that is not yet due is skipped; the batch is
                    // ordered by next execution, so this walks down to the last cached id, whose
                    // delay then sets the sleep interval in the branch above.
                    if (nextExecution.getTime() - System.currentTimeMillis() > 0)
                    {
                        nextJob = this.getNextJob();
                        continue;
                    }
                }

                // Ensure that no other node has this job by updating
                // it with our Node id.
                StringBuffer sql = new StringBuffer();
                // The UPDATE matches only while the row is still SCHEDULED, so when several nodes
                // race for the same job exactly one gets an update count of 1 and stamps the row
                // WAITING with its own node id.
                sql.append("UPDATE JOB SET STATUS = ?, NODE_ID = ? WHERE JOB_ID = ? AND STATUS = ?");
                int[] types = new int[] {Types.INTEGER, Types.NUMERIC, Types.NUMERIC, Types.INTEGER};
                Object[] args = new Object[] {JobStatus.WAITING.getCode(), Node.getInstance().getId(), nextJob.getId(), JobStatus.SCHEDULED.getCode()};
                 
                // If this job is repeating, then we will ensure 
                // that its next execution has not been modified by another node
                if (nextJob.isRepeating())
                {
                    // A node that already rescheduled a repeating job leaves it SCHEDULED with a
                    // new time, so matching on the next execution read here also makes a second
                    // claim on the same slot fail.
                    sql.append(" AND NEXT_EXECUTION = ?");
                    types = new int[] {Types.INTEGER, Types.NUMERIC, Types.NUMERIC, Types.INTEGER, Types.TIMESTAMP};
                    args = new Object[] {JobStatus.WAITING.getCode(), Node.getInstance().getId(), nextJob.getId(), JobStatus.SCHEDULED.getCode(), nextExecution};
                }

                Connection conn = PersistenceService.getInstance().getConnection();
                int updateCount = JDBCUtil.executeUpdate(sql.toString(), conn, types, args);
                // Committing makes the claim visible to other nodes before the job is touched
                // further.
                conn.commit();
                // A count of 0 means another node changed the row first, so this node moves on
                // without running it.
                if (updateCount == 0)
                {
                    s_log.debug("another node has claimed job id = " + nextJob.getId());
                    nextJob = this.getNextJob();
                    continue;
                }

                PersistenceService.closeInstance();

                // Fetch the job again now that it is marked as waiting
                // and now we run it
                nextJob = Job.findByKey(nextJob.getId());
                
                // The null check guards the unboxing of the Boolean repeating flag on the re-read
                // row.
                if (nextJob.isRepeating() != null && nextJob.isRepeating())
                {
                    RepeatingJobSchedule schedule = (RepeatingJobSchedule)(nextJob.getSchedule());

                    Date temp = nextExecution;
                    // Searching from the later of the missed slot and now keeps a late job from
                    // being rescheduled into the past, which would make it due again at once; e.g.
                    // a slot missed by 5 minutes is searched from the current time.
                    if (temp.before(new Date())) 
                        temp = new Date();
                    
                    Date nextRepeatingExecution = schedule.getNextExecutionAfter(temp);
                        
                    // Update the job row
                    nextJob.setNextExecution(nextRepeatingExecution);
                    // The repeating row goes back from WAITING to SCHEDULED with its new time, so
                    // it stays in the queue and can be claimed again at its next execution.
                    nextJob.setScheduled();
                    nextJob.commit();
                    
                    // Create a non-repeating copy for immediate execution;
                    // the repeating job itself stays SCHEDULED.
                    // We only want to have one child job per repeating job at any given time.
                    if (nextJob.hasChildJobsWaitingOrRunning())
                    {
                        // This slot is skipped with no child created; the repeating row is already
                        // rescheduled, so the next slot is still tried.
                        s_log.warn("Repeating job's next execution time has come around again but the previous one is still waiting or running! (job=" + nextJob + ")");
                    }
                    else
                    {
                        // The copy is built for the slot that just came due, nextExecution, not
                        // for nextRepeatingExecution.
                        Job clone = nextJob.createOneTimeInstance(nextExecution);
                        clone.commit();
                    }                       
                }
                else
                {
                    // A one-time job needs an account id and company name for its UserId; they
                    // come from the job's application account or, failing that, from its Customer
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
                        JobData data = nextJob.getJobData();

                        // A non-system job with neither an account nor a Customer parameter throws
                        // JOB_CONTAINS_NO_PARAMETERS, which the catch below records on the job; a
                        // system job goes on with both values null.
                        if (data == null || data.getParameters() == null || !data.getParameters().containsParameter("Customer"))
                        {
                            if (!(nextJob.isSystemJob()))
                                throw new BusinessProcessException(Message.JOB_CONTAINS_NO_PARAMETERS);
                        }
                        else
                        {
                            JobParameters parameters = data.getParameters();
                            companyName = (String)(parameters.get("Customer"));
                            ApplicationAccount applicationAccount = ApplicationAccount.findByCompanyName(companyName);
                            
                            aaId = applicationAccount.getId();
                        }
                    }
                        
                    ApplicationUser user = ApplicationUser.findByUsername(nextJob.getUsername(), false, true);
                    String userId = null;
                    // System administrators are looked up with a null account and other users with
                    // the job's account; the resulting id goes into the UserId passed to the
                    // JobThread with the job id.
                    if(user.isSystemAdministrator())
                        userId = ApplicationUser.findByCustomer(null, nextJob.getUsername()).getId();
                    else
                        userId = ApplicationUser.findByCustomer(aaId, nextJob.getUsername()).getId();
                    UserId uid = new UserId(aaId, companyName, userId, nextJob.getUsername(), null);

                    JobThread thread = new JobThread(uid, nextJob.getId());
                    // start returns at once, so the loop can claim more jobs while this one runs;
                    // the claimed row is WAITING on this node, so getActiveJobCount counts it
                    // toward the thread limit.
                    thread.start();
                }
            }
            catch (Throwable t)
            {
                // Any failure while a candidate is handled, including a failed claim query, marks
                // that job FAILED with the exception message; the loop then goes on to the next
                // candidate.
                s_log.error(t);
                if (nextJob != null)
                {
                    nextJob.setFailed(t.getMessage());
                    nextJob.commit();
                }
            }

            nextJob = this.getNextJob();
        }
        
        s_log.debug("no waiting jobs");
        // Reaching this point means no candidate was left, the thread limit was hit or a cached
        // job vanished, so the next pass waits the full polling interval.
        this._sleepInterval = POLLING_INTERVAL;

        PersistenceService.closeInstance();
    }


    /**
     * Initialize the thread by syncing the database job catalog when needed and then
     * looking for jobs of this node left in an active state and resetting them because
     * the jobs server was restarted while they were active.
     * 
     * @throws Exception if an exception occured.
     */
    private static void init() throws Exception
    {
        // On a new install, after an upgrade or on Windows, sync the jobcatalog
        // because new jobs may have been added to the catalog
        if ( SystemInitializer.isNewInstall() || VersionManager.getInstance().getNumUpgradeHandlersRun() > 0 ||
                SystemProperties.OS_NAME.toLowerCase().indexOf("windows") != -1 )
            syncJobCatalog();

        // Only rows stamped with this node's id are reset, so jobs claimed by other nodes are left
        // alone.
        Integer ourNodeId = Node.getInstance().getId();

        // After restarting, we're guaranteed that ABORT_REQUESTED jobs get 
        // reset to ABORTED, while RUNNING jobs get reset to FAILED
        // WAITING jobs get reset to SCHEDULED, and the scheduler thread
        // will pick them up again (it cannot determine if they were
        // already running when the server was shutdown)
        ArrayList<Integer> statuses = new ArrayList<Integer>();
        // Only rows whose status code is in this list are loaded; the loop below acts on those
        // that are waiting, running or abort-requested.
        statuses.add(1);
        statuses.add(2);        
        statuses.add(4);
        ObjectQuery<Job> query = Job.select().where(Job.NODE.isEqualTo(ourNodeId.longValue()).and(Job.STATUS.isContainedIn(statuses))); 
        query.setApplyDatasetExpression(false);
        ObjectList<Job> jobs = query.execute();

        PersistenceService ps = PersistenceService.getInstance();
        
        Date date = new Date();
        
        // Now reset the status/updaters on the jobs
        try
        {   
            // The catch wraps the whole loop, so a PersistenceException on one job stops the
            // resets of the jobs after it, while those already committed stay reset.
            for (Job job : jobs)
            {
                String oldState = "";
                String newState = "";                
                if (job.isWaiting())
                {
                    // A waiting job goes back into the queue with its times and node cleared, so
                    // any node can claim it again through execute.
                    job.setScheduled();
                    job.setStartTime(null);
                    job.setEndTime(null);
                    job.setNode(null);                    
                    oldState = " waiting ";
                    newState = " scheduled ";
                }
                else if (job.isRunning())
                {
                    // A running job cannot be resumed, so it is marked FAILED with the restart
                    // time; batch-upload jobs also have their linked uploads marked as errors.
                    String message = "Job Server restarted on " + date;
                    job.setFailed(message);
                    job.setEndTime(date);
                    oldState = " running ";
                    newState = " failed ";
                    
                    //To handle if Batch Upload has failed while processing, setting its status as error.
                    if (job.getClassName().equals(BatchUploadJob.class.getName()) || job.getClassName().equals(BatchUploadRecurringJob.class.getName()))
                    {
                        updateBatchUploadStatus(job, ps, message);
                    }
                }
                else if (job.isAbortRequested())
                {
                    job.setAborted();
                    oldState = " stop requested ";
                    newState = " stopped ";
                }
                
                // The job, a FieldTracking entry with its old and new state, and any batch-upload
                // changes are committed together for each job.
                ps.saveOrUpdate(job);
                FieldTracking tracking = FieldTracking.createTrackingForUpdate(job, Job.STATUS, oldState, newState, Message.JOB_SERVER_RESTARTED_ON_OBJECTS.args(date));
                ps.saveOrUpdate(tracking);
                ps.commit();
                
                // If the job class cannot be instantiated, the error is logged and no notices are
                // sent; otherwise, when the job notifies subscribers, each subscribed user is
                // told, and the current application user is told too if not among them.
                ApplicationUser currentUser = Application.getInstance().getApplicationUser();
                boolean notified = false;
                IJob iJob = null;
                try
                {
                    iJob = (IJob)(ClassUtil.newInstance(job.getClassName()));
                }
                catch (Throwable t)
                {
                    s_log.error(t);
                }
                if(iJob != null && iJob.notifySubscribers())
                {
                    for(JobNotification notification : job.getSubscribers())
                    {
                        for(ApplicationUser user : notification.getUsers())
                        {
                            NotificationManager.getInstance().notifyUser(user, iJob.getName() + " status set to" + newState,
                                    "Job Server restarted on " + date + " and job status reset to" + newState + "from" + oldState, "notify",job);
                            if(user.equals(currentUser))
                                notified = true;
                        }
                    }
                    if(!notified)
                    {
                        NotificationManager.getInstance().notifyUser(currentUser, iJob.getName() + " status set to " + newState,
                            "Job Server restarted at " + date + " and job status reset to " + newState + " from " + oldState, "notify",job);
                    }
                }                 
            }
        }
        catch (PersistenceException e)
        {
            s_log.error(e);
        }        
    }
    
    /**
     * Marks every BatchUpload linked to the job as "error", with the restart message as its only
     * error; other linked object types are untouched, and linked objects that no longer exist are
     * logged and skipped. The caller's commit saves these changes.
     */
    private static void updateBatchUploadStatus(Job job, PersistenceService ps, String message) throws PersistenceException
    {
        //When restarted the jobscheduler find out BU object associated with job which was running and making its status as error.
        for(JobObject jobObject : job.getObjects())
        {
            try
            {
                Persistent relatedObject = jobObject.getObject(); 
                if(relatedObject instanceof BatchUpload)
                {
                    BatchUpload batchUpload = (BatchUpload)relatedObject;
                    batchUpload.setStatus("error");
                    List<Message> list = new ArrayList<Message>();
                    list.add(new Message(message));
                    batchUpload.setErrorMessage(list);
                    ps.saveOrUpdate(batchUpload);
                }
            }
            catch(NoSuchObjectException e)
            {
                s_log.error(e);
            }
        }
    }
    

    /**
     * Iterate through the list of jobs locatable from the class path using the
     * JobCatalog and update the job definitions in the database table
     * to match the list of jobs in the codebase.
     * 
     * @throws Exception if an unexpected exception occured
     */
    private static void syncJobCatalog() throws Exception
    {
        // cull the existing available jobs table
        PersistenceService ps = PersistenceService.getInstance();

        ObjectQuery<JobDefinition> query = JobDefinition.select();
        // Logically deleted definitions are included, so every stored definition and its
        // parameters are deleted and committed before any are rebuilt; a persistence error aborts
        // the sync as an RMRuntimeException.
        query.setShowLogicalDeletes(true);

        for (JobDefinition jobDefn : query.execute())
        {
            try 
            {
                jobDefn.delete(true);

                for (JobDefinitionParameter paramDefn : jobDefn.getParameters())                    
                {    
                    paramDefn.delete(true);
                }
            }
            catch (PersistenceException e) 
            {
                throw new RMRuntimeException(e);
            }
            

        }
        ps.commit();
        PersistenceService.closeInstance();

        //rebuild new list
        for (IJob job : JobCatalog.getInstance().getJobs())
        {
            try
            {
                // Each catalog job gets a new definition holding both its input and output
                // parameters; a failure on one job is logged and the other jobs still sync.
                JobDefinition jobDefn = new JobDefinition(job);

                if (job.getParameters() != null)
                {
                    for (JobParameter param : job.getParameters())
                    {    
                        JobDefinitionParameter paramDefn = new JobDefinitionParameter(param);
                        jobDefn.addParameter(paramDefn);
                    }
                }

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
     * Get the next job to launch  
     * 
     * @return the next job to launch, or null if there is none
     * @throws SQLException
     */
    private Job getNextJob() throws SQLException
    {
        Job nextJobToExecute = null;
        Long nextJobIdToExecute = null;
        PersistenceService.closeInstance();

        int activeJobCount = getActiveJobCount();
        s_log.debug("Current Active Job Count = " + activeJobCount);
        // The limit is checked before any query; e.g. with JOB_THREAD_COUNT 5 and 5 active jobs on
        // this node, null is returned and the pass ends with the full polling interval.
        if (activeJobCount >= ApplicationProperties.JOB_THREAD_COUNT)
        {
            s_log.warn("Maximum number of jobs is already running, activeJobCount = " + activeJobCount);
            this._sleepInterval = POLLING_INTERVAL;
            return null;
        }

        this.fetchNextListOfJobsToExecute();

        if (this._nextJobsToExecute.isEmpty())
            return null;

        // Get the first job, and remove it from the list
        nextJobIdToExecute = this._nextJobsToExecute.remove(0);

        PersistenceService.closeInstance();

        if (nextJobIdToExecute != null)
        {
            try
            {
                nextJobToExecute = Job.findByKey(nextJobIdToExecute);
                // A cached id is used only if its row is still SCHEDULED and its originating node
                // is still in the cluster; otherwise the method calls itself for the next id, one
                // level per skipped id, refilling the cache by query when it runs dry.
                if (nextJobToExecute.getStatus() == JobStatus.SCHEDULED.getCode() && isValidNodeId(nextJobToExecute.getOriginatingNode()) )
                {
                    return nextJobToExecute;
                }
                else
                {
                    return getNextJob();
                }
            }
            catch (NoSuchObjectException e)
            {
                // A job deleted since the batch was read makes this call return null, which ends
                // the current execute pass.
                s_log.error(e);
                nextJobToExecute = null;
            }
        }

        return nextJobToExecute;
    }

    private boolean isValidNodeId(Long originatingNodeId) 
    {
        List<Integer> nodeIds = Cluster.getInstance().getNodeIds();
        for (Integer nodeId : nodeIds) 
        {
            // The listed id is unboxed and compared with the int value of the long id; e.g.
            // originating node 3L matches cluster id 3.
            if(nodeId == originatingNodeId.intValue())
                return true;
        }
        return false;
    }

    /**
     * Fetch the next list of jobs to execute if the current list is empty
     */
    private void fetchNextListOfJobsToExecute()
    {
        // While ids remain, no query is made; the table is queried again only once the cached
        // batch has been used up.
        if (!this._nextJobsToExecute.isEmpty())
            return;
        
        List<Integer> nodeIds = Cluster.getInstance().getNodeIds();

        // Only scheduled jobs from nodes still in the cluster are fetched, minus classes already
        // known to be unusable.
        Expression where = Job.ORIGINATING_NODE.isContainedIn(nodeIds).and(Job.STATUS.isEqualTo(JobStatus.SCHEDULED.getCode()));
        if (!s_jobClassNamesToIgnore.isEmpty())
            where = where.and(Job.CLASS_NAME.isNotContainedIn(s_jobClassNamesToIgnore));
        ObjectQuery<Job> query = Job.select().
            where(where).
            orderBy(Job.NEXT_EXECUTION);
        // The query asks for pages of 20 rows and ignores the dataset expression, as init's query
        // does.
        query.setPageSize(20);
        query.setApplyDatasetExpression(false);

        this._nextJobsToExecute = new ArrayList<Long>();

        ObjectList<Job> jobs = query.execute();
        for (int i = 0; i < jobs.size(); i++)
        {
            Job job = jobs.get(i);
            try
            {
                // Only classes that load and implement IJob are queued; others are added to the
                // ignore list so the next query excludes them. A null class name is skipped for
                // this batch only and comes back in later queries.
                Class c = Class.forName(job.getClassName());
                if (IJob.class.isAssignableFrom(c))
                {
                    this._nextJobsToExecute.add(job.getId());
                }
                else
                {
                    if (job.getClassName() != null && !s_jobClassNamesToIgnore.contains(job.getClassName()))
                    {
                        s_log.debug("Will exclude '" + job.getClassName() + "' in subsequent queries to the JOB table");
                        s_jobClassNamesToIgnore.add(job.getClassName());
                    }
                }
            }
            catch (ClassNotFoundException e)
            {
                if (job.getClassName() != null && !s_jobClassNamesToIgnore.contains(job.getClassName()))
                {
                    s_log.debug("Will exclude '" + job.getClassName() + "' in subsequent queries to the JOB table");
                    s_jobClassNamesToIgnore.add(job.getClassName());
                }
            }
            catch (Throwable e)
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
     * Marks the job as abort requested and commits; it does not touch the JobThread itself, and a
     * missing id or a persistence failure is only logged.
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

    @Override
    protected long getSleepInterval()
    {
        // Zero or less means a job is already due, so there is no wait; otherwise the wait is
        // capped, e.g. a job 300000 ms away gives a 60000 ms wait, so jobs added meanwhile are
        // seen within a minute.
        if (this._sleepInterval <= 0)
            return 0;
        else
            return Math.min(POLLING_INTERVAL, this._sleepInterval);
    }        

    /**
     * Gets the Job active count of the current node.
     * 
     * @return count of active jobs
     * @throws SQLException if unexpected error occurred
     */
    public static int getActiveJobCount() throws SQLException
    {
        // Counts this node's waiting, running and abort-requested rows, i.e. jobs claimed here and
        // not yet finished; a job counts from the moment its claim is committed.
        String sql = "SELECT COUNT(*) FROM JOB WHERE STATUS IN (?, ?, ?) AND NODE_ID = ?";
        int[] types = { Types.INTEGER, Types.INTEGER, Types.INTEGER, Types.INTEGER };
        Object[] args = new Object[] { JobStatus.WAITING.getCode(), JobStatus.RUNNING.getCode(), JobStatus.ABORT_REQUESTED.getCode(), Node.getInstance().getId() };
        return JDBCUtil.executeCount(sql, PersistenceService.getInstance().getConnection(), types, args);
    }
}
