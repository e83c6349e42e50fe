package com.jalvolio.jdbc;

import com.jalvolio.ui.app.Application;

import java.sql.SQLException;

/**
 * Wraps a java.sql.ResultSet object in order to trace the 
 * execution of a query.
 */

class TracedResultSet extends ResultSetWrapper {

   private long _t0;
   private String _sql;
   private int _numRows = 0;
   
   /**
    * Wraps a java.sql.ResultSet object in order to trace the 
    * execution of a query.
    * 
    * @param t0 the time at which the original Statement.execute() method was called.
    * @param rs the SQL result set for the query.
    */
   TracedResultSet(String sql, long t0, java.sql.ResultSet rs) {
      super(rs);
      _sql = sql;
      _t0 = t0;
   }
   
   /**
    * Logs the trace at most once; clearing _sql marks the query as logged, so a close after next()
    * has hit the end does not log it twice.
    */
   public void close() throws SQLException {
      super.close();
      if (_sql != null) {
         long t1 = System.currentTimeMillis();
         Application.getInstance().traceQuery(_sql, t1 - _t0, _numRows);
         _sql = null;
      }
   }
   
   /**
    * Counts rows as the caller reads them, so the logged count is the number actually fetched, not
    * the size of the result.
    */
   public boolean next() throws SQLException {
      boolean hasMore = super.next();
      if (hasMore) {
         _numRows++;
      }
      else if (_sql != null) {
         // we reached end of ResultSet, so close
         // out the logging if it hasn't been closed
         // yet, but continue delegating the calls.
         long t1 = System.currentTimeMillis();
         Application.getInstance().traceQuery(_sql, t1 - _t0, _numRows);
         _sql = null;
      }
      return hasMore;
   }
   
   /**
    * Any SQL still set here was neither read to the end nor closed, so its trace was never
    * recorded.
    */
   protected void finalize() throws Throwable {
      if (_sql != null) {
         // If this gets called, we have missed something!
         System.out.println("Unlogged SQL found: " + _sql);
      }
      super.finalize();
   }
}
