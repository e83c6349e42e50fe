/*
 * Represents a background job as a persistent business object, storing status, schedule, owner,
 * parameters, result, subscribers and linked objects through getValue and setValue against
 * attributes from the job type's metadata. createJob builds a scheduled one-off job for the
 * current application user and account. Callers then add parameters, and submit commits the job
 * and broadcasts an execute-jobs event. Status moves through the integer constants by way of the
 * paired set and is methods, and getSchedule turns the cron text fields into a schedule object.
 * createOneTimeInstance derives a scheduled child run from a job, and delete detaches search index
 * rows before the job row itself is removed.
 */
package com.jalvolio.job;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.job.attributes.JobAttributes;
import com.jalvolio.job.attributes.JobDefinitionAttributes;
import com.jalvolio.job.attributes.JobNotificationAttributes;
import com.jalvolio.job.attributes.JobObjectAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.model.attributes.ApplicationUserAttributes;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.AttributeValue;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.search.SearchIndex;
import com.jalvolio.system.Node;
import com.jalvolio.system.UserSession;
import com.jalvolio.system.attributes.UserSessionAttributes;
import com.jalvolio.system.event.EventType;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Every attribute except the id is held in the Persistent value store, keyed by the Attribute
 * constants resolved below.
 */
public class Job extends Persistent
{
	/**
	 * Status codes stored in the STATUS attribute. The set and is helpers further down write and
	 * compare exactly these values.
	 */
	public static final int SCHEDULED = 0;
	public static final int WAITING = 1;
	public static final int RUNNING = 2;
	public static final int COMPLETED_SUCCESSFULLY = 3;
	public static final int ABORT_REQUESTED = 4;
	public static final int ABORTED = 5;
	public static final int FAILED = 6;

	public static final int NONRECURRING = 0;
	public static final int RECURRING = 1;

	/**
	 * Resolved once, when the class is initialised. Every Attribute constant in the class is
	 * looked up from this definition, so the job type must already be registered with
	 * MetadataManager before Job is first touched.
	 */
	public static final BusinessObjectDefinition<Job> DEFINITION = (BusinessObjectDefinition<Job>)MetadataManager.getInstance().getType("com.jalvolio.job.Job");
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute CLASS_NAME = DEFINITION.getAttribute("className");
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	public static final Attribute SYSTEM_JOB = DEFINITION.getAttribute("systemJob");
	public static final Attribute REPEATING = DEFINITION.getAttribute("repeating");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute START_TIME = DEFINITION.getAttribute("startTime");
	public static final Attribute END_TIME = DEFINITION.getAttribute("endTime");
	public static final Attribute USERNAME = DEFINITION.getAttribute("username");
	public static final Attribute CRON_MINUTES = DEFINITION.getAttribute("cronMinutes");
	public static final Attribute CRON_HOURS = DEFINITION.getAttribute("cronHours");
	public static final Attribute CRON_DAYS_OF_MONTH = DEFINITION.getAttribute("cronDaysOfMonth");
	public static final Attribute CRON_MONTHS = DEFINITION.getAttribute("cronMonths");
	public static final Attribute CRON_DAYS_OF_WEEK = DEFINITION.getAttribute("cronDaysOfWeek");
	public static final Attribute NODE = DEFINITION.getAttribute("node");
	public static final Attribute PARENT_JOB_ID = DEFINITION.getAttribute("parentJobId");
	public static final Attribute ORIGINATING_NODE = DEFINITION.getAttribute("originatingNode");
	public static final Attribute JOB_DATA = DEFINITION.getAttribute("jobData");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");

	/**
	 * The id lives in a plain field rather than in the value store. createOneTimeInstance may
	 * assign it directly on SQL Server.
	 */
	private Long _id;

	protected Job()
	{
	}

	public Long getId()
	{
		return _id;
	}

	public void setId( Long id )
	{
		_id = id;
	}

	public String getClassName()
	{
		return (String)getValue(CLASS_NAME, false);
	}

	public void setClassName( String className )
	{
		setValue(CLASS_NAME, className, false);
	}

	public String getDescription()
	{
		return (String)getValue(DESCRIPTION, false);
	}

