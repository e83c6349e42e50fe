package com.jalvolio.search;

import java.util.List;

/**
 * The results of a search: one page of hits and the number of hits per type.
 */
public interface ISearchResults {

   /**
    * @return the number of hits over all types
    */
   int getTotalCount();

   /**
    * @return the number of hits per type
    */
   List<SearchCount> getSearchCounts();

   /**
    * @return the hits of the page asked for
    */
   List<SearchResult> getSearchResults();
}
