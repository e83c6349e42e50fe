/*
 * Sends a search to the primary job server instead of running it locally, and wraps the server's
 * answer. The search method turns the criteria's type definitions into search-type strings and
 * builds a search message from them. It waits on the reply, turns a transport failure or an error
 * reply into a SearchException, and hands a good reply to RemoteSearchResults for decoding. The
 * filter and index-status operations are not supported here.
 */
package com.jalvolio.search;

import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.system.Message;
import com.jalvolio.system.PrimaryJobServer;
import com.jalvolio.system.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Search manager that sends the search to the primary job server
 * and wraps its response.
 */
public class RemoteSearchManager implements ISearchManager {

   /**
    * {@inheritDoc}
    */
   @Override
   public ISearchResults search(SearchCriteria criteria) throws SearchException {
      // Each requested type is sent as its search-type string; a null type list leaves this list
      // empty rather than null.
      List<String> searchTypes = new ArrayList<String>();
      List<BusinessObjectDefinition<? extends Persistent>> types = criteria.getTypes();

      if (types != null) {
         for (BusinessObjectDefinition<? extends Persistent> bod : types) {
            searchTypes.add(bod.getSearchType());
         }
      }

      // Stays null when the criteria name no show type, so the message then carries no show-type
      // restriction.
      String showSearchType = null;
      BusinessObjectDefinition<? extends Persistent> showType = criteria.getShowType();

      if (showType != null) {
         showSearchType = showType.getSearchType();
      }

      // Only the query string, type names, show type and start index from the criteria go into the
      // message.
      Message msg = Message.createSearchMessage(criteria.getQueryString(),
         searchTypes, showSearchType, criteria.getStartWith());
      Response response = null;

      // A transport failure is rethrown with the RMException as its cause.
      try {
         response = PrimaryJobServer.getInstance().put(msg);
      }
      catch (RMException e) {
         throw new SearchException(e);
      }

      // An error reply becomes a SearchException that carries the server's own error message.
      if (response.isError()) {
         throw new SearchException(response.getErrorMessage());
      }

      return new RemoteSearchResults(response);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void close() {
      // There are no internal resources to close.  This is a no-op.
   }

   /**
    * {@inheritDoc}
    *
    * @throws UnsupportedOperationException
    */
   @Override
   public void resetFilters(BusinessObjectDefinition<? extends Persistent> type) {
      throw new UnsupportedOperationException();
   }

   /**
    * {@inheritDoc}
    *
    * @throws UnsupportedOperationException
    */
   @Override
   public boolean isIndexBuilt(BusinessObjectDefinition<? extends Persistent> bod) throws SearchException {
      throw new UnsupportedOperationException();
   }
}