	public void setDescription( String description )
	{
		setValue(DESCRIPTION, description, false);
	}

	public Integer getStatus()
	{
		return (Integer)getValue(STATUS, false);
	}

	public void setStatus( Integer status )
	{
		setValue(STATUS, status, false);
	}

	public Double getRecordState()
	{
		return (Double)getValue(RECORD_STATE, false);
	}

	public void setRecordState( Double recordState )
	{
		setValue(RECORD_STATE, recordState, false);
	}

	public void setSystemJob( Boolean systemJob )
	{
		setValue(SYSTEM_JOB, systemJob, false);
	}

	public void setRepeating( Boolean repeating )
	{
		setValue(REPEATING, repeating, false);
	}

	public Date getCreationDate()
	{
		return (Date)getValue(CREATION_DATE, false);
	}

	public void setCreationDate( Date creationDate )
	{
		setValue(CREATION_DATE, creationDate, false);
	}

	public Date getStartTime()
	{
		return (Date)getValue(START_TIME, false);
	}

	public void setStartTime( Date startTime )
	{
		setValue(START_TIME, startTime, false);
	}

	public Date getEndTime()
	{
		return (Date)getValue(END_TIME, false);
	}

	public void setEndTime( Date endTime )
	{
		setValue(END_TIME, endTime, false);
	}

	public String getUsername()
	{
		return (String)getValue(USERNAME, false);
	}

	public void setUsername( String username )
	{
		setValue(USERNAME, username, false);
	}

	public String getCronMinutes()
	{
		return (String)getValue(CRON_MINUTES, false);
	}

	public void setCronMinutes( String cronMinutes )
	{
		setValue(CRON_MINUTES, cronMinutes, false);
	}

	public String getCronHours()
	{
		return (String)getValue(CRON_HOURS, false);
	}

	public void setCronHours( String cronHours )
	{
		setValue(CRON_HOURS, cronHours, false);
	}

	public String getCronDaysOfMonth()
	{
		return (String)getValue(CRON_DAYS_OF_MONTH, false);
	}

	public void setCronDaysOfMonth( String cronDaysOfMonth )
	{
		setValue(CRON_DAYS_OF_MONTH, cronDaysOfMonth, false);
	}

	public String getCronMonths()
	{
		return (String)getValue(CRON_MONTHS, false);
	}

	public void setCronMonths( String cronMonths )
	{
		setValue(CRON_MONTHS, cronMonths, false);
	}

	public String getCronDaysOfWeek()
	{
		return (String)getValue(CRON_DAYS_OF_WEEK, false);
	}

	public void setCronDaysOfWeek( String cronDaysOfWeek )
	{
		setValue(CRON_DAYS_OF_WEEK, cronDaysOfWeek, false);
	}

	public Long getNode()
	{
		return (Long)getValue(NODE, false);
	}

	public void setNode( Long node )
	{
		setValue(NODE, node, false);
	}

	public Long getParentJobId()
	{
		return (Long)getValue(PARENT_JOB_ID, false);
	}

	public void setParentJobId( Long parentJobId )
	{
		setValue(PARENT_JOB_ID, parentJobId, false);
	}

	public Long getOriginatingNode()
	{
		return (Long)getValue(ORIGINATING_NODE, false);
	}

	public void setOriginatingNode( Long originatingNode )
	{
		setValue(ORIGINATING_NODE, originatingNode, false);
	}

	/**
	 * Plain query over all jobs. Unlike selectAllJobs, it has no node filter.
	 */
	public static ObjectQuery<Job> select()
	{
		return new ObjectQuery<Job>(DEFINITION);
	}

	public static ObjectQuery<Job> selectAllJobs()
	{
		// Restricts the query to jobs whose originating node is among the node ids supplied at run
		// time through the NODE_IDS parameter.
		return new ObjectQuery<Job>(DEFINITION).where(Job.ORIGINATING_NODE.isContainedIn(RuntimeParameter.NODE_IDS));
	}

	public static ObjectQuery<Job> selectByStatus(int status)
	{
		// Adds a status filter to the node-restricted query and sorts by id descending, so jobs
		// with higher ids come first.
		return selectAllJobs().where(Job.STATUS.isEqualTo(new Integer(status))).orderBy(Job.ID, SortDirection.DESCENDING);
	}

