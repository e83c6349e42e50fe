package com.jalvolio.search;

import com.jalvolio.exception.RMException;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobData;
import com.jalvolio.job.JobParameters;
import com.jalvolio.job.attributes.JobAttributes;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.attributes.ApplicationAccountAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.search.attributes.SearchIndexAttributes;
import com.jalvolio.util.ObjectUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A persistent search index for one entity type within one application account; its status is one
 * of the three STATUS_ constants below, and any insert, update or delete clears the cached search
 * manager.
 */
public class SearchIndex extends Persistent {
	/**
	 * Status strings are compared with ObjectUtil.equals, so a status stored with different case
	 * or spacing matches none of isEnabled, isIndexing or isDisabled.
	 */
	public final static String STATUS_DISABLED = "disabled";
	
	public final static String STATUS_INDEXING = "indexing";
	
	public final static String STATUS_ENABLED = "enabled";
	
	/** A static reference to the {@link BusinessObjectDefinition} that describes this type. */
	public static final BusinessObjectDefinition<SearchIndex> DEFINITION =
			(BusinessObjectDefinition<SearchIndex>) MetadataManager.getInstance().getType(SearchIndex.class.getName());

	/**
	 * Source of the static applicationAccount(), job() and recurringJob() attribute paths used to
	 * build queries.
	 */
	private static final SearchIndexAttributes ATTRIBUTES = new SearchIndexAttributes();
	
	public final static Attribute ID = DEFINITION.getAttribute("id");
	
	public static final Attribute APPLICATION_ACCOUNT = DEFINITION.getAttribute("applicationAccount");
	
	public static final Attribute ENTITY_TYPE = DEFINITION.getAttribute("entityType");
	
	public static final Attribute PERCENT_COMPLETE = DEFINITION.getAttribute("percentComplete");

	/** 
	 * The id of this object.
	 */
	private Long _id;
	
	/**
	 * Constructor for SearchIndex.
	 */
	protected SearchIndex() {
		// Protected constructor prevents instantiation from other classes.
	}
	
	/**
	 * This is the unique identifier for this object.
	 * 
	 * @return The id of this object.
	 */
	public Long getId() {
		return _id;
	}
	
	/**
	 * This is the unique identifier for this object.
	 * 
	 * @param id
	 *            The id of this object.
	 */
	public void setId( Long id ) {
		_id = id;
	}
	
	/**
	 * Filter search criteria by application account for each search result.
	 */
	public ApplicationAccount getApplicationAccount() {
		// The cast assumes the application account attribute only ever holds an ApplicationAccount
		// or null.
		return (ApplicationAccount) getValue(APPLICATION_ACCOUNT,false);
	}

	/**
	 * Filter search criteria by application account for each search result.
	 * 
	 * @param applicationAccount
	 */
	public void setApplicationAccount(ApplicationAccount applicationAccount) {
		setValue(APPLICATION_ACCOUNT, applicationAccount,false);
	}

	public String getEntityType() {
		return (String) getValue(ENTITY_TYPE,false);
	}
	

	public void setEntityType(String entityType) {
		setValue(ENTITY_TYPE, entityType,false);
	}
	

	public Integer getPercentComplete() {
		return (Integer) getValue(PERCENT_COMPLETE,false);
	}
	
	public void setPercentComplete(Integer percentComplete) {
		setValue(PERCENT_COMPLETE, percentComplete,false);
	}		
	
	/** 
	 * Returns the attribute definitions relative to the application account property.
	 *
	 * @return The attribute definitions relative to the application account property.
	 */
	public static ApplicationAccountAttributes applicationAccount() {
		return ATTRIBUTES.applicationAccount();
	}

	/**
	 * Create a new request that selects all objects of this type.
	 *
	 * @return A query for all objects of this type.
	 */
	public static ObjectQuery<SearchIndex> select() {
		return new ObjectQuery<SearchIndex>(DEFINITION);
	}

	/**
	 * A query for a single attribute on the {@link SearchIndex} type.
	 * @param attribute The attribute to be returned for objects matching this query.
	 *
	 * @return The attribute query for the given attribute.
	 */
	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Find an object by its primary key.
	 *
	 * @param key
	 * The primary key to find an object by.
	 * @return An object instance for the provided primary key.
	 */
	public static SearchIndex findByKey(Long key) throws NoSuchObjectException {
		// Logical deletes are included, so a deleted index can still be loaded by key.
		ObjectQuery<SearchIndex> request = new ObjectQuery<SearchIndex>(DEFINITION);
		Expression expression = ID.isEqualTo(key);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		// Zero matches is a checked NoSuchObjectException; more than one is treated as a broken
		// data invariant and fails unchecked.
		if (objects.size() == 0) {
			throw new NoSuchObjectException(SearchIndex.class, "[" + key + "]");
		} else if (objects.size() > 1) {
			throw new RuntimeException("More than one " + SearchIndex.class.getName() + " found with key [" + key + "]!");
		} else {
			return (SearchIndex) objects.get(0);
		}
	}

