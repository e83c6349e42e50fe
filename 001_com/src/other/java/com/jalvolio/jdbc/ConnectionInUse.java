package com.jalvolio.jdbc;

import com.jalvolio.log.Logger;
import com.jalvolio.thread.ThreadUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

/**
 * Represents a Connection currently in use by the application as
 * opposed to one sitting in a pool ready to be used. Information such 
 * as the thread that acquired the connection, the date and time it was
 * acquired and the stack trace of the rutime execution at the time
 * of acquisition are stored with this class to aid in runtime
 * diagnosis of connection pool problems.
 * 
 */
public class ConnectionInUse extends ConnectionWrapper {

    /**
     * Sends a warning whenever close() is called directly on a wrapper.
     */
    private static final Logger s_log = Logger.getLogger(ConnectionInUse.class.getName());
    
    private ConnectionPool _pool;
    private Thread _acquiredBy;
    private Date _dateAcquired;
    private StackTraceElement[] _stackTraceAtAcquisition;
    
    /**
     * Records the acquiring thread, time and stack while still on that thread; built only by the
     * pool.
     */
    ConnectionInUse(ConnectionPool pool, Connection con){
        super(con);
        _pool = pool;
        _acquiredBy = Thread.currentThread();
        _dateAcquired = new Date();
        // Captured once at construction, so this shows where the connection was taken, not where
        // it is used now.
        _stackTraceAtAcquisition = _acquiredBy.getStackTrace();
    }

    public Thread getAcquiredBy() {
        return _acquiredBy;
    }

    public Date getDateAcquired() {
        return _dateAcquired;
    }
    
    public String getStackTraceAtAcquisition(){
    	return ThreadUtil.getStackTraceString(_stackTraceAtAcquisition);
    }

    public StackTraceElement[] getStackTraceElementsAtAcquisition(){
        return _stackTraceAtAcquisition;
    }
    
    /**
     * Reads the acquiring thread's current stack, which can differ from call to call or be empty
     * once that thread has ended.
     */
    public String getStackTraceNow(){
    	return ThreadUtil.getStackTraceString(_acquiredBy.getStackTrace());
    }

    public StackTraceElement[] getStackTraceElementsNow(){
        return _acquiredBy.getStackTrace();
    }
    
    /** 
     * Returns this connection to its pool (committing) instead of closing it.
     * 
     * @see java.sql.Connection#close()
     */
    @SuppressWarnings("deprecation")public void close() throws SQLException {
        /* 
         * Code that calls close() instead of returnConnection() is logged;
         * the pool itself closes the underlying connection via internalClose().
         */
        s_log.warn("close called directly on " + this);
        // Commits, then the pool closes the wrapped connection through internalClose and stops
        // tracking it.
        _pool.returnConnection(this, true);
    }
    
    /**
     * Closes the wrapped connection itself; close() on this wrapper returns it to the pool
     * instead.
     */
    void internalClose() throws SQLException {
        this.getConnection().close();
    }
    

    public String toString(){
    	StringBuffer sb = new StringBuffer();
    	sb.append( "ConnectionInUse@" );
    	sb.append( System.identityHashCode(this) );
        sb.append( ", acquired " );
        sb.append( _dateAcquired );
        sb.append( "," );
        // Appends the millisecond part the Date text leaves out, e.g. time 1234567 gives 567.
        sb.append( _dateAcquired.getTime() % 1000 );
        sb.append( " by " );
        sb.append( _acquiredBy );
        return sb.toString();
    }
    

}