	public static AttributeQuery select( Attribute attribute )
	{
		return new AttributeQuery(DEFINITION, attribute);
	}

	public static Job findByKey( Long id ) throws NoSuchObjectException
	{
		try
		{
			// Any PersistenceException raised by the load is rethrown below as
			// NoSuchObjectException for this id.
			return (Job)PersistenceService.getInstance().load(Job.class, id);
		}
		catch( PersistenceException e )
		{
			throw new NoSuchObjectException(Job.class, id);
		}
	}

    @Override
    public void commit() throws PersistenceException {
        // The object is handed to the persistence service before the transaction is committed, so
        // this job's pending changes are part of that commit.
        PersistenceService.getInstance().saveOrUpdate(this);
        PersistenceService.getInstance().commit();
    }
	
	@Override
	protected void onUpdate() throws RMException
	{
		// no additional processing on update
	}

	@Override
	protected void onInsert() throws RMException
	{
		// no additional processing on insert
	}

	/**
	 * Equality and hashing are delegated unchanged to Persistent.
	 */
	@Override
	public boolean equals( Object o )
	{
		return super.equals(o);
	}

	@Override
	public int hashCode()
	{
		return super.hashCode();
	}

	@Override
	public String toDisplay()
	{
		// A non-null description wins outright. Otherwise the label is built from the definition
		// name, the id, the simple class name and the status. For example, id 42 and class
		// a.b.ReportJob give the definition name followed by " #42 (ReportJob, " plus the status
		// display text and ")".
		if( getDescription() != null )
		{
			return getDescription();
		}
		StringBuffer sb = new StringBuffer();
		sb.append(DEFINITION.getName());
		if( getId() != null )
		{
			sb.append(" #");
			sb.append(getId());
		}
		sb.append(" (");
		if( getClassName() != null )
		{
			sb.append(ClassUtil.getSimpleName(getClassName()));
			sb.append(", ");
		}
		// Called even when the status is null. The result then depends on how the attribute
		// renders a null value.
		sb.append(STATUS.getDisplayValue(getStatus()));
		sb.append(")");
		return sb.toString();
	}

    public static final Attribute NEXT_EXECUTION = DEFINITION.getAttribute("nextExecution");

    public Date getNextExecution() {
        return (Date)getValue(NEXT_EXECUTION, false);
    }  

    public void setNextExecution(Date date) {
       setValue(NEXT_EXECUTION, date, false);
    }
    
	@Override
	public boolean isUpdatable()
	{
		// Once a job has been saved, it stays editable only while it is still scheduled. Any other
		// status makes it read-only, whatever the superclass would allow.
		if( isSaved() && !isScheduled() )
		{
			return false;
		}
        return super.isUpdatable();
	}

	public String getJobName()
	{
		String className = getClassName();
		if( className == null )
		{
			return null;
		}

		// Takes the text after the last dot. For example, "com.x.ReportJob" becomes "ReportJob",
		// and a name with no dot is returned whole.
		int startPos = className.lastIndexOf(".");
		if( startPos == -1 )
		{
			return className;
		}

		String jobName = className.substring(startPos+1);
        // This one simple name, matched ignoring case, is replaced by a readable label.
        if(jobName.equalsIgnoreCase("StopWorkflowJob")) jobName = "Stop currently active invoice workflows";
		return jobName;
	}


    public void setJobName(String jobName) {
        setValue(JOB_NAME, jobName, false);
    }

    public static final Attribute JOB_NAME = DEFINITION.getAttribute("jobName");

    /**
     * Shared helper that the static attribute-path methods (jobDefinition, createdBy, subscribers
     * and the others) delegate to.
     */
    private static final JobAttributes ATTRIBUTES = new JobAttributes();

    public static final Attribute JOB_DEFINITION = DEFINITION.getAttribute("jobDefinition");
    /**
     * Get the job definition registered for this job's class name.
     *
     * @return a JobDefinition instance
     */
    public JobDefinition getJobDefinition() {
        // Looked up from the class name on every call, not read from the JOB_DEFINITION value that
        // setJobDefinition writes.
        return JobDefinition.getInstance(getClassName());
    }

