package com.jalvolio.jdbc;

import com.jalvolio.log.Logger;
import com.jalvolio.thread.ThreadUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

/**
 * A Connection wrapper that tracks which thread currently "owns" it and when
 * it was acquired.
 *
 *
 */
public class ConnectionInUse extends ConnectionWrapper {

    /**
     * Remembers the owning thread, acquisition time and acquisition stack so leaks can be traced.
     */
    private static final Logger s_log = Logger.getLogger(ConnectionInUse.class.getName());

    private ConnectionPool _pool;

    private Thread _acquiredBy;
    private Date _dateAcquired;
    private StackTraceElement[] _stackTraceAtAcquisition;

    /**
     * Records the constructing thread as owner, so it must be built on the thread that checked the
     * connection out.
     */
    ConnectionInUse(ConnectionPool pool, Connection con) {
        super(con);
        _pool = pool;
        _acquiredBy = Thread.currentThread();
        _dateAcquired = new Date();
        _stackTraceAtAcquisition = _acquiredBy.getStackTrace();
    }

    public Thread getAcquiredBy() {
        return _acquiredBy;
    }

    public Date getDateAcquired() {
        return _dateAcquired;
    }

    public String getStackTraceAtAcquisition() {
        return ThreadUtil.getStackTraceString(_stackTraceAtAcquisition);
    }

    public StackTraceElement[] getStackTraceElementsAtAcquisition() {
        return _stackTraceAtAcquisition;
    }

    public String getStackTraceNow() {
        // Reads the owner's current stack, which shows where a still-held connection is in use
        // now.
        return ThreadUtil.getStackTraceString(_acquiredBy.getStackTrace());
    }

    public StackTraceElement[] getStackTraceElementsNow() {
        return _acquiredBy.getStackTrace();
    }

    /**
     * A direct close commits and hands the connection back to the pool, which closes it
     * physically.
     */
    public void close() throws SQLException {
        s_log.warn("close called directly on " + this);
        // Don't allow clients to close connections directly.  *We* will close
        // them (from inside the connection pool) when they're no longer needed:
        _pool.returnConnection(this, true);
    }

    /**
     * Called by the ConnectionPool to physically close the connection.
     * @exception java.sql.SQLException
     */
    void internalClose() throws SQLException {
        getConnection().close();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ConnectionInUse@");
        sb.append(System.identityHashCode(this));
        sb.append(", acquired ");
        sb.append(_dateAcquired);
        sb.append(",");
        // Appends the milliseconds, which Date.toString() omits, e.g. 1234567 gives 567.
        sb.append(_dateAcquired.getTime() % 1000);
        sb.append(" by ");
        sb.append(_acquiredBy);
        return sb.toString();
    }
}
