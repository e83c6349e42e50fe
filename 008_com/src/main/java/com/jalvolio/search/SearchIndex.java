/*
 * Persistent record of a search index for one entity type within an application account, holding
 * its status, build jobs, SQL, dates, row count and incremental-update flag. Apart from the id,
 * each attribute is read and written through getValue and setValue with an Attribute constant
 * looked up by name from DEFINITION. The static select, findByKey and attribute helpers build
 * queries against DEFINITION. Inserting, updating or deleting an index calls SearchManager.reset,
 * which drops the cached search manager and the incremental-update key list so both are rebuilt
 * from current rows. findRecurringJobs picks the jobs that rebuild a whole index for this account
 * and entity type.
 */
package com.jalvolio.search;

import com.jalvolio.exception.RMException;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobParameters;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.ObjectUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SearchIndex extends com.jalvolio.or.Persistent
{
	//STATIC STATUS_ FIELDS
	public static final String STATUS_DISABLED = "disabled";
	/**
	 * These are the status values. isEnabled, isIndexing and isDisabled compare the stored status
	 * against them, and SearchManager builds its incremental-update keys only from indexes whose
	 * status is STATUS_ENABLED.
	 */
	public static final String STATUS_INDEXING = "indexing";
	public static final String STATUS_ENABLED = "enabled";
	//BUSINESS OBJECT DEFINITION
	public static final com.jalvolio.metadata.BusinessObjectDefinition<SearchIndex> DEFINITION = (com.jalvolio.metadata.BusinessObjectDefinition<SearchIndex>)
			com.jalvolio.metadata.MetadataManager.getInstance().getType("com.jalvolio.search.SearchIndex");
	//attribute mappings
	private static final com.jalvolio.search.attributes.SearchIndexAttributes ATTRIBUTES = new com.jalvolio.search.attributes.SearchIndexAttributes();
	/**
	 * Static fields initialise in textual order, so DEFINITION must stay above every Attribute
	 * constant that calls DEFINITION.getAttribute, including JOB, STATUS and the others declared
	 * further down.
	 */
	public static final com.jalvolio.metadata.Attribute ID = com.jalvolio.search.SearchIndex.DEFINITION.getAttribute("id");
	public static final com.jalvolio.metadata.Attribute APPLICATION_ACCOUNT = com.jalvolio.search.SearchIndex.DEFINITION.getAttribute("applicationAccount");
	public static final com.jalvolio.metadata.Attribute ENTITY_TYPE = com.jalvolio.search.SearchIndex.DEFINITION.getAttribute("entityType");
	public static final com.jalvolio.metadata.Attribute PERCENT_COMPLETE = com.jalvolio.search.SearchIndex.DEFINITION.getAttribute("percentComplete");
	/**
	 * Protected, so outside this package and its subclasses an instance cannot be created with
	 * new.
	 */
	protected SearchIndex() {}
    /**
     * The id is kept in a plain field, unlike the other attributes, which go through getValue and
     * setValue.
     */
    private Long _id;
    /** 
     * Returns the value of the <em>id</em> attribute. 
     */
    public Long getId() { return this._id; }
    /** 
     * Sets the value of the <em>id</em> attribute. 
     * @param id The new value of the <em>id</em> attribute. 
     */
    public void setId(Long id) { this._id = id; }
	/**
	 * Attribute: <em>applicationAccount</em>
	 */
	@Override
	public com.jalvolio.model.ApplicationAccount getApplicationAccount() { return (com.jalvolio.model.ApplicationAccount)getValue(APPLICATION_ACCOUNT, false); }
	public void setApplicationAccount(com.jalvolio.model.ApplicationAccount applicationAccount) { setValue(APPLICATION_ACCOUNT, applicationAccount, false); }
	/**
	 * Attribute: <em>entityType</em>
	 */
	public java.lang.String getEntityType() { return (java.lang.String)getValue(ENTITY_TYPE, false); }
	public void setEntityType(java.lang.String entityType) { setValue(ENTITY_TYPE, entityType, false); }
	/**
	 * Attribute: <em>percentComplete</em>
	 */
	public java.lang.Integer getPercentComplete() { return (java.lang.Integer)getValue(PERCENT_COMPLETE, false); }
	public void setPercentComplete(java.lang.Integer percentComplete) { setValue(PERCENT_COMPLETE, percentComplete, false); }
	public static com.jalvolio.model.attributes.ApplicationAccountAttributes applicationAccount() {
		return com.jalvolio.search.SearchIndex.ATTRIBUTES.applicationAccount();
	}
	/**
	 * Each call returns a new query over DEFINITION, so conditions added to one do not affect
	 * another.
	 */
	public static com.jalvolio.or.ObjectQuery<SearchIndex> select() {
		return new com.jalvolio.or.ObjectQuery<>(DEFINITION);
	}
	public static com.jalvolio.or.AttributeQuery select(Attribute attribute) {
		return new com.jalvolio.or.AttributeQuery(DEFINITION, attribute); 
	}
	/**
	 * Logical deletes are shown, so a row marked deleted can still be found. No match throws
	 * NoSuchObjectException with the key in brackets, for example "[42]" for id 42, and more than
	 * one match throws a RuntimeException.
	 */
	public static SearchIndex findByKey(Long id) 
	throws com.jalvolio.or.NoSuchObjectException {
		com.jalvolio.or.ObjectQuery<SearchIndex> request = new com.jalvolio.or.ObjectQuery<>(com.jalvolio.search.SearchIndex.DEFINITION);
		com.jalvolio.or.expression.Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true); 
		java.util.List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new com.jalvolio.or.NoSuchObjectException(com.jalvolio.search.SearchIndex.class, new StringBuilder("[").append(id).append("]").toString());
		} else if (objects.size() > 1) {
			throw new java.lang.RuntimeException(new StringBuilder("More than one com.jalvolio.search.SearchIndex found with key [").append(id).append("]").append("!").toString());
		}
		return (SearchIndex)objects.get(0);
	}
	/**
	 * Equality and hashing are Persistent's, unchanged.
	 */
	@Override public boolean equals(Object o) {
		return super.equals(o);
	}
	@Override public int hashCode() {
		return super.hashCode();
	}
    /** Returns the business object definition of the indexed entity type. */
    public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
    	// Maps the entityType string to a definition; SearchManager treats a null result as no
    	// matching definition and skips the index.
    	return BusinessObjectDefinition.getBySearchType(getEntityType());
    }
    
    /**
     * @return the entity type and status of this search index.
     */
    @Override
    public String toDisplay()
    {
        // Example: entity type "Contact" and status "enabled" give "Contact, enabled". An unset
        // value prints as "null", since appending a null String writes that word.
        StringBuffer sb = new StringBuffer();
        sb.append(getEntityType());
        sb.append(", ");
        sb.append(getStatus());
        return sb.toString();
    }
    
	/** <em>job</em> */
	public static final com.jalvolio.metadata.Attribute JOB = com.jalvolio.search.SearchIndex.DEFINITION.getAttribute("job");
    /**
     * Returns the value of the <em>job</em> attribute.
     */
    public Job getJob()
    {
     return (Job)getValue(com.jalvolio.search.SearchIndex.JOB, false);
    }   
    /**
     * Sets the value of the <em>job</em> attribute.
     * @param job The new value of the <em>job</em> attribute.
     */
    public void setJob(Job job)
    {
     setValue(com.jalvolio.search.SearchIndex.JOB, job, false);
    }
	/** <em>status</em> */
	public static final com.jalvolio.metadata.Attribute STATUS = com.jalvolio.search.SearchIndex.DEFINITION.getAttribute("status");
    /**
     * Returns the value of the <em>status</em> attribute.
     */
    public String getStatus()
    {
     return (String)getValue(com.jalvolio.search.SearchIndex.STATUS, false);
    }  
    /**
     * Sets the value of the <em>status</em> attribute.
     * @param status The new value of the <em>status</em> attribute.
     */
    public void setStatus(String status)
    {
     setValue(com.jalvolio.search.SearchIndex.STATUS, status, false);
    }
	public static com.jalvolio.job.attributes.JobAttributes job() {
		return com.jalvolio.search.SearchIndex.ATTRIBUTES.job();
	}
    /**
     * Convenience method
     */
    public boolean isEnabled()
    {
    	return ObjectUtil.equals(getStatus(), com.jalvolio.search.SearchIndex.STATUS_ENABLED);
    }
    public boolean isIndexing()
    {
    	return ObjectUtil.equals(getStatus(), com.jalvolio.search.SearchIndex.STATUS_INDEXING);
    }
    /**
     * Convenience method
     */
    public boolean isDisabled()
    {
    	return ObjectUtil.equals(getStatus(), com.jalvolio.search.SearchIndex.STATUS_DISABLED);
    }
    /**
     * Keeps the jobs that rebuild this whole index. A job must have the same application account
     * company name (compared by name, not id), an "Entity" parameter equal to this index's entity
     * type, and a "Primary Key" parameter that is missing, null or blank. The index must have an
     * application account, as its company name is read before the loop.
     */
    public static List<Job> findRecurringJobs(List<Job> jobs, com.jalvolio.search.SearchIndex searchIndex)
    {
    	String customerName = searchIndex.getApplicationAccount().getCompanyName();
    	List<Job> matchingJobs = new ArrayList<Job>();
    	Iterator<Job> iter = jobs.iterator();
    	while (iter.hasNext())
    	{
    		Job job = iter.next();
    		ApplicationAccount appAcct = job.getApplicationAccount();
    		// Jobs with no application account are skipped.
    		if ((appAcct != null) && (appAcct.getCompanyName().equals(customerName)))
    		{
        		JobParameters parameters = job.getJobData().getParameters();
        		if (parameters.containsParameter("Entity"))
        		{
        			if (parameters.get("Entity").equals(searchIndex.getEntityType()))
        			{
        				Object primaryKey = null;
        				if (parameters.containsParameter("Primary Key"))
        					primaryKey = parameters.get("Primary Key");
        				// A key of "  " counts as blank and matches, while "17" marks a
        				// single-object job and is left out. The repeating jobs made by
        				// SearchManager.scheduleRepeatingIndexBuilderJob set this to an empty
        				// string, so they match.
        				if ((primaryKey == null) || (primaryKey.toString().trim().length() == 0))
        				{
        					matchingJobs.add(job);
        				}
        			}
        		}
    		}
    	}
		return matchingJobs;
    }
	/** <em>recurringJob</em> */
	public static final com.jalvolio.metadata.Attribute RECURRING_JOB = com.jalvolio.search.SearchIndex.DEFINITION.getAttribute("recurringJob");
    /**
     * Returns the value of the <em>recurringJob</em> attribute.
     */
    public Job getRecurringJob()
    {
     return (Job)getValue(com.jalvolio.search.SearchIndex.RECURRING_JOB, false);
    }   
    /**
     * Sets the value of the <em>recurringJob</em> attribute.
     * @param recurringJob The new value of the <em>recurringJob</em> attribute.
     */
    public void setRecurringJob(Job recurringJob)
    {
     setValue(com.jalvolio.search.SearchIndex.RECURRING_JOB, recurringJob, false);
    }
	public static com.jalvolio.job.attributes.JobAttributes recurringJob() {
		return com.jalvolio.search.SearchIndex.ATTRIBUTES.recurringJob();
	}
	/** <code>creationDate</code> */
	public static final com.jalvolio.metadata.Attribute CREATION_DATE = com.jalvolio.search.SearchIndex.DEFINITION.getAttribute("creationDate");
	/**
	 * Index creation date.
	 */
    public Date getCreationDate() { return (java.util.Date)getValue(com.jalvolio.search.SearchIndex.CREATION_DATE, false); }
 
    public void setCreationDate(Date creationDate) { setValue(com.jalvolio.search.SearchIndex.CREATION_DATE, creationDate, false); }
	/** <code>modificationDate</code> */
	public static final com.jalvolio.metadata.Attribute MODIFICATION_DATE = com.jalvolio.search.SearchIndex.DEFINITION.getAttribute("modificationDate");
	/**
	 * Index modification date.
	 */
    public Date getModificationDate() { return (java.util.Date)getValue(com.jalvolio.search.SearchIndex.MODIFICATION_DATE, false); }
 
    public void setModificationDate(Date modificationDate) { setValue(com.jalvolio.search.SearchIndex.MODIFICATION_DATE, modificationDate, false); }
	/** <code>rowCount</code> */
	public static final com.jalvolio.metadata.Attribute ROW_COUNT = com.jalvolio.search.SearchIndex.DEFINITION.getAttribute("rowCount");
	/**
	 * Number of rows in the index.
	 */
    public Integer getRowCount() { return (java.lang.Integer)getValue(com.jalvolio.search.SearchIndex.ROW_COUNT, false); }
 
    public void setRowCount(Integer rowCount) { setValue(com.jalvolio.search.SearchIndex.ROW_COUNT, rowCount, false); }
    /** <code>incrementalUpdate</code> */
    public static final com.jalvolio.metadata.Attribute INCREMENTAL_UPDATE = DEFINITION.getAttribute("incrementalUpdate");
    /**
     * Whether this search index is updated incrementally; defaults to true when the value is unset.
     */
    public Boolean isIncrementalUpdate() {
    	// An unset flag reads as true, matching SearchManager's query, which counts indexes whose
    	// incrementalUpdate is null or true.
    	Boolean incrementalUpdate = (Boolean)getValue(INCREMENTAL_UPDATE, false);
    	if (incrementalUpdate == null)
    		incrementalUpdate = true;
    	return incrementalUpdate;
    }
    public void setIncrementalUpdate(Boolean incrementalUpdate) {
    	setValue(INCREMENTAL_UPDATE, incrementalUpdate, false);
    }
	/**
	 * Reset the search manager upon delete.
	 */
    @Override
    protected void onDelete()
    throws RMException
    {
    	// Resetting closes the current search manager and clears its cached keys, so the next
    	// search or shouldUpdateIncrementally call rebuilds them without this index.
    	SearchManager.reset();
    }
	/**
	 * Reset the search manager upon insert.
	 */
    @Override
    protected void onInsert()
    throws RMException
    {
    	// The new index counts for incremental updates only after this reset, since SearchManager
    	// keeps its cached key list until it is cleared.
    	SearchManager.reset();
    }
	/**
	 * Reset the search manager upon update.
	 */
    @Override
    protected void onUpdate()
    throws RMException
    {
    	// An update may change the status or the incremental flag, and both feed SearchManager's
    	// cached key list, so the cache is reset.
    	SearchManager.reset();
    }
	/** <em>sql</em> */
	public static final com.jalvolio.metadata.Attribute SQL = com.jalvolio.search.SearchIndex.DEFINITION.getAttribute("sql");
    /**
     * Returns the value of the <em>sql</em> attribute.
     */
    public Serializable getSql()
    {
     return (Serializable)getValue(com.jalvolio.search.SearchIndex.SQL, false);
    }   
    /**
     * Sets the value of the <em>sql</em> attribute.
     * @param sql The new value of the <em>sql</em> attribute.
     */
    public void setSql(Serializable sql)
    {
     setValue(com.jalvolio.search.SearchIndex.SQL, sql, false);
    }   

}