    public void setJobDefinition(JobDefinition jobDefinition) {
        setValue(JOB_DEFINITION, jobDefinition, false);
    }

    public static JobDefinitionAttributes jobDefinition() {
        return ATTRIBUTES.jobDefinition();
    }

    public static Job createJob(String className) {
        // Defaults for a new job. The status is scheduled, it is neither a system job nor
        // repeating, and it is due immediately, since nextExecution is set to the current time.
        Job job = DEFINITION.newInstance();
        job.setClassName(className);
        JobDefinition jobDefinition = job.getJobDefinition();
        if(jobDefinition != null && jobDefinition.getDescription() != null) {
            String desc = jobDefinition.getDescription();
            // Descriptions are cut to their first 100 characters. For example, a 130-character
            // definition description keeps characters 0 to 99. Without a definition description,
            // the class name is used instead, untruncated.
            if(desc.length() > 100) {
                desc = desc.substring(0, 100);
            }
            job.setDescription(desc);
        }
        else {
            job.setDescription(className);
        }

        job.setScheduled();
        job.setSystemJob(false);
        job.setRepeating(false);
        job.setNextExecution(new Date());
        job.setCreationDate(new Date());
        job.setUsername(Application.getInstance().getUsername());
        // Records the current node as the originator, which is what selectAllJobs filters on.
        job.setOriginatingNode(new Long(Node.getInstance().getId().intValue()));


       if(job.getApplicationAccount()==null)
       {
           // An explicit application account id takes precedence. Otherwise the current user's
           // default account is used. After this block the account is expected to be non-null,
           // because its company name is read next.
           if(Application.getInstance().getApplicationAccountId()!=null)
               job.setApplicationAccount(Application.getInstance().getApplicationAccount());
           else
               job.setApplicationAccount(Application.getInstance().getApplicationUser().getDefaultApplicationAccount());
       }
        //Populate a parameter named 'Customer' with the company name of the
        //ApplicationAccount that originated the request to create the job.
        String customerName = job.getApplicationAccount().getCompanyName();
        job.addParameter("Customer", customerName);

        return job;
    }

    /**
     * This method allows to add some parameters that will be passed to the job.
     */
    @SuppressWarnings("unchecked")
    public void addParameter(String paramName, String paramValue) {
        // getJobData creates and stores empty job data when none exists. The parameters object is
        // then written back, so the new value becomes part of the stored job data.
        JobData jobData = getJobData();
        JobParameters jobParameters = null;
        if (jobData == null) {
            jobParameters = new JobParameters();
            jobData = new JobData(jobParameters, null);
            setJobData(jobData);
        }else{
            jobParameters = jobData.getParameters();
            if(jobParameters == null){
                jobParameters = new JobParameters();
            }
            jobData.setParameters(jobParameters);
        }

        // Setting a name that is already present goes through JobParameters.set with the new
        // value.
        jobParameters.set(paramName, paramValue);
    }

    public void addAttributeValueParameter(String paramName, Collection<AttributeValue> attributeValue) {

        JobData jobData = getJobData();
        JobParameters jobParameters = null;
        if (jobData == null) {
            jobParameters = new JobParameters();
            jobData = new JobData(jobParameters, null);
            setJobData(jobData);
        }else{
            jobParameters = jobData.getParameters();
            if(jobParameters == null){
                jobParameters = new JobParameters();
            }
            jobData.setParameters(jobParameters);
        }
        // The collection is cast to Serializable, so a non-serializable collection implementation
        // fails here with ClassCastException.
        jobParameters.set(paramName, (Serializable) attributeValue);
    }

    public void addParameter(String paramName, String string, Expression paramValue) {
        JobData jobData = getJobData();
        JobParameters jobParameters = null;
        if (jobData == null) {
            jobParameters = new JobParameters();
            jobData = new JobData(jobParameters, null);
            setJobData(jobData);
        }else{
            jobParameters = jobData.getParameters();
            if(jobParameters == null){
                jobParameters = new JobParameters();
            }
            jobData.setParameters(jobParameters);
        }

        // Only the name and the expression are passed on to the parameters.
        jobParameters.set(paramName, paramValue);

    }