	/**
	 * Saves this object and then commits the current persistence session, which also commits any
	 * other pending changes in it.
	 */
	public void commit() throws PersistenceException {
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	/**
	 * Defers to Persistent; kept alongside hashCode so both stay consistent if either is
	 * overridden.
	 */
	public boolean equals(Object o) {
		return super.equals(o);
	}

	public int hashCode() {
		return super.hashCode();
	}	
	
	/**
	 * Resolves the definition from the entity type of this index.
	 */
	public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		// Can return null when the entity type is null or names no searchable definition; callers
		// must check.
		return BusinessObjectDefinition.getBySearchType(getEntityType());
	}

	/** 
	 * @see com.jalvolio.or.Persistent#toDisplay()
	 */
	public String toDisplay() {
		
		// Builds "entityType, status", for example "Asset, enabled"; either part prints as "null"
		// when unset.
		StringBuffer sb = new StringBuffer();
		
		sb.append(getEntityType());
		sb.append(", ");
		sb.append(getStatus());
		
		return sb.toString();
		
	}
	
	
	
	

	/**
	 * The job used to perform the search index update process.
	 */
	public static final Attribute JOB = DEFINITION.getAttribute("job");
	

	/**
	 * Status value for this search index.  The value is one of the following values:
	 * 
	 * Disabled
	 * Enabled
	 * Indexing
	 */
	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	
	
	/** The job used to perform the search index update process. */
	public Job getJob() {
		return (Job) getValue(JOB, false);
	}

	/** The job used to perform the search index update process. */
	public void setJob(Job job) {
		setValue(JOB, job, false);
	}

	/**
	 * Status value for this search index.  The value is one of the following values:
	 * 
	 * Disabled
	 * Enabled
	 * Indexing
	 */
	public String getStatus() {
		return (String) getValue(STATUS, false);
	}

	/**
	 * Status value for this search index.  The value is one of the following values:
	 * 
	 * Disabled
	 * Enabled
	 * Indexing
	 */
	public void setStatus(String status) {
		setValue(STATUS, status, false);
	}
	
	/** 
	 * Returns the attribute definitions relative to the job property.
	 *
	 * @return The attribute definitions relative to the job property.
	 */
	public static JobAttributes job()
	{
		return ATTRIBUTES.job();
	}

	
	
	

	/** 
	 * @return true if this search index is enabled
	 */
	public boolean isEnabled() {
		// Null status is false for all three checks, so an index with no status counts as neither
		// enabled, indexing nor disabled.
		return ObjectUtil.equals(getStatus(), STATUS_ENABLED);
	}

	
	public boolean isIndexing() {
		return ObjectUtil.equals(getStatus(), STATUS_INDEXING);
	}
	
	/**
	 * @return true if this search index is not currently in use.
	 **/
	public boolean isDisabled() {
		return ObjectUtil.equals(getStatus(), STATUS_DISABLED);
	}
	
	/**
	 * Generic method for listing jobs for any index.
    **/
	public static List<Job> findRecurringJobs(List<Job> jobs, SearchIndex searchIndex) {
        
        // Throws NullPointerException if the index has no application account; jobs are matched on
        // company name, not on account id.
        String customerName = searchIndex.getApplicationAccount().getCompanyName();
        List<Job> matchingJobs = new ArrayList<Job>();
        for(Job job : jobs) {
        	ApplicationAccount appAcct = job.getApplicationAccount();
        	// Jobs without an application account are skipped, and customerName may be null here
        	// without failing because only the job side is dereferenced.
        	if( appAcct != null && appAcct.getCompanyName().equals(customerName)) {
				// Assumes every job's data is a JobData; any other type fails with a
				// ClassCastException.
				JobParameters parameters =  ((JobData) job.getJobData()).getParameters();
				
				// Jobs with no "Entity" parameter, or a different entity, are not matches.
				if((parameters.containsParameter("Entity") && parameters.get("Entity").equals(searchIndex.getEntityType())) 
						
						) {
					
					Object primaryKey = null;
					if (parameters.containsParameter("Primary Key")) {
						primaryKey = parameters.get("Primary Key");
					}
					
					// A non-blank primary key marks a single-object job, which is skipped; only
					// jobs whose key is absent, null or whitespace count as full rebuilds.
					if(primaryKey != null && primaryKey.toString().trim().length() != 0) {
						continue;
					}
					
					matchingJobs.add(job);
				}
        	}
		} 
        
        
        // Keeps the order of the input list; an empty input gives an empty list.
        return matchingJobs; 
    }
	/**
	 * Recurring job associated with this search index.  This job is the one responsible for executing the full rebuild of the index (instead of an incremental one).
	 */
	public static final Attribute RECURRING_JOB = DEFINITION.getAttribute("recurringJob");
	
