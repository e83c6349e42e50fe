/*
 * Counts rows as next() advances and reports the SQL, the time elapsed since the caller-supplied
 * t0, and the row count to Application.traceQuery. The report is sent once, when next() first
 * returns false or on close, whichever comes first. A null _sql marks the query as reported.
 * finalize prints any SQL that was never reported.
 */
package com.jalvolio.jdbc;

import com.jalvolio.ui.app.Application;

import java.sql.SQLException;

/**
 * Thin wrapper around a result set that sends out a trace message once the results have
 * been read or the result set is closed.
 */
class TracedResultSet extends ResultSetWrapper {
    private long _t0;
    private String _sql;
    private int _numRows = 0;

    TracedResultSet(String sql, long t0, java.sql.ResultSet rs) {
        super (rs);
        _sql = sql;
        _t0 = t0;
    }

    @Override
    public void close() throws SQLException {
        // The trace is sent after closing; if super.close throws, nothing is traced.
        super.close();
        if(_sql != null) {
            long t1 = System.currentTimeMillis();
            Application.getInstance().traceQuery(_sql, t1 - _t0, _numRows);
            // Clearing the SQL keeps next() from reporting the query a second time.
            _sql = null;
        }
    }

    @Override
    public boolean next() throws SQLException {
        boolean hasMore = super.next();
        if(hasMore) {
            _numRows++;
        }
        else if(_sql != null) {
            long t1 = System.currentTimeMillis();
            Application.getInstance().traceQuery(_sql, t1 - _t0, _numRows);
            // Clearing the SQL keeps close() from reporting the query a second time.
            _sql = null;
        }
        return hasMore;
    }

    @Override
    protected void finalize() throws Throwable {
        if(_sql != null) {
            System.out.println("Unlogged SQL found: " + _sql);
        }
        super.finalize();
    }
}
