package com.jalvolio.job.system;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.app.admin.job.RepeatingSchedule;
import com.jalvolio.app.registry.RegistryManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobCatalog;
import com.jalvolio.job.JobOutputParameter;
import com.jalvolio.job.JobParameter;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;
import com.jalvolio.system.Cluster;
import com.jalvolio.system.Node;
import com.jalvolio.system.event.EventType;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A <code>SystemJob</code> is a special type of job that gets executed on a system level.
  */
public abstract class SystemJob implements IJob, Serializable {

    // Fields
    private static final Logger s_log =  Logger.getLogger(SystemJob.class.getName());

    /* 
     * keyed by translated job name, used to substitute the registered instance when a serialized
     * system job is de-serialized
     */
    private static Map<String,SystemJob>s_systemJobsByName = new HashMap<String,SystemJob>();

    /**
     * Name and description hold the same Message; the constructor sets both from one argument, so
     * getDescription always equals getName.
     */
    private Message _name;
    private Message _description;

    /**
     * @param name
     */
    protected SystemJob(final Message name) {
        super();
        this._name = name;
        this._description = _name;
    }

    /**
     * Determines the job name. 
     * 
     * @return name, never <code>null</code>.
     */
    public Message getName() {
        return this._name;
    }

    /**
     * Determines the job description. For system jobs the description and the name will be the same.
     * 
     * @return description, never <code>null</code>.
     */
    public Message getDescription() {
        return this._description;
    }

    public JobParameter[] getParameters() {
        return new JobParameter[0];
    }

    /**
     * See if this job can be aborted. <code>SystemJobs</code> are not abortable.
     * @return <code>true</code> if job can be aborted.
     */
    public boolean isAbortable() {
        return false;
    }


    public void abort() {
        // do nothing
    }

    /**
     * Percent that the job is complete. IJobs derived from <code>SystemJob</code> do not report percentages, therefore
     * this method always returns <code>-1</code>.
     *  
     */
    public int getPercentComplete() {
        return -1;
    }

    /**
     * Returns the job submission form for SystemJob objects.  This always returns an empty form.
     * @return form. <code>never</code> null
     *
     */
    public JobForm getForm() {
        return new JobForm();
    }

    /**
     * No notification is ever to be sent for system jobs. 
     * @return <code>false</code> 
     */
    public boolean notifySubscribers() {
        return false;
    }

    /**
     * Gets the parameters for the job restart. In this case, the parameters passed are irrelevant so it will always return blank JobParameters.
     * 
     * @param job the failed Job
     * @return parameters the value parameters for this instance
     * @throws RMException if there is an exception while obtaining the restart parameters
     */
    public JobParameters getParametersForRestart(final Job job) throws RMException {
        return new JobParameters();
    }

    /**
     * SystemJob objects can not return any kind of output. They will always return an empty JobOutputParameter array
     * @return array of JobOutputParameter. Never null.
     */
    public JobOutputParameter[] getOutputParameters() {
        return new JobOutputParameter[0];
    }

    /**
     * Registers the system job class. This is done by placing the job into a static HashMap and also into the application JobCatalog.
     * @param job SystemJob
     */
    public static void registerSystemJob(final SystemJob job) {
        // Keyed by translated text, so readResolve finds the job only if the name translates to
        // the same text when deserializing as it did at registration. A later registration under
        // the same translated name replaces the earlier one.
        s_systemJobsByName.put(job.getName().getTranslatedText(), job);
        JobCatalog.getInstance().registerJob(job);
    }

    /**
     *  Schedule System Jobs for the the default node. 
     */
    public static void scheduleSystemJobs() {
        scheduleSystemJobs(Node.getInstance());
    }

    /**
     *  Schedule System Jobs for the the node specified . 
     */   
    public static void scheduleSystemJobs(final Node node) {
        // getCustomer returns the smallest AA_ID among accounts whose company name is not
        // 'unit-test' or 'System'; null means no such account exists, and nothing is scheduled.
        String aaId = getCustomer();
        if (aaId == null) {
            s_log.error("Unable to schedule system jobs because no application accounts have been created!");
            return;
        } 

        RegistryManager.getInstance().scheduleSystemJobs(node, aaId);

    }

    /**
     * Finds the first application account (customer) that system jobs are scheduled for
     * @return application account (customer) id
     */
    public static String getCustomer() {
        String aaId = JDBCUtil.executeQuery("SELECT MIN(AA_ID) FROM APPLICATION_ACCOUNT where COMPANY_NAME not in ('unit-test', 'System')").
        getRow(0).getString(0);
        return aaId;
    }

