package com.jalvolio.app.mdm.datasource;

import com.jalvolio.job.JobThread;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.Persistent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps, for the job running on the current thread, the data sources that receive the master
 * records of each business object. A job processing many master records would otherwise read the
 * data source settings again for every record; the settings are taken as they are when the job
 * first asks.
 */
public class DataSourceService
{
	/**
	 * There is one service per thread, so the cache needs no locking. Nothing here removes it, so
	 * it stays with the thread for as long as the thread lives.
	 */
	private static final ThreadLocal<DataSourceService> s_instances = new ThreadLocal<DataSourceService>();

	private Map<String, List<DataSource>> _allowedDataSources = new HashMap<String, List<DataSource>>();

	private DataSourceService()
	{
	}

	/**
	 * The service of the job running on the current thread, created on first use; null when the
	 * current thread is not a job thread.
	 */
	public static DataSourceService getInstance()
	{
		// Outside a job there is no job to scope the cache to, so callers must handle null.
		if (!(Thread.currentThread() instanceof JobThread))
		{
			return null;
		}
		DataSourceService service = s_instances.get();
		if (service == null)
		{
			service = new DataSourceService();
			s_instances.set(service);
		}
		return service;
	}

	/**
	 * The data sources receiving the master records of the business object: those that subscribe
	 * to them, or all data sources managing the object when subscribersOnly is false; never the
	 * master data source. The list returned is a copy.
	 */
	public List<DataSource> getAllowedDataSources(BusinessObjectDefinition<? extends Persistent> definition, boolean subscribersOnly)
	{
		// The key is the class name, then ":" and the flag, e.g. ending in ":true". The two flag
		// values are cached apart.
		String key = definition.getClassName() + ":" + subscribersOnly;
		List<DataSource> dataSources = _allowedDataSources.get(key);
		if (dataSources == null)
		{
			dataSources = DataSource.getDataSourcesWithSubscriptionOptions(definition, subscribersOnly);
			_allowedDataSources.put(key, dataSources);
		}
		// The list is copied so that a caller changing it cannot alter the cached list other
		// records rely on.
		return new ArrayList<DataSource>(dataSources);
	}
}