	/**
	 * Recurring job associated with this search index.  This job is the one responsible for executing the full rebuild of the index (instead of an incremental one).
	 */
    
	public Job getRecurringJob() {
		return (Job) getValue (RECURRING_JOB, false);
	}

	/**
	 * Recurring job associated with this search index.  This job is the one responsible for executing the full rebuild of the index (instead of an incremental one).
	 * 
	 * @param recurringJob
	 *        The recurring job.
	 */
	public void setRecurringJob (Job recurringJob) {
		setValue (RECURRING_JOB, recurringJob, false);
	}
	
	
	
	/** 
	 * Returns the attribute definitions relative to the recurring job property.
	 *
	 * @return The attribute definitions relative to the recurring job property.
	 */
	public static JobAttributes recurringJob()
	{
		return ATTRIBUTES.recurringJob();
	}
	
	

	/**
	 * The date the search index was created.
	 */
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");

	/**
	 * The date the search index was modified.
	 */
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The number of index records.
	 */
	public static final Attribute ROW_COUNT = DEFINITION.getAttribute("rowCount");

	/**
	 * The date the search index was created.
	 */
	public Date getCreationDate() {
		return (Date) getValue(CREATION_DATE, false);
	}

	/**
	 * The date the search index was created.
	 */
	public void setCreationDate(Date creationDate) {
		setValue(CREATION_DATE, creationDate, false);
	}

	/**
	 * The date the search index was modified.
	 */
	public Date getModificationDate() {
		return (Date) getValue(MODIFICATION_DATE, false);
	}

	/**
	 * The date the search index was modified.
	 */
	public void setModificationDate(Date modificationDate) {
		setValue(MODIFICATION_DATE, modificationDate, false);
	}

	/**
	 * The number of index records.
	 */
	public Integer getRowCount() {
		return (Integer) getValue(ROW_COUNT, false);
	}

	/**
	 * The number of index records.
	 */
	public void setRowCount(Integer rowCount) {
		setValue(ROW_COUNT, rowCount, false);
	}
	
	
	

	/**
	 * Null in storage counts as incremental; SearchManager's query matches null or true the same
	 * way.
	 */
	public static final Attribute INCREMENTAL_UPDATE = DEFINITION.getAttribute("incrementalUpdate");

	/**
	 * Whether the index is updated incrementally; true when the value is unset.
	 */
	public Boolean isIncrementalUpdate() {
		// Defaults to true when unset, so only an explicit false turns incremental updates off.
		Boolean incrementalUpdate = (Boolean) getValue(INCREMENTAL_UPDATE, false);
		if (incrementalUpdate == null) {
			incrementalUpdate = true;
		}
		return incrementalUpdate;
	}

	public void setIncrementalUpdate(Boolean incrementalUpdate) {
		setValue(INCREMENTAL_UPDATE, incrementalUpdate, false);
	}
	
	
	
	
	
	
	/**
	 * Executed when an object of this type is deleted; resets the {@link SearchManager}.
	 */
	@Override
	protected void onDelete() throws RMException
	{
		// Dropping the cached manager and keys makes the next search or incremental check reload
		// index settings from storage.
		SearchManager.reset();
	}
	
	/**
	 * Executed when an object of this type is inserted; resets the {@link SearchManager}.
	 */
	@Override
	protected void onInsert() throws RMException
	{
		SearchManager.reset();
	}

	/**
	 * Executed when an object of this type is updated; resets the {@link SearchManager}.
	 */
	@Override
	protected void onUpdate() throws RMException
	{
		SearchManager.reset();
	}
	
	
	

	/**
	 * The search expression, custom SQL or default, used in the index build.
	 */
	public static final Attribute SQL = DEFINITION.getAttribute("sql");

	/**
	 * The search expression, custom SQL or default, used in the index build.
	 */
	
    
	public Serializable getSql() {
		// The cast assumes the stored value is Serializable; its concrete type depends on what
		// setSql was given.
		return (Serializable) getValue (SQL, false);
	}

	/**
	 * The search expression, custom SQL or default, used in the index build.
	 * 
	 * @param sql
	 *        The search expression.
	 */
	public void setSql (Serializable sql) {
		setValue (SQL, sql, false);
	}
	
}
