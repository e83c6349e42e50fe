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

/**
 * This class provides access to the {@link ISearchManager}.
 * 
 */
public class SearchManager
{
	/**
	 * Lazily created by getInstance and cleared by reset; reads and writes go through synchronized
	 * methods except this public field itself.
	 */
	public static ISearchManager s_instance;
	
	/**
	 * Cache of "accountId, definitionRef" keys for enabled incremental indexes; null means it must
	 * be rebuilt on next use.
	 */
	private static List<String> s_incrementallyUpdateKeys;
	
	private SearchManager() {
		// Private constructor prevents instantiation of this class.
	}
	
	/** 
	 * Gets an instance of the {@link ISearchManager}.
	 * 
	 * Returns the local search manager when the shared home is used,
	 * the remote one otherwise.
	 * 
	 * @return
	 */
	private static synchronized ISearchManager getInstance() {
		if (s_instance == null) {
			// Chosen once and cached until reset, so a change to the shared-home property takes
			// effect only after reset.
			if (ApplicationProperties.shouldUseSharedJalvolioHome()) {
				s_instance = SearchManagerRegistry.getInstance().getSearchManager(SearchManagerType.LOCAL);
			} else {
				s_instance = SearchManagerRegistry.getInstance().getSearchManager(SearchManagerType.REMOTE);
			}
		}
		
		return s_instance;
	}
	
	/** 
	 * Performs a search according to the criteria provided.
	 * 
	 * @param criteria
	 * @return
	 * @throws SearchException 
	 */
	public static ISearchResults search(SearchCriteria criteria) throws SearchException {
		String queryString = criteria.getQueryString();
		// The literal query "reset", in any case, clears the cached incrementally update keys
		// before searching; the manager is not closed, as other threads may be searching with it.
		if(queryString != null && queryString.equalsIgnoreCase("reset")) {
			resetIncrementallyUpdateKeys();
		}
		return getInstance().search(criteria);
	}
	
	/** 
	 * Resets the search manager to perform a full rebuilding of it's internal structures against
	 * the data in the system on the next activation.
	 */
	public static synchronized void reset() {
		if (s_instance != null) {
			// The old manager is closed before being dropped so its resources are released before
			// a replacement is created.
			s_instance.close();
		}
		s_instance = null;
		s_incrementallyUpdateKeys = null;
	}
	
	/** 
	 * Clears the cached keys of the indexes that are updated incrementally.
	 */
	public static synchronized void resetIncrementallyUpdateKeys() {
		s_incrementallyUpdateKeys = null;
	}
	
	/** 
	 * Determines whether or not a given {@link Persistent} type should be
	 * incrementally updated in the search index.
	 * 
	 * @param object
	 * @return
	 */
	public static boolean shouldUpdateIncrementally(Persistent object) {
		if (!object.getDefinition().isSearchable()) {
			return false;
		}
		
		// The object's own account is used first, then the current application account; with
		// neither, no incremental update is done.
		ApplicationAccount appAcct = object.getApplicationAccount();
		String aaId = null;
		if (appAcct != null) {
			aaId = appAcct.getId();
		}
		
		if (aaId == null) {
			aaId = Application.getInstance().getApplicationAccountId();
		}
		
		if (aaId == null) {
			return false;
		}
		
		// Membership is a linear scan of the cached list.
		return getIncrementallyUpdateKeys().contains(createKey(aaId, object.getDefinition()));
	}
	
	private static synchronized List<String> getIncrementallyUpdateKeys() {
		if (s_incrementallyUpdateKeys == null) {
			// Filled into a local list and cached only once complete, so an exception while filling
			// leaves nothing cached.
			List<String> keys = new ArrayList<String>();
			
			ObjectQuery<SearchIndex> query = 
				SearchIndex.select()
					.where(
						SearchIndex.STATUS.isEqualTo(SearchIndex.STATUS_ENABLED).and(
							SearchIndex.INCREMENTAL_UPDATE.isNull().or(SearchIndex.INCREMENTAL_UPDATE.isTrue()))
					);
			
			// Dataset filtering is turned off so indexes for every application account are loaded,
			// not only the current one.
			query.setApplyDatasetExpression(false);
			
			for (SearchIndex searchIndex : query.execute()) {
				ApplicationAccount appAcct = searchIndex.getApplicationAccount();
				String entityType = searchIndex.getEntityType();
				BusinessObjectDefinition<? extends Persistent> bod =
					BusinessObjectDefinition.getBySearchType(entityType);
				
				// Indexes whose entity type maps to no definition, or that have no application
				// account, are left out.
				if (bod != null && appAcct != null) {
					String key = createKey(appAcct.getId(), bod);
					keys.add(key);
				}
			}
			s_incrementallyUpdateKeys = keys;
		}
		
		return s_incrementallyUpdateKeys;
	}
	
