/*
 * Holds one traced SQL statement: its text, row count, duration in milliseconds, and the time and
 * thread stack at which the trace was created. toString renders these as a single log line with a
 * millisecond timestamp, shortened SQL, and a rows-per-second rate for SELECT statements.
 */
package com.jalvolio.jdbc;

import java.util.Calendar;
import java.util.Date;

/**
 * A query traced from the database.  The traced query also contains a stack trace which is
 * useful for figuring out where the query was initiated.
 */
public class TracedQuery {
    /**
     * Set when the object is created, so it marks when the trace was recorded, not when the query
     * started.
     */
    private Date _date = new Date();
    private String _sql;
    private int _numRows;
    private long _duration;
    private StackTraceElement[] _stackTrace;
    public TracedQuery(String sql, long duration, int numRows) {
        _sql = sql;
        _duration = duration;
        _numRows = numRows;
        // Captured in the constructor, so the trace shows the call chain that recorded the query.
        _stackTrace = Thread.currentThread().getStackTrace();
    }
    public String getSQL() { return _sql; }
    public Date getDate() { return _date; }
    /**
     * @return -1 for query/writes, >= 0 for read queries
     */
    public int getNumRows() { return _numRows; }
    public long getDuration() { return _duration; }
    public StackTraceElement[] getStackTrace() { return _stackTrace; }
    @Override
    public String toString() {
        // Produces lines such as "yyyy-MM-dd HH:mm:ss,SSS <sql> (12 rows, 250ms, 48 rows/second)".
        StringBuffer sb = new StringBuffer();
        Calendar cal = Calendar.getInstance();
        cal.setTime(_date);
        sb.append(cal.get(Calendar.YEAR));
        sb.append("-");
        if(cal.get(Calendar.MONTH) < 9) {
            sb.append("0");
        }
        sb.append(cal.get(Calendar.MONTH)+1);
        sb.append("-");
        if(cal.get(Calendar.DAY_OF_MONTH) < 10) {
            sb.append("0");
        }
        sb.append(cal.get(Calendar.DAY_OF_MONTH));
        sb.append(" ");

        if(cal.get(Calendar.HOUR_OF_DAY) < 10) {
            sb.append("0");
        }
        sb.append(cal.get(Calendar.HOUR_OF_DAY));
        sb.append(":");
        if(cal.get(Calendar.MINUTE) < 10) {
            sb.append("0");
        }
        sb.append(cal.get(Calendar.MINUTE));
        sb.append(":");
        if(cal.get(Calendar.SECOND) < 10) {
            sb.append("0");
        }
        sb.append(cal.get(Calendar.SECOND));
        sb.append(",");
        // Milliseconds are padded to three digits: 7 becomes "007" and 45 becomes "045".
        if(cal.get(Calendar.MILLISECOND) < 10) {
            sb.append("00");
        }
        else if(cal.get(Calendar.MILLISECOND) < 100) {
            sb.append("0");
        }
        sb.append(cal.get(Calendar.MILLISECOND));
        sb.append(" ");

        /*
         * Query
         */
        int maxLength = 75;
        String sql = _sql;
        // SQL longer than 75 characters is cut to its first 72 plus "...", 75 in all.
        if(sql.length() > maxLength) {
            sql = sql.substring(0, maxLength-3) + "...";
        }
        sb.append(sql);

        /*
         * (n rows, x ms)
         */
        sb.append(" (");
        if(_numRows >= 0) {
            sb.append(_numRows);
            sb.append(" rows, ");
        }
        sb.append(_duration);
        sb.append("ms");
        // The rate appears only for SELECTs with rows and a nonzero duration, which also avoids
        // dividing by zero; 500 rows in 250 ms gives 2000.
        if(_numRows > 0 && _duration > 0 && sql.toLowerCase().trim().startsWith("select ")) {
            int rowsPerSecond = (int)(_numRows / (_duration/1000.0));
            sb.append(", ");
            sb.append(rowsPerSecond);
            sb.append(" rows/second");
        }
        sb.append(")");
        return sb.toString();
    }
}