    public void submit() throws PersistenceException {
        // The job is committed before the broadcast, so listeners reacting to EXECUTE_JOBS can
        // load the saved job.
        commit();
        EventType.EXECUTE_JOBS.broadcast();
    }

    public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
    public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");

    public Date getModificationDate() {
        return (Date)getValue(MODIFICATION_DATE, false);
    }

    public void setModificationDate(Date date) {
        setValue(MODIFICATION_DATE, date, false);
    }

    public ApplicationUser getCreatedBy() {
        return (ApplicationUser)getValue(CREATED_BY, false);
    }

    public void setCreatedBy(ApplicationUser applicationUser) {
        setValue(CREATED_BY, applicationUser, false);
    }

    public static ApplicationUserAttributes createdBy() {
        return ATTRIBUTES.createdBy();
    }

    /**
     * A missing repeating value is reported as false, while isSystemJob below returns the stored
     * Boolean as is, null included.
     */
    public Boolean isRepeating() {
        Boolean bool = (Boolean)getValue(REPEATING, false);
        if(bool == null) bool = false;
        return bool;
    }

    public Boolean isSystemJob() {
        return (Boolean)getValue(SYSTEM_JOB, false);
    }

    public JobSchedule getSchedule() {
        // With no cron minutes, the job runs once at its next-execution time. Otherwise all five
        // cron fields are parsed, and each must be non-null, because createIntArray calls equals
        // on its input.
        if(getCronMinutes() == null) {
            return new OneTimeJobSchedule(getNextExecution());
        }
        else {
            RepeatingJobSchedule schedule = new RepeatingJobSchedule();

            schedule.setDaysOfMonth(createIntArray(getCronDaysOfMonth(), 1, 31));
            schedule.setDaysOfWeek(createIntArray(getCronDaysOfWeek(), 1, 7));
            schedule.setHours(createIntArray(getCronHours(), 0, 23));
            schedule.setMinutes(createIntArray(getCronMinutes(), 0, 59));
            // Months are parsed in the range 0 to 11 and days of week in 1 to 7.
            schedule.setMonths(createIntArray(getCronMonths(), 0, 11));

            return schedule;
        }
    }

    /**
     * Turns one cron field into the list of values it names. The start and end bounds are used
     * only by the wildcard case, and explicit numbers are copied as written, without a range
     * check.
     */
    private static int[] createIntArray(String s, int startingElement, int endingElement) {
        if(s.equals("*") || s.equals("?")) {
            // "*" or "?" expands to the full range. For example, hours with bounds 0 and 23 give
            // 24 values, 0 through 23.
            int[] array = new int[endingElement-startingElement+1];
            for(int i=startingElement; i<=endingElement; i++) {
                array[i-startingElement] = i;
            }
            return array;
        }

        // Delimiters are returned as tokens, so "1,3-5" yields the tokens 1 , 3 - 5 and the result
        // [1,3,4,5]. A non-numeric token throws NumberFormatException from parseInt.
        StringTokenizer tokenizer = new StringTokenizer(s, ",-", true);
        ArrayList<Integer> integers = new ArrayList<Integer>();
        boolean lastWasDash = false;
        while(tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if(token.equals(",")) {
                lastWasDash = false;
            }
            else if(token.equals("-")) {
                lastWasDash = true;
            }
            else {
                int value = Integer.parseInt(token);

                if(lastWasDash) {
                    // A leading dash has no start value, so the number itself is added first. For
                    // example, "-3" gives [3], because the loop from 4 to 3 adds nothing.
                    if(integers.size() == 0) {
                        integers.add(new Integer(value));
                    }
                    int lastInt = integers.get(integers.size()-1).intValue();
                    // A range continues from the last value added. When the end is not above it,
                    // as in "5-2", nothing more is added, and the result is [5].
                    for(int i=lastInt+1; i<=value; i++) {
                        integers.add(new Integer(i));
                    }
                }
                else {
                    integers.add(new Integer(value));
                }
                lastWasDash = false;
            }
        }
        int[] array = new int[integers.size()];
        for(int i=0; i<integers.size(); i++) {
            array[i] = integers.get(i).intValue();
        }
        return array;
    }

