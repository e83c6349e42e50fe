package com.jalvolio.search;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

/**
 * A search service: searches the index for the given criteria, either in this server
 * ({@link LocalSearchManager}) or by asking the primary job server ({@link RemoteSearchManager}).
 */
public interface ISearchManager {

   /**
    * Searches for the given criteria.
    *
    * @param criteria the query, the types to search and the paging
    * @return the results found
    * @throws SearchException if the search fails
    */
   ISearchResults search(SearchCriteria criteria) throws SearchException;

   /**
    * Releases the resources this manager holds; it is not used afterwards.
    */
   void close();

   /**
    * Drops the cached row level security filters of a type, so they are built again.
    *
    * @param type the type whose filters changed
    */
   void resetFilters(BusinessObjectDefinition<? extends Persistent> type);

   /**
    * @param bod a searchable type
    * @return true if the index of the type has been built
    * @throws SearchException if the index can't be read
    */
   boolean isIndexBuilt(BusinessObjectDefinition<? extends Persistent> bod) throws SearchException;
}
