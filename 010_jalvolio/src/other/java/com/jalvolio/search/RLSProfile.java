package com.jalvolio.search;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

/**
 * POJO that encapsulates all of the information needed to enforce
 * row level security on a set of search results based on a particular
 * business object type.
 */
public class RLSProfile {
   private BusinessObjectDefinition<? extends Persistent> _type;
   private String _pkSql;

   /**
    * Constructs an <code>RLSProfile</code> from the provided
    * POJO {@link BusinessObjectDefinition} type as well as an SQL
    * statement that will return a list of primary keys for all business
    * objects in the table that the logged in user has access to.
    *
    * @param type       The business object definition that corresponds
    *                   to the database table to be query with <code>pkSql</code>.
    * @param pkSql      An SQL statement that will return the primary keys
    *                   for all business objects in the table that the logged
    *                   in user has access to.
    */
   public RLSProfile(BusinessObjectDefinition<? extends Persistent> type, String pkSql) {
      _type = type;
      _pkSql = pkSql;
   }

   /**
    * A <code>RLSProfile</code> is equal to another if they produce
    * the same <code>toString()</code> output.
    *
    * @param that
    * @return True if <code>that.toString()</code> is the same.
    */
   @Override
   public boolean equals(Object that) {
      // Equality depends only on the SQL, since toString holds nothing else, so two types with the
      // same SQL are equal.
      if (that == null || ! (that instanceof RLSProfile)) {
         return false;
      }
      else {
         return this.toString().equals(that.toString());
      }
   }

   /**
    * @return The <em>hashCode</em> of the SQL statement as a String.
    */
   @Override
   public int hashCode() {
      // Hashes the same SQL that equals compares, so equal profiles hash alike. A null SQL hashes
      // as the string "null".
      return ("" + _pkSql).hashCode();
   }

   /**
    * Gets the type associated with this profle.
    *
    * @return The required type.
    */
   BusinessObjectDefinition<? extends Persistent> getType() {
      return _type;
   }

   /**
    * The SQL statement.
    *
    * @return The required statement.
    */
   String getSQL() {
      return _pkSql;
   }

   /**
    * The debug String for this profile.
    *
    * @return The <code>RLSProfile</code> as a String.
    */
   @Override
   public String toString() {
      return "RLSProfile(" + _pkSql + ")";
   }
}
