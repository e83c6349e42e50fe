package com.jalvolio.jdbc;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.log.Logger;
import com.jalvolio.thread.ThreadUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

/**
 * A JDBC connection that is in use, together with information that helps
 * diagnose long-running connections.
 *
 * The connection is associated with the pool it belongs to, the thread that
 * acquired it, the date of acquisition and the stack trace at that point.
 * A strong reference to the acquiring thread is held, so that
 * Thread.getStackTrace() can be called on it.
 */
public class ConnectionInUse extends ConnectionWrapper {

    //----[ Class Variables ]-----------------------------------------

    private static final Logger s_log = Logger.getLogger(ConnectionInUse.class.getName());

    //----[ Instance Variables ]---------------------------------------

    /**
     * The conection pool this connection is part of
     */
    private ConnectionPool _pool;

    /**
     * The thread that acquired the connection
     */
    private Thread _acquiredBy;

    /**
     * The date of acquisition
     */
    private Date _dateAcquired;

    /**
     * The stack trace at the point of acquisition
     */
    private StackTraceElement[] _stackTraceAtAcquisition;

    //----[ Constructors ]---------------------------------------------

    /**
     * Constructor.
     *
     * @param pool the connection pool
     * @param con the connection
     */
    ConnectionInUse(ConnectionPool pool, Connection con) {

        super(con);

        _pool = pool;
        _acquiredBy = Thread.currentThread();
        _dateAcquired = new Date();
        // Taken from the acquiring thread, which is the current thread, so this records the call
        // path that requested the connection.
        _stackTraceAtAcquisition = _acquiredBy.getStackTrace();
        
        if (SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz ConnectionInUse() new con this-" + this);
        }    
    }

    /**
     * Get the thread that acquired the connection
     * @return the thread that acquired the connection
     */
    public Thread getAcquiredBy() {
        return _acquiredBy;
    }
    
    /**
     * Get the date of this connection's acquisition.
     * @return the date of this connection's acquisition
     */
    public Date getDateAcquired() {

        return _dateAcquired;
    }

    /**
     * Get the stack trace at the point of acquisition.
     * This implementation returns the stack trace as a String.
     *
     * @return the stack trace at the point of acquisition
     */
    public String getStackTraceAtAcquisition() {

        return ThreadUtil.getStackTraceString(_stackTraceAtAcquisition);
    }

    /**
     * Get the stack trace at the point of acquisition.
     * This implementation returns the stack trace as an array of
     * StackTraceElements.
     *
     * @return the stack trace at the point of acquisition as an array of StackTraceElements
     */
    public StackTraceElement[] getStackTraceElementsAtAcquisition() {

        return _stackTraceAtAcquisition;
    }

    /**
     * Get the stack trace now.
     * This implementation returns the stack trace as a String.
     *
     * @return the stack trace now
     */
    public String getStackTraceNow() {

        // Reads the acquiring thread's stack as it is now, which shows where a long-held
        // connection is currently being used.
        return ThreadUtil.getStackTraceString(_acquiredBy.getStackTrace());
    }

    /**
     * Get the stack trace now.
     * This implementation returns the stack trace as an array of StackTraceElements.
     *
     * @return the current stack trace of the acquiring thread as an array of StackTraceElements
     */
    public StackTraceElement[] getStackTraceElementsNow() {

        return _acquiredBy.getStackTrace();
    }

    /**
     * Close this connection.
     * Logs a warning, since close should not be called directly,
     * and returns this connection to its pool.
     */
    @Override
    public void close() throws SQLException {
        if (SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz ConnectionInUse.close() this-" + this);    
        }
        
        // Closing directly is treated as misuse: it is logged as a warning and the connection goes
        // back to the pool instead of being closed.
        s_log.warn("close called directly on " + this);

        _pool.returnConnection(this, true);
    }

    /**
     * Close the wrapped connection.
     * 
     * @throws SQLException
     */
    void internalClose() throws SQLException {
        
        if (SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz ConnectionInUse.internalClose() entry this-" + this);    
        }        
        
        // Only this method closes the underlying JDBC connection.
        getConnection().close();
        
        if (SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz ConnectionInUse.internalClose() exit this-" + this);    
        }
    }
        
    /**
     * Get a string representation of this connection wrapper.
     * This implementation returns the date of acquisition and the acquiring
     * thread.
     *
     * @return a string representation of this connection wrapper
     */
    @Override
    public String toString() {

        StringBuffer sb = new StringBuffer();

        sb.append("ConnectionInUse@");
        sb.append(System.identityHashCode(this));
        sb.append(", acquired ");
        sb.append(_dateAcquired);
        sb.append(",");
        // Date.toString drops milliseconds, so the milliseconds part is appended separately, e.g.
        // a time of 1234567 ms appends 567.
        sb.append(_dateAcquired.getTime() % 1000);
        sb.append(" by ");
        sb.append(_acquiredBy);

        return(sb.toString());
    }
}
