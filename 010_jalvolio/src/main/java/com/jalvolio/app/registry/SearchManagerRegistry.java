/*
 * Keeps one process-wide map from SearchManagerType to ISearchManager, reached through
 * getInstance. Registering a type again replaces its earlier manager, and looking up an
 * unregistered type returns null.
 */
package com.jalvolio.app.registry;

import com.jalvolio.search.ISearchManager;
import com.jalvolio.search.SearchManagerType;

import java.util.HashMap;
import java.util.Map;

public class SearchManagerRegistry 
{
	private static final SearchManagerRegistry s_instance = new SearchManagerRegistry();

	private Map<SearchManagerType, ISearchManager> _searchManagersByType;

	private SearchManagerRegistry()
	{
		_searchManagersByType = new HashMap<SearchManagerType, ISearchManager>();
	}
	
	public static SearchManagerRegistry getInstance()
	{
		return s_instance;
	}

	public void registerSearchManager(SearchManagerType type, ISearchManager searchManager)
	{
		_searchManagersByType.put(type, searchManager);
	}
	
	public ISearchManager getSearchManager(SearchManagerType type)
	{
		// Returns null both for a type never registered and for one registered with a null
		// manager.
		return _searchManagersByType.get(type);
	}
}