    /**
     * Schedules a system job on the given node to run weekly.
     * @param node the Node on which to schedule the job.  Must not be <code>null</code>
     * @param job the job to schedule.
     */
    public static void scheduleWeekly(final Node node, final IJob job, 
            final int daysOfWeek, final int hour, final int min, final String aaId) {
        // Months run 0 to 11 and days of month 1 to 31, so only daysOfWeek, hour and min restrict
        // when the job fires. For example daysOfWeek 2, hour 3, min 30 gives a single weekly run
        // at 03:30 on that day.
        RepeatingSchedule sched = new RepeatingSchedule ();
        sched.setMonths(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 });
        sched.setDaysOfMonth(new int[] { 1, 2, 3 , 4 , 5 , 6 , 7 , 8 , 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31 });
        sched.setDaysOfWeek( new int[] {daysOfWeek});   // run only on daysOfWeek
        sched.setHours(new int[] { hour  });            // run specific hour
        sched.setMinutes(new int[] { min });            // run specific minute
        schedule(node, job, sched, aaId);
    }

    /**
     * Schedules a system job on the given node to run daily.
     * @param node the Node on which to schedule the job.  Must not be <code>null</code>
     * @param job the job to schedule.
     */
    public static void scheduleDaily(final Node node, final IJob job, final int hour, final int min, final String aaId) {
        RepeatingSchedule sched = new RepeatingSchedule ();
        sched.setMonths(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 });
        sched.setDaysOfMonth(new int[] { 1, 2, 3 , 4 , 5 , 6 , 7 , 8 , 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31 });
        // Days of week are listed as 1 to 7 here, so every day matches and only hour and min
        // restrict the run.
        sched.setDaysOfWeek( new int[] {1, 2, 3, 4, 5, 6, 7});          // run any day of the week
        sched.setHours(new int[] { hour  });                            // run specific hour
        sched.setMinutes(new int[] { min });                            // run specific minute
        schedule(node, job, sched, aaId);
    }

    /**
     * Schedules a system job on the given node to run hourly.
     * @param node the Node on which to schedule the job.  Must not be <code>null</code>
     * @param job the job to schedule.
     */
    public static void scheduleHourly(final Node node, final IJob job, final String aaId) {
        RepeatingSchedule sched = new RepeatingSchedule ();
        sched.setMonths(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 });
        sched.setDaysOfMonth(new int[] { 1, 2, 3 , 4 , 5 , 6 , 7 , 8 , 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31 });
        sched.setDaysOfWeek( new int[] {1, 2, 3, 4, 5, 6, 7});
        sched.setHours(new int[] { 0, 1, 2, 3 , 4 , 5 , 6 , 7 , 8 , 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23  });
        // Minute 0 in every hour gives 24 runs a day.
        sched.setMinutes(new int[] { 0 });                                           // run specific minute
        schedule(node, job, sched, aaId);
    }    

    /**
     * Schedules a system job on the given node to run every five minutes.
     * @param node the Node on which to schedule the job.  Must not be <code>null</code>
     * @param job the job to schedule.
     */
    public static void scheduleEveryFiveMinutes(final Node node, final IJob job, final String aaId) {
        RepeatingSchedule sched = new RepeatingSchedule ();
        sched.setMonths(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 });
        sched.setDaysOfMonth(new int[] { 1, 2, 3 , 4 , 5 , 6 , 7 , 8 , 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31 });
        sched.setDaysOfWeek( new int[] {1, 2, 3, 4, 5, 6, 7});
        sched.setHours(new int[] { 0, 1, 2, 3 , 4 , 5 , 6 , 7 , 8 , 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23  });
        // Twelve minute marks in every hour give 288 runs a day.
        sched.setMinutes(new int[] { 0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55 });    
        schedule(node, job, sched, aaId);

    }

    /**
     * Schedule the system job as specified by the RepeatingSchedule object. Will not schedule the job if a repeating
     * execution of it is already scheduled in the node's cluster.
     * Users of this method should be aware of the risk of adding duplicate jobs to the queue as this method is not transactional.
     * @param node
     * @param job
     * @param sched
     * @param aaId
     */
    private static void schedule(final Node node, final IJob job, final RepeatingSchedule sched, final String aaId) {
        // The check and the insert below are separate statements, so two nodes calling this at the
        // same time can both see no repeating row and both insert one.
        boolean isScheduled = isScheduled(job, node);
        if (isScheduled) {
            s_log.warn("ignoring request " +
                    "to schedule a one-time execution of " + job.getName() + " because it's already scheduled");
            return;
        }
        if (! isScheduled) {
            StringBuffer sql = new StringBuffer();

            sql.append("INSERT INTO JOB (");

            sql.append("JOB_ID, ");
            sql.append("CLASS_NAME, ");
            sql.append("CREATION_DATE, ");
            sql.append("CRON_DAYS_OF_MONTH, ");
            sql.append("CRON_DAYS_OF_WEEK, ");
            sql.append("CRON_HOURS, ");
            sql.append("CRON_MINUTES, ");
            sql.append("CRON_MONTHS, ");
            sql.append("DESCRIPTION, ");
            sql.append("MODIFICATION_DATE, ");
            sql.append("NEXT_EXECUTION, ");
            sql.append("ORIGINATING_NODE_ID, ");
            sql.append("REPEATING, ");
            sql.append("STATUS, ");
            sql.append("SYSTEM_JOB, ");
            sql.append("USERNAME, ");
            sql.append("AA_ID) VALUES (");
            sql.append(SequenceManager.getInstance().getNextSequence("JOB_SEQ") + ", ");
            sql.append("'" + job.getClass().getName() + "', ");
            sql.append(DateUtil.getOracleToDate(new Date()) + ", ");
            // Each cron column stores the comma-joined list, for example {0, 5, 10} becomes
            // '0,5,10'.
            sql.append("'" +  getScheduleString(sched.getDaysOfMonth()) + "', ");
            sql.append("'" +  getScheduleString(sched.getDaysOfWeek()) + "', ");
            sql.append("'" +  getScheduleString(sched.getHours() ) + "', ");
            sql.append("'" +  getScheduleString(sched.getMinutes()) + "', ");
            sql.append("'" +  getScheduleString(sched.getMonths()) + "', ");
            // Single quotes in the description are doubled so the text stays inside its SQL
            // literal.
            sql.append("'" + StringUtil.replace(job.getDescription().getUnTranslatedText(), "'", "''") + "', ");
            sql.append(DateUtil.getOracleToDate(new Date()) + ", ");
            // The first run is the next time the schedule matches after now.
            sql.append(DateUtil.getOracleToDate( sched.getNextExecutionAfter (new Date())) + ", ");
            sql.append(node.getId() + ", ");
            // Values are in column order: ORIGINATING_NODE_ID came before, then REPEATING 1,
            // STATUS 0 and SYSTEM_JOB 1.
            sql.append("1, ");
            sql.append("0, ");
            sql.append("1, ");
            sql.append("'admin', ");
            sql.append("'" + aaId + "')");

            JDBCUtil.executeInsert(sql.toString());          
        }
    }

    /**
     * Counts repeating rows for the job's class whose originating node is in the same cluster as
     * the given node, so a job already scheduled on any node of that cluster counts as scheduled.
     */
    public static boolean isScheduled(final IJob job, final Node node) {
        int count;
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT COUNT(*) FROM JOB j ");
        sql.append("LEFT JOIN NODE n ON j.ORIGINATING_NODE_ID = n.NODE_ID ");
        sql.append("LEFT JOIN CLUSTR c ON n.CLUSTR_ID = c.CLUSTR_ID ");
        sql.append("WHERE j.CLASS_NAME = '" + job.getClass().getName() + "' AND ");
        sql.append("j.REPEATING = 1 AND ");
        // The cluster match is in WHERE, so rows with no matching node or cluster fall out of the
        // LEFT JOINs and do not count.
        sql.append("c.CLUSTR_ID = " + node.getCluster().getId());

        // if the job is the MailSystemJob or MaintenanceNotificationSystemJob then
        // only scheduled JOB records with status 0 count, so records in other states
        // don't prevent a new job from being scheduled.
        if (job instanceof MailSystemJob ||  job instanceof MaintenanceNotificationSystemJob) {
            sql.append(" AND j.status = 0");
        }

        count = JDBCUtil.executeCount(sql.toString());
        if (count > 0) {
            return true;
        }
        return false;
    }

    /**
     * Gets string to be inserted into cron fields
     * @param values to return string for
     * @return string to be inserted into cron field
     */
    private static String getScheduleString(final int[] values ) {
        // An empty array gives an empty string.
        StringBuffer sb = new StringBuffer();
        for (int value : values) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * Schedule this system job for one time execution. One time execution is only scheduled if no pending one time execution is in the job 
     * table. 
     */
    public void scheduleOneTimeExecution() {
        StringBuffer sql;
        int count;
        
        String aaId = null;

        // Without an Application instance the smallest AA_ID of all accounts is used, with no
        // company-name filter, unlike getCustomer.
        if(Application.getInstance() != null)
        	aaId = Application.getInstance().getApplicationAccountId();
        else 
        	aaId = JDBCUtil.executeQuery("SELECT MIN(AA_ID) FROM APPLICATION_ACCOUNT").
                getRow(0).getString(0);
        /* check to see if the one time execution already exists
        */
        sql = new StringBuffer();
        sql.append("SELECT COUNT(*) FROM JOB j ");
        sql.append("LEFT JOIN NODE n ON j.ORIGINATING_NODE_ID = n.NODE_ID ");
        sql.append("LEFT JOIN CLUSTR c ON n.CLUSTR_ID = c.CLUSTR_ID ");        
        sql.append("WHERE j.CLASS_NAME = '" + getClass().getName() + "' AND "); 
        sql.append("j.REPEATING = 0 AND ");
        // Only one-time rows with status 0, 1 or 2 that are already due block a new insert. A row
        // whose NEXT_EXECUTION lies in the future does not block it.
        sql.append("j.STATUS IN (0, 1, 2) AND ");
        sql.append("j.NEXT_EXECUTION <= " + DateUtil.getOracleToDate(new Date()) + " AND ");
        sql.append("c.CLUSTR_ID = " + Cluster.getInstance().getId());        
        count = JDBCUtil.executeCount(sql.toString());
        if (count > 0) {
            s_log.debug("ignoring request " +
                    "to schedule a one-time execution of " + getClass().getName() + " because it's already scheduled");
            return;
        }        
        
        sql = new StringBuffer();

        sql = new StringBuffer();

        sql.append("INSERT INTO JOB (");

        sql.append("JOB_ID, ");
        sql.append("CLASS_NAME, ");
        sql.append("CREATION_DATE, ");
        sql.append("DESCRIPTION, ");
        sql.append("MODIFICATION_DATE, ");
        sql.append("NEXT_EXECUTION, ");
        sql.append("ORIGINATING_NODE_ID, ");
        sql.append("REPEATING, ");
        sql.append("STATUS, ");
        sql.append("SYSTEM_JOB, ");
        sql.append("AA_ID, ");
        sql.append("USERNAME ) VALUES (");
        // Values are in column order: REPEATING 0, STATUS 0, SYSTEM_JOB 1, then AA_ID and
        // USERNAME.
        sql.append(SequenceManager.getInstance().getNextSequence("JOB_SEQ") + ", ");
        sql.append("'" + getClass().getName() + "', ");
        sql.append(DateUtil.getOracleToDate(new Date()) + ", ");
        sql.append("'" + StringUtil.replace(getDescription().getUnTranslatedText(), "'", "''") + "', ");
        sql.append(DateUtil.getOracleToDate( new Date()) + ", ");
        sql.append(DateUtil.getOracleToDate( new Date()) + ", ");
        sql.append(Node.getInstance().getId() + ", ");
        sql.append("0, ");
        sql.append("0, ");
        sql.append("1, ");
        sql.append("'" + aaId + "', ");
        sql.append("'admin')");

        JDBCUtil.executeInsert(sql.toString());
        // The broadcast follows the insert so that the new row already exists when job execution
        // is triggered.
        EventType.EXECUTE_JOBS.broadcast();
    }

    /**
     * Replace stored instance with a proxy.
     * 
     * @return replacement object.
     * @exception ObjectStreamException
     */
    protected Object writeReplace() throws ObjectStreamException {
        // Only the translated name is written; on reading, the proxy resolves back to the instance
        // registered under that name.
        return new SystemJobProxy(getName().getTranslatedText());
    }

    /**
     * Surrogate, acts as proxy to System Job instance.
     */
    protected static class SystemJobProxy implements Serializable {
        private static final long serialVersionUID = -6755667312855819195L;

        private String _name;

        /**
         * Saves the translated name of the job.
         * @param name the translated job name
         */
        private SystemJobProxy(final String name) {
            this._name = name;
        }

        /**
         * Replaced by the registered system job instance with the saved name.
         * 
         * @return replacement object.
         * @exception ObjectStreamException
         */
        protected Object readResolve() throws ObjectStreamException {
            // Returns null if no system job was registered under this name in the reading JVM.
            return s_systemJobsByName.get(this._name);
        }
    }

    public static boolean isSystemJobScheduled(final Node node, final SystemJob job) {
        int count = JDBCUtil.executeCount("SELECT COUNT(*) FROM JOB WHERE node_id = ? AND " +
                "class_name = ? AND status in (?, ?, ?) ", null, new Object[] {node.getId(), job.getClass().getName(), 
                new Integer(0), new Integer(1), new Integer(2)});
        // A COUNT(*) query always returns one row, so this tests the count value inside it.
        if (count > 0) {
            return true;
        }
        return false;
    }
} //end of SystemJob