	private static String createKey(String aaId, BusinessObjectDefinition<? extends Persistent> bod) {
		// Example: account "12" and a definition with ref "Asset" give "12, Asset"; must stay
		// identical for building and lookup.
		return aaId + ", " + bod.getRef();
	}
	
	/** 
	 * Gets a {@link List} of all searchable {@link BusinessObjectDefinition}s in the system.
	 * 
	 * @return A {@link List}.
	 */
	public static List<BusinessObjectDefinition<? extends Persistent>> getSearchableBusinessObjects() {
		List<BusinessObjectDefinition<? extends Persistent>> searchableBusinessObjects =
			new ArrayList<BusinessObjectDefinition<? extends Persistent>>();
		
		for (Type type : MetadataManager.getInstance().getTypes()) {
			if (type instanceof BusinessObjectDefinition) {
				if (((BusinessObjectDefinition)type).isSearchable()) {
					searchableBusinessObjects.add((BusinessObjectDefinition<? extends Persistent>)type);
				}
			}
		}
		
		return searchableBusinessObjects;
	}
	
	/** 
	 * Resets the search filters for the given type.
	 * 
	 * @param type
	 */
	public static void resetFilters(BusinessObjectDefinition<? extends Persistent> type) {
		getInstance().resetFilters(type);
	}
	
	/** 
	 * Determines whether or not a search index is built.
	 * 
	 * @param bod
	 * @return
	 * @throws SearchException
	 */
	public static boolean isIndexBuilt(BusinessObjectDefinition<? extends Persistent> bod) throws SearchException {
		return getInstance().isIndexBuilt(bod);
	}

	/** 
	 * @return All repeating index builder jobs.
	 */
	public static List<Job> getRepeatingIndexBuilderJobs() {
		return Job.select().where(Job.CLASS_NAME.isEqualTo(getIndexBuilderJobClassName()).and(Job.REPEATING.isTrue())).execute();
	}

	private static String getIndexBuilderJobClassName() {
		return ApplicationProperties.INDEX_BUILDER_JOB_CLASS_NAME;
	}
	
	/** 
	 * @param searchableBOName
	 * @param jobDescription
	 * @return
	 * @throws PersistenceException 
	 */
	public static Job scheduleRepeatingIndexBuilderJob(String searchableBOName, String jobDescription) throws PersistenceException {
		
		// A blank "Primary Key" marks the job as a full rebuild, which is how
		// SearchIndex.findRecurringJobs recognises it.
		Job job = Job.createJob(getIndexBuilderJobClassName());
		job.addParameter("Entity", searchableBOName);
		job.addParameter("Primary Key", "");
		job.setRepeating(true);
		job.setDescription(jobDescription);
		
		job.setCronDaysOfMonth("1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31");
		// Each job is given one random hour and five-minute slot so rebuilds for different types
		// are spread out rather than all starting together.
		job.setCronDaysOfWeek("1");
		// random hour and random five-minute slot within it
		job.setCronHours("" + getRandomInt(0,23));
		// Minutes are 0 to 55 in steps of 5; for example getRandomInt returning 7 gives minute 35.
		job.setCronMinutes("" + 5*getRandomInt(0,11));
		job.setCronMonths("0,1,2,3,4,5,6,7,8,9,10,11");
		
		RepeatingJobSchedule schedule = (RepeatingJobSchedule) job.getSchedule();
		// The first run time is derived from the cron fields above, so they must be set before
		// this call.
		Date nextExecution = schedule.getNextExecutionAfter(new Date());
		
		job.setNextExecution(nextExecution);
		
		job.submit();

		return job;
	}

	/**
	 * Returns a random integer between {@code min} and {@code max}, both inclusive.
	 */
	private static int getRandomInt(int min, int max) {
		// Example: min 0, max 23 gives 24 * [0,1) truncated to 0..23; Math.random never returns
		// 1.0, so max is reached but not exceeded.
		return (int) (min + (max - min + 1) * Math.random());
	}
	
	/** 
	 * Schedules the indexer build job.
	 * 
	 * @param searchType
	 * @param primaryKey
	 * @param delete
	 */
	public static void scheduleIndexBuilderJob(String searchType, Serializable primaryKey, boolean delete) {
		Job job = Job.createJob(getIndexBuilderJobClassName());
		
		job.addParameter("Entity", searchType);
		// Throws NullPointerException when primaryKey is null; an empty key would make the job
		// look like a full rebuild.
		job.addParameter("Primary Key", primaryKey.toString());

		if (delete) {
			job.addParameter("Delete", "true");
		}
		
		// The job is only committed, not submitted, and persistence failures are rethrown
		// unchecked.
		try {
			job.commit();
		} catch (PersistenceException e) {
			throw new RMRuntimeException(e);
		}
	}
}
