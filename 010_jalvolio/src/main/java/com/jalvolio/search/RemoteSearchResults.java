/*
 * Decodes the XML reply to a remote search into the same counts, results and total that a local
 * search exposes. The constructor reads three parts of the reply, and each reads from
 * root/info/query: the totalCount text, the counts children and the searchResults children. The
 * three init methods each walk down from the root on their own, so none of them relies on state
 * set by another. All of the decoding is done once, at construction; the getters only return the
 * stored values.
 */
package com.jalvolio.search;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.system.Response;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * POJO that has the ability to decode a Response containing the
 * results of a search request.
 */
public class RemoteSearchResults implements ISearchResults {
   private List<SearchCount> _searchCounts;
   private List<SearchResult> _results;
   private int _totalCount;

   public RemoteSearchResults(Response response) {
      _searchCounts = new ArrayList<SearchCount>();
      _results = new ArrayList<SearchResult>();
      _totalCount = 0;

      initTotalCount(response);
      initCounts(response);
      initResults(response);
   }

   /**
    * Each child of counts supplies one SearchCount. Its entityType attribute is mapped back to a
    * definition, and its text is parsed as the count. A count that is not an integer makes
    * Integer.parseInt throw NumberFormatException out of the constructor.
    */
   private void initCounts(Response response) {
      Element root = response.getRoot();
      Element info = root.getChild("info");
      Element query = info.getChild("query");
      Element counts = query.getChild("counts");

      int numCounts = counts.getChildCount();

      // Counts keep the order the server sent; they are not sorted here.
      for (int i = 0; i < numCounts; i++) {
         Element e = counts.getChild(i);

         String entityType = e.getAttribute("entityType").getValue();
         BusinessObjectDefinition<? extends Persistent> bod =
            BusinessObjectDefinition.getBySearchType(entityType);

         int count = Integer.parseInt(e.getText());

         _searchCounts.add(new SearchCount(bod, count));
      }
   }

   /**
    * Each child of searchResults becomes one SearchResult. Its key and title come from attributes,
    * and its description comes from the element text.
    */
   private void initResults(Response response) {
      Element root = response.getRoot();
      Element info = root.getChild("info");
      Element query = info.getChild("query");
      Element searchResults = query.getChild("searchResults");

      int numResults = searchResults.getChildCount();

      for (int i = 0; i < numResults; i++) {
         Element searchResult = searchResults.getChild(i);

         String entityType = searchResult.getAttribute("entityType").getValue();
         BusinessObjectDefinition<? extends Persistent> bod =
            BusinessObjectDefinition.getBySearchType(entityType);

         String keyString = searchResult.getAttribute("key").getValue();
         String title = searchResult.getAttribute("title").getValue();
         String description = searchResult.getText();

         // The reply carries no score or data source, so every remote result gets a null data
         // source and a score of 0.
         _results.add(new SearchResult(bod, keyString, title, null, description, 0f));
      }
   }

   private void initTotalCount(Response response) {
      Element root = response.getRoot();
      Element info = root.getChild("info");
      Element query = info.getChild("query");

      // The total is the count of all hits the server found, not the number of results decoded in
      // initResults.
      String totalCount = query.getChild("totalCount").getText();
      _totalCount = Integer.parseInt(totalCount);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getTotalCount() {
      return _totalCount;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public List<SearchCount> getSearchCounts() {
      return _searchCounts;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public List<SearchResult> getSearchResults() {
      return _results;
   }
}
