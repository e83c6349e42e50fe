package com.jalvolio.thread;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.log.Logger;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.ServerType;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public abstract class ScheduledService extends Thread {

    private static final Logger s_log = Logger.getLogger(ScheduledService.class.getName());
    private static boolean s_started = false;
    private static JobSchedulerScheduledService s_jobSched;
    private static ConnectionPoolMonitorScheduledService s_conMon;

    private boolean _createApplicationInstanceBeforeExecuting;
    private boolean _execute = false;

    protected ScheduledService(String name, boolean createApplicationInstanceBeforeExecuting) {
        super (name);
        // create an application instance before this service is executed?
        _createApplicationInstanceBeforeExecuting = createApplicationInstanceBeforeExecuting;
        // Daemon threads do not keep the JVM alive at shutdown.
        setDaemon(true);
        setPriority(Thread.MIN_PRIORITY);        
    }

    /**
     * Starts all the scheduled services required to make this server work properly.
     */
    public static synchronized void startServices() {
        // Guarded so repeated calls start each service only once per JVM.
        if (! s_started) {
            s_started = true;

            //accumulates system and application cpu/mem utilization information on a per-thread basis
            new ThreadUtilizationScheduledService().start();

            //periodically writes memory statistics to a log file
            new MemoryLoggerScheduledService().start();
            
            //periodically checks the health of the Connection pool
            s_conMon = new ConnectionPoolMonitorScheduledService();
            s_conMon.start();
            
            //updates the heartbeat in the Node table
            new HeartbeatScheduledService().start();

            //executes jobs
            switch (ServerType.getInstance()) {
                case INTEGRATED_SERVER:
                case JOB_SERVER:
                    s_jobSched = new JobSchedulerScheduledService();
                    s_jobSched.start();
                    break;
            }
            
            switch (ServerType.getInstance()) {
                case INTEGRATED_SERVER:
                case JOB_SERVER:
                case APP_SERVER:
                    // check for new cluster events periodically
                    new ClusterEventScheduledService().start();
                    break;
            }
        }
    }

    /**
     * This method runs continuously in an infinite loop.  While the sleep interval is positive, the
     * application instance (if any) is disposed and the thread waits for that interval or until woken up.
     * The service is then executed, again as long as it requests it through {@link #wakeup()}.
     */
    public final void run() {
        Application app = null;
        
        while (true) {
            // Cleared before sleeping so only a wakeup during or after execute causes an immediate
            // extra run.
            _execute = false; // by default, we'll go to sleep.. the executed service can request wakeup by calling wakeup()
            long sleepInterval = getSleepInterval(); // the executed service can override this at any time
            
            // The application instance is disposed only before a real sleep, so back-to-back
            // executions reuse it.
            if (sleepInterval > 0) {
                //time to sleep
                if (app != null) {
                    // one last chance to cleanup any persistent objects that might still be queued up for this Application instance
                    app.dispose();
                    app = null;
                    ConnectionPoolFactory.getInstance().getConnectionPool().returnLeakedConnections();
                }                
                
                synchronized (this) {
                    try {
                        // wakeup() notifies this monitor, ending the wait early.
                        wait(sleepInterval);
                    } catch (InterruptedException e) {
                        //ignore this; waking up early is ok.
                    }
                }
            }
            
            //time to wake up and do our thing
            _execute = true;
            
            while (_execute) {
                if (_createApplicationInstanceBeforeExecuting && app == null) {
                    try {
                        app = Application.createAuthenticatedInstance(AdminUser.getInstance());
                    } catch (Throwable t) {
                        s_log.error(t);
                        // Without an application instance the service is not executed; it sleeps
                        // and retries.
                        break; // go back into the primary while loop and try again later
                    }
                }
                
                // Cleared before execute so a wakeup() during execute sets it again and causes
                // another pass.
                _execute = false;
                
                try {
                    long t0 = System.currentTimeMillis();
                    execute();
                    long t1 = System.currentTimeMillis();
                    
                    if (getSleepInterval() >= 60 * 1000) {
                        // only report if we're running at a cool 1 minute interval or more
                        s_log.debug("Executed " + getName() + " in " + (t1-t0) + "ms");
                    }
                } catch (Throwable t) {
                    s_log.error(t);
                }
            }
        }
    }

    /**
     * Wakes up the connection pool monitor service so that it can check connection health.
     */
    public static void wakeupConnectionMonitorService() {
        // Assumes startServices has run; before that s_conMon is null.
        s_conMon.wakeup();
    }
    
    /**
     * Wakes up the job scheduler service, if it is running.
     */
    public static void wakeupJobSchedulerService() {
        if (s_jobSched != null) { // null if the services haven't started or this server doesn't run jobs
            s_jobSched.wakeup();
        }
    }
    
    /**
     * Wakes the ScheduledService up and gets it to execute immediately.
     */
    protected final synchronized void wakeup() {
        // Sets the execute boolean variable to true and notify all (which are probably effectively waiting on a wakeup).
        _execute = true;
        notifyAll();
    }
    
    public static JobSchedulerScheduledService getJobSchedulerService() {
        return s_jobSched;
    }
    
    /**
     * Executes the query and returns the ResultSet.  Also returns the connection back to the pool.
     */
    protected static ResultSet executeQuery(String sql) {
        Statement stmt = null;
        Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
        try {
            stmt = con.createStatement();
            return new ResultSet(stmt.executeQuery(sql), true);
        } catch (SQLException e) {
            throw new RMRuntimeException(e);
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    s_log.error(e);
                }
            }
            
            // The connection is returned even though the ResultSet is still in use; the wrapper is
            // built with true before this happens.
            ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
        }
    }
    /**
     * Executes the update sql.  Also returns the connection back to the pool.
     * @param sql
     * @return the result of the update, i.e. the number of rows affected
     * @throws SQLException - if the update fails
     */
    protected static int executeUpdate(String sql) throws SQLException {
        Statement stmt = null;
        Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
        try {
            stmt = con.createStatement();
            int result = stmt.executeUpdate(sql);
            return result;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException e) {
                    s_log.error(e);
                }
            }
            
            ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
        }
    }
    
    /**
     * Execute the service.
     * 
     * @throws Exception
     */
    protected abstract void execute() throws Exception;
    
    /**
     * Returns the number of milliseconds to sleep before executing this
     * instance.
     *  
     * @return sleep interval time in milliseconds.  Return 0 or less for no wait.
     */
    protected abstract long getSleepInterval();
}
