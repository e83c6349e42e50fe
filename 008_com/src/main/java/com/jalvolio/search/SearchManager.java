/*
 * Static entry point to the search service. It lazily picks one ISearchManager, LOCAL when a
 * shared home is configured and REMOTE otherwise, and forwards search, filter reset and index
 * checks to it. It also caches a list of "accountId, definition ref" keys for enabled indexes that
 * update incrementally, and shouldUpdateIncrementally consults that list for each changed object.
 * reset closes the manager and clears the cache together, and SearchIndex calls it on every
 * insert, update and delete. The remaining methods create index builder jobs, either repeating per
 * entity type or one-off per object.
 */
package com.jalvolio.search;

import com.jalvolio.app.registry.SearchManagerRegistry;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.job.Job;
import com.jalvolio.job.RepeatingJobSchedule;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchManager
{
	public static ISearchManager s_instance;
	/** Cache the list of all the index key names that will be maintained incrementally. */
	private static List<String> s_incrementallyUpdateKeys;
	
	private SearchManager() {/*do not allow construction*/}
	
	/**
	 * Synchronized so concurrent first calls create only one instance; the choice stays fixed
	 * until reset clears it.
	 */
	private static synchronized ISearchManager getInstance()
	{
		if (s_instance == null)
		{
			if (ApplicationProperties.shouldUseSharedJalvolioHome())
				s_instance = SearchManagerRegistry.getInstance().getSearchManager(SearchManagerType.LOCAL);
			else
				s_instance = SearchManagerRegistry.getInstance().getSearchManager(SearchManagerType.REMOTE);
		}
		return s_instance;
	}

    public static ISearchResults search(SearchCriteria criteria)
    throws SearchException
    {
        // A query string of "reset" resets the incrementally update keys before searching; the
        // manager is not closed, as other threads may be searching with it
        String queryString = criteria.getQueryString();
        if (queryString != null)
        {
	        // The case-insensitive "reset" only clears the cached keys, and the search below still
	        // runs with the same criteria.
	        if (queryString.equalsIgnoreCase("reset"))
	        	resetIncrementallyUpdateKeys();
        }
    	return getInstance().search(criteria);
    }
	
	/** Reset the internal singleton for this search manager. */
	public static synchronized void reset()
	{
		// Both caches are cleared under the same lock as getInstance, so the next call builds a
		// fresh manager and re-reads the keys.
		if (s_instance != null)
			s_instance.close();
		s_instance = null;
		s_incrementallyUpdateKeys = null;
	}
	/** Reset the list of incrementally update keys. */
	public static synchronized void resetIncrementallyUpdateKeys()
	{
		s_incrementallyUpdateKeys = null;
	}

    /**
     * The account id comes from the object, or else from the running application; with neither,
     * the answer is false. Example: account id "7" and a definition whose getRef() returns R give
     * the key "7, R", which must appear in the cached list.
     */
    public static boolean shouldUpdateIncrementally(Persistent object)
    {
        if (!object.getDefinition().isSearchable())
            return false;
    	ApplicationAccount appAcct = object.getApplicationAccount();
    	String aaId = null;
    	if (appAcct != null)
    		aaId = appAcct.getId();
    	if (aaId == null)
    		aaId = Application.getInstance().getApplicationAccountId();
    	if (aaId == null)
    		return false;
    	return getIncrementallyUpdateKeys().contains(createKey(aaId, object.getDefinition()));
    }
	private static synchronized List<String> getIncrementallyUpdateKeys()
    {
		if (s_incrementallyUpdateKeys == null)
		{
			// Filled into a local list and cached only once complete, so an exception while
			// filling leaves nothing cached.
			List<String> keys = new ArrayList<String>();
			// Counts enabled indexes whose incrementalUpdate is null or true, the same default
			// SearchIndex.isIncrementalUpdate applies. With the dataset expression off, the query
			// is not narrowed by it, and each key carries the account id, so entries for different
			// accounts stay apart.
			ObjectQuery<SearchIndex> query = SearchIndex.select().where(
					SearchIndex.STATUS.isEqualTo(SearchIndex.STATUS_ENABLED).and(
							SearchIndex.INCREMENTAL_UPDATE.isNull().or(
									SearchIndex.INCREMENTAL_UPDATE.isTrue())));
			query.setApplyDatasetExpression(false);
			for (SearchIndex searchIndex : query.execute())
			{
				ApplicationAccount appAcct = searchIndex.getApplicationAccount();
				String entityType = searchIndex.getEntityType();
				BusinessObjectDefinition<? extends Persistent> bod = BusinessObjectDefinition.getBySearchType(entityType);
				// Entity types with no matching definition, and indexes with no application
				// account, are skipped.
				if (bod != null && appAcct != null)
				{
					String key = createKey(appAcct.getId(), bod);
					keys.add(key);
				}
			}
			s_incrementallyUpdateKeys = keys;
		}
    	return s_incrementallyUpdateKeys;
    }
	private static String createKey(String aaId, BusinessObjectDefinition<? extends Persistent> bod)
	{
		// String.valueOf turns a null account id into "null" rather than throwing.
		return new StringBuilder(String.valueOf(aaId)).append(", ").append(bod.getRef()).toString();
	}
	/**
	 * Builds a new list on each call by scanning every metadata type.
	 */
	public static List<BusinessObjectDefinition<? extends Persistent>> getSearchableBusinessObjects()
	{
		List<BusinessObjectDefinition<? extends Persistent>> searchableBusinessObjects
				= new ArrayList<BusinessObjectDefinition<? extends Persistent>>();
		for(Type type : MetadataManager.getInstance().getTypes())
		{
			if(!(type instanceof BusinessObjectDefinition<?>)) continue; //skip non business objects
			BusinessObjectDefinition<?> bod = (BusinessObjectDefinition<?>)type;
			if(bod.isSearchable())
				searchableBusinessObjects.add((BusinessObjectDefinition<? extends Persistent>)bod);
		}
		return searchableBusinessObjects;
	}
	public static void resetFilters(BusinessObjectDefinition<? extends Persistent> type)
	{
		getInstance().resetFilters(type);
	}
	public static boolean isIndexBuilt(BusinessObjectDefinition<? extends com.jalvolio.or.Persistent> bod)
	throws SearchException
	{
		return getInstance().isIndexBuilt(bod);
	}
	/**
	 * Matches jobs by the configured builder class name and the repeating flag, whatever their
	 * entity.
	 */
	public static List<Job> getRepeatingIndexBuilderJobs()
	{
		return Job.select().where(
				Job.CLASS_NAME.isEqualTo(getIndexBuilderJobClassName()).and(
						Job.REPEATING.isTrue())).execute();
	}
	private static String getIndexBuilderJobClassName() {
		return ApplicationProperties.INDEX_BUILDER_JOB_CLASS_NAME;
	}
	public static Job scheduleRepeatingIndexBuilderJob(String entityType, String description)
	throws PersistenceException
	{
		Job job = Job.createJob(getIndexBuilderJobClassName());
		job.addParameter("Entity", entityType);
		// An empty primary key marks a whole-index rebuild, which SearchIndex.findRecurringJobs
		// relies on to recognise these jobs.
		job.addParameter("Primary Key", "");
		job.setRepeating(true);
		job.setDescription(description);
		// Run on day of week 1 at a random hour and minute so that index builds are spread out
		job.setCronDaysOfMonth("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31");
		job.setCronDaysOfWeek("1");
		job.setCronHours("" + getRandomInt(0, 23));
		// getRandomInt(0, 11) times 5 gives a minute from 0 to 55 in steps of 5.
		job.setCronMinutes("" + (5 * getRandomInt(0, 11)));
		job.setCronMonths("0,1,2,3,4,5,6,7,8,9,10,11");
		RepeatingJobSchedule schedule = (RepeatingJobSchedule)job.getSchedule();
		// The next run time is worked out from the cron fields, so they must all be set before
		// this line.
		Date nextExecution = schedule.getNextExecutionAfter(new Date());
		job.setNextExecution(nextExecution);
		job.submit();
		return job;
	}
	private static int getRandomInt(int min, int max)
	{
		// Both ends are inclusive: for (0, 23), Math.random() stays below 1, so the product ranges
		// over [0, 24), and the cast truncates it to 0 through 23.
		return (int)(min + (((max - min) + 1) * Math.random()));
	}
	public static void scheduleIndexBuilderJob(String searchType, Serializable primaryKey, boolean delete)
	{
		Job job = Job.createJob(getIndexBuilderJobClassName());
		job.addParameter("Entity", searchType);
		// primaryKey must not be null, as toString is called on it. The job is committed, and a
		// PersistenceException is rethrown unchecked as RMRuntimeException.
		job.addParameter("Primary Key", primaryKey.toString());
		if (delete)
			job.addParameter("Delete", "true");
		try {
			job.commit();
		} catch (PersistenceException e) {
			throw new RMRuntimeException(e);
		}
	}
}