    public void setScheduled() {
        setStatus(SCHEDULED);
    }

    public boolean isScheduled() {
        // All the is methods return false when no status is stored.
        if(getStatus() != null && getStatus().intValue() == SCHEDULED) {
            return true;
        }
        return false;
    }

    public boolean isWaiting() {
        if(getStatus() != null && getStatus().intValue() == WAITING) {
            return true;
        }
        return false;
    }

    public boolean isRunning() {
        if(getStatus() != null && getStatus().intValue() == RUNNING) {
            return true;
        }
        return false;
    }

    public boolean isFailed() {
        if(getStatus() != null && getStatus().intValue() == FAILED) {
            return true;
        }
        return false;
    }

    public boolean isAborted() {
        if(getStatus() != null && getStatus().intValue() == ABORTED) {
            return true;
        }
        return false;
    }

    public boolean isAbortRequested() {
        if(getStatus() != null && getStatus().intValue() == ABORT_REQUESTED) {
            return true;
        }
        return false;
    }

    public boolean isCompletedSuccessfully() {
        if(getStatus() != null && getStatus().intValue() == COMPLETED_SUCCESSFULLY) {
            return true;
        }
        return false;
    }

    public void setWaiting() {
        setStatus(WAITING);
    }

    /**
     * Counts child jobs of this job that are waiting or running, across all datasets.
     */
    public boolean hasChildJobsWaitingOrRunning() {
        // Only child jobs in these two statuses are counted.
        ArrayList<Integer> statuses = new ArrayList<Integer>();
        statuses.add(Integer.valueOf(WAITING));
        statuses.add(Integer.valueOf(RUNNING));

        AttributeQuery query = (new AttributeQuery(Job.DEFINITION, null, AttributeOperator.COUNT)).where(Job.STATUS.isContainedIn(statuses).and(Job.PARENT_JOB_ID.isEqualTo(getId())));
        // Dataset filtering is switched off, so children in every dataset are counted. The COUNT
        // result arrives as the first row and is parsed from its string form.
        query.setApplyDatasetExpression(false);
        if (Integer.parseInt(query.execute().get(0).toString()) > 0) {
            return true;
        }
        return false;
    }

    /**
     * Guards s_lastOneTimeId, so concurrent clones in this process read and update the last
     * assigned negative id one at a time.
     */
    private static final Object ONE_TIME_ID_LOCK = new Object();
    /**
     * The lowest id most recently handed out by createOneTimeInstance. It starts at 0, which caps
     * the first id at -1.
     */
    private static long s_lastOneTimeId = 0;

    public Job createOneTimeInstance(Date nextExecution) {
        // The clone keeps the job's class, creator, description, job data, user and account. It is
        // a scheduled, non-repeating run that points back to this job through parentJobId, with no
        // start or end time set.
        Job clone = DEFINITION.newInstance();
        clone.setClassName(getClassName());
        clone.setCreatedBy(getCreatedBy());
        clone.setCreationDate(new Date());
        clone.setDescription(getDescription());
        clone.setEndTime(null);
        clone.setJobData(getJobData());
        clone.setNextExecution(nextExecution);
        clone.setOriginatingNode(new Long(Node.getInstance().getId().intValue()));
        clone.setParentJobId(getId());
        clone.setRepeating(false);
        clone.setScheduled();
        clone.setStartTime(null);
        clone.setSystemJob(false);
        clone.setUsername(getUsername());
        clone.setApplicationAccount(getApplicationAccount());
        // New notification objects are created for each subscriber, carrying over only the user
        // and group, so the clone's subscriber set belongs to the clone.
        for(JobNotification subscriber : getSubscribers()) {
            JobNotification newSubscriber = JobNotification.DEFINITION.newInstance();
            newSubscriber.setUser(subscriber.getUser());
            newSubscriber.setGroup(subscriber.getGroup());
            clone.addSubscriber(newSubscriber);
        }

        // On SQL Server the clone gets an id one below the smallest existing JOB_ID, or -1 on an
        // empty table. For example, with a minimum of -3 the clone gets -4. Ids handed out in this
        // process are also tracked, so two clones made before either is saved get different ids.
        // Other dialects leave the id null here.
        if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
            // on SQL Server the clone gets a negative id below the current minimum
            synchronized (ONE_TIME_ID_LOCK) {
                // The lower of the two candidates wins. For example, if the smallest JOB_ID is 5
                // and no clone has been made yet, min(4, -1) gives -1.
                long jobId = Math.min(JDBCUtil.executeCount("SELECT ISNULL(MIN(JOB_ID), 0) - 1 FROM JOB"), s_lastOneTimeId - 1);
                s_lastOneTimeId = jobId;
                clone.setId(new Long(jobId));
            }
        }

