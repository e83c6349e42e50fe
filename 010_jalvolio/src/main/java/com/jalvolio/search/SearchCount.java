package com.jalvolio.search;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

import java.io.Serializable;

/**
 * POJO wrapper for the counts by type generated from a
 * search request.
 */
public class SearchCount implements Comparable, Serializable {
   private BusinessObjectDefinition<? extends Persistent> _bod;
   private int _count;

   /**
    * Constructs a <code>SearchCount</code> from the provided type
    * and count.
    *
    * @param bod        The POJO {@link BusinessObjectDefinition} that
    *                   represents this returned search count.
    * @param count      The number of records found for the provided
    *                   search.
    */
   public SearchCount(BusinessObjectDefinition<? extends Persistent> bod, int count) {
      _bod = bod;
      _count = count;
   }

   /**
    * @return The {@link BusinessObjectDefinition}.
    */
   public BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
      return _bod;
   }

   /**
    * @return The returned number of records.
    */
   public int getCount() {
      return _count;
   }

   /**
    * A search count is comparable to another based solely on
    * its internal {@link BusinessObjectDefinition}'s
    * <code>compareTo</code> method.
    *
    * @param o The other <code>SearchCount</code>.
    * @return Comparison of {@link BusinessObjectDefinition}.
    */
   @Override
   public int compareTo(Object o) {
      // A null or non-SearchCount argument compares as equal, so sorting a mixed list does not
      // throw.
      if (o == null) {
         return 0;
      }

      if (o instanceof SearchCount) {
         SearchCount that = (SearchCount) o;

         // Ordering follows the type alone, and the count plays no part.
         return _bod.compareTo(that.getBusinessObjectDefinition());
      }

      return 0;
   }
}
