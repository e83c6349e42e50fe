/*
 * Records one executed SQL statement with its duration in milliseconds, row count, creation time
 * and the creating thread's stack trace. toString renders these as one log line: timestamp,
 * shortened SQL, then rows, milliseconds and, for selects, a rate.
 */
package com.jalvolio.jdbc;

import java.util.Calendar;
import java.util.Date;

public class TracedQuery {

   private Date _date = new Date();
   private String _sql;
   private int _numRows;
   private long _duration;
   private StackTraceElement[] _stackTrace;

   
   /**
    * Creates a new instance of TracedQuery.
    */
   public TracedQuery(String sql, long duration, int numRows) {
      _sql = sql;
      _duration = duration;
      _numRows = numRows;
      _stackTrace = Thread.currentThread().getStackTrace();
   }

   public String getSQL() {
      return _sql;
   }

   public Date getDate() {
      return _date;
   }

   public int getNumRows() {
      return _numRows;
   }

   public long getDuration() {
      return _duration;
   }

   public StackTraceElement[] getStackTrace() {
      return _stackTrace;
   }

   public String toString() {
      StringBuffer sb = new StringBuffer();
      Calendar cal = Calendar.getInstance();
      cal.setTime(_date);
      sb.append(cal.get(Calendar.YEAR));
      sb.append("-");
      // Calendar months count from zero, so values 0 to 8 (January to September) get a leading
      // zero; March is 2, printed as 03.
      if (cal.get(Calendar.MONTH) < 9) sb.append("0");
      sb.append(cal.get(Calendar.MONTH) + 1);
      sb.append("-");
      if (cal.get(Calendar.DATE) < 10) sb.append("0");
      sb.append(cal.get(Calendar.DATE));
      sb.append(" ");
      if (cal.get(Calendar.HOUR_OF_DAY) < 10) sb.append("0");
      sb.append(cal.get(Calendar.HOUR_OF_DAY));
      sb.append(":");
      if (cal.get(Calendar.MINUTE) < 10) sb.append("0");
      sb.append(cal.get(Calendar.MINUTE));
      sb.append(":");
      if (cal.get(Calendar.SECOND) < 10) sb.append("0");
      sb.append(cal.get(Calendar.SECOND));
      sb.append(",");
      // Pads milliseconds to three digits, so 7 becomes 007 and 45 becomes 045.
      if (cal.get(Calendar.MILLISECOND) < 10) sb.append("00");
      else if (cal.get(Calendar.MILLISECOND) < 100) sb.append("0");
      sb.append(cal.get(Calendar.MILLISECOND));
      sb.append(" ");
      int maxLength = 75;
      String sql = _sql;
      // Caps the text at 75 characters: a longer statement keeps its first 72 characters plus
      // three dots.
      if ( sql.length() > maxLength ) sql = sql.substring( 0, maxLength - 3 ) + "...";
      sb.append( sql );
      sb.append(" (");
      if (_numRows >= 0) {
         sb.append(_numRows);
         sb.append(" rows, ");
      }
      sb.append(_duration);
      sb.append("ms");
      // The rate is rows divided by seconds, truncated: 500 rows in 250 ms gives 2000 rows/second.
      // A zero row count or zero duration skips it, which avoids dividing by zero.
      if (_numRows > 0 && _duration > 0 && (sql.toLowerCase().trim().startsWith("select ")) ) {
         // how many records were retrieved per second?
         int rowsPerSecond = (int)(_numRows / (_duration / 1000.0)); 
         sb.append(", ");
         sb.append(rowsPerSecond);
         sb.append(" rows/second");
      }
      sb.append(")");
      return sb.toString();
   }   
}