        return clone;
    }

    public void setFailed(Serializable result) {
        // The status is set first, then the result is stored in the job data.
        // setCompletedSuccessfully follows the same pattern.
        setStatus(FAILED);
        setResult(result);
    }

    public void setCompletedSuccessfully(Serializable result) {
        setStatus(COMPLETED_SUCCESSFULLY);
        setResult(result);
    }

    private void setResult(Serializable result) {
        // getJobData already stores new data when none exists, so the result always ends up in the
        // job data object.
        if(getJobData() == null) {
            setJobData(new JobData(null, result));
        }
        else {
            getJobData().setResult(result);
        }
    }

    public void setParameters(JobParameters parameters) {
        JobData jobData = getJobData();
        // Replaces the whole parameters object, unlike addParameter, which adds a single entry.
        if(jobData == null) {
            setJobData(new JobData(parameters, null));
        }
        else {
            jobData.setParameters(parameters);
        }
    }

    public void setAbortRequested() {
        setStatus(ABORT_REQUESTED);
    }

    public void setAborted() {
        setStatus(ABORTED);
    }

    public void setRunning() {
        setStatus(RUNNING);
    }

    public static final Attribute SUBSCRIBERS = DEFINITION.getAttribute("subscribers");

    @SuppressWarnings("unchecked")
    public int getSubscriberCount() {
        return getSubscribers().size();
    }

    @SuppressWarnings("unchecked")
    public void addSubscriber(JobNotification jobNotification) {
        // The back-reference to this job is set even when an equal subscriber is already in the
        // set and the new one is not added. addObject follows the same pattern.
        jobNotification.setJob(this);
        if(!getSubscribers().contains(jobNotification)) {
            getSubscribers().add(jobNotification);
        }
    }

    public void removeSubscriber(JobNotification jobNotification) {
        getSubscribers().remove(jobNotification);
    }

    public void removeAllSubscribers() {
        getSubscribers().clear();
    }
    public Set<JobNotification> getSubscribers() {
        return (Set<JobNotification>)getValue(SUBSCRIBERS, false);
    }
    protected void setSubscribers(Set<JobNotification> subscribers) {
        setValue(SUBSCRIBERS, subscribers, false);
    }
    public static JobNotificationAttributes subscribers() {
        return ATTRIBUTES.subscribers();
    }

    public boolean isNewStyleJob() {
        try {
            // True only when the class loads and is assignable to IJob. Any Throwable, including a
            // failed load or a null class name, yields false.
            Class c = Class.forName(getClassName());
            if (!IJob.class.isAssignableFrom(c)) {
                return false;
            }
        }
        catch (Throwable t) {
            return false;
        }
        return true;
    }


    public static final Attribute USER_SESSION = DEFINITION.getAttribute("userSession");

    public UserSession getUserSession() {
        return (UserSession)getValue(USER_SESSION, false);
    }

    public void setUserSession(UserSession userSession) {
        setValue(USER_SESSION, userSession, false);
    }
    public static UserSessionAttributes userSession() {
        return ATTRIBUTES.userSession();
    }
    public static final Attribute OBJECTS = DEFINITION.getAttribute("objects");

    @SuppressWarnings("unchecked")
    public int getObjectCount() {
        return getObjects().size();
    }

    @SuppressWarnings("unchecked")
    public void addObject(JobObject job) {
        job.setJob(this);
        if(!getObjects().contains(job)) {
            getObjects().add(job);
        }
    }

    public void removeObject(JobObject job) {
        getObjects().remove(job);
    }

    public void removeAllObjects() {
        getObjects().clear();
    }

    public Set<JobObject> getObjects() {
        return (Set<JobObject>)getValue(OBJECTS, false);
    }
    protected void setObjects(Set<JobObject> objects) {
        setValue(OBJECTS, objects, false);
    }
    public static JobObjectAttributes objects() {
        return ATTRIBUTES.objects();
    }

    public Message getDuration() {
        // Before the job has started, the result is a fixed not-started message.
        if(getStartTime() == null) {
            return MessageAdministration.NOT_STARTED;
        }

        Date endTime = getEndTime();
        boolean stillRunning = false;
        if(endTime == null) {
            // A running job is measured up to now, and the result is wrapped in a still-running
            // message.
            endTime = new Date();
            stillRunning = true;
        }

        long duration = endTime.getTime() - getStartTime().getTime();

        // The milliseconds are split into hours, minutes and seconds. For example, 3,725,000 ms
        // gives 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5 seconds.
        int hours = (int)(duration/(3600000));
        int minutes = (int)(duration/(60000))%60;
        int seconds = (int)((duration/1000)%60);
        Message durationMsg = null;

        // The largest non-zero unit picks the format, so a job lasting 59 seconds shows seconds
        // only, and anything under 1000 ms shows less than one second.
        if(hours > 0) {
            durationMsg = MessageAdministration.N_HOURS_MINUTES_SECONDS.args(hours, minutes, seconds);
        }
        else if(minutes > 0) {
            durationMsg = MessageAdministration.N_MINUTES_SECONDS.args(minutes, seconds);
        }
        else if(seconds > 0) {
            durationMsg = MessageAdministration.N_SECONDS.args(seconds);
        }
        else {
            durationMsg = MessageAdministration.LESS_THAN_ONE_SECOND;
        }

        if(stillRunning) {
            durationMsg = MessageAdministration.DURATION_STILL_RUNNING.args(durationMsg);
        }

        return durationMsg;
    }

    @Override
    public void delete(boolean physical) throws PersistenceException {
        // Search index rows that refer to this job through either link are found across all
        // datasets. Each matching link is cleared and the row saved before the job is deleted, so
        // no row still references it.
        ObjectQuery<SearchIndex> query2 = SearchIndex.select().where(SearchIndex.JOB.isEqualTo(this).or(SearchIndex.RECURRING_JOB.isEqualTo(this)));
        query2.setApplyDatasetExpression(false);
        Iterator<SearchIndex> iterator = query2.execute().iterator();
        while(iterator.hasNext()) {
            SearchIndex searchIndex = iterator.next();
            if(ObjectUtil.equals(searchIndex.getJob(), this)) {
                searchIndex.setJob(null);
            }
            if(ObjectUtil.equals(searchIndex.getRecurringJob(), this)) {
                searchIndex.setRecurringJob(null);
            }
            PersistenceService.getInstance().saveOrUpdate(searchIndex);
        }
        super.delete(physical);
    }

    public static final Attribute APPLICATION_ACCOUNT = DEFINITION.getAttribute("applicationAccount");

    public void setApplicationAccount(ApplicationAccount applicationAccount) {
       setValue(APPLICATION_ACCOUNT, applicationAccount, false);
    }
    public static ApplicationAccountAttributes applicationAccount() {
        return ATTRIBUTES.applicationAccount();
    }

    @Override
    public ApplicationAccount getApplicationAccount() {
        return (ApplicationAccount)getValue(APPLICATION_ACCOUNT, false);
    }

    public JobData getJobData() {
       // Missing job data is created with empty parameters and stored on the job, so this method
       // never returns null.
       JobData jobData = (JobData)getValue(JOB_DATA, false);
       if(jobData == null){
           jobData = new JobData(new JobParameters(), null);
           setJobData(jobData);
       }
        return jobData;
    }

    public void setJobData(Serializable serializable) {
        setValue(JOB_DATA, serializable, false);
    }

    public static final Attribute USER = DEFINITION.getAttribute("user");

    public ApplicationUser getUser() {
       return (ApplicationUser)getValue(USER, false);
    }

    public void setUser(ApplicationUser user) {
        setValue(USER, user, false);
    }

    public static ApplicationUserAttributes user() {
       return ATTRIBUTES.user();
    }
}
