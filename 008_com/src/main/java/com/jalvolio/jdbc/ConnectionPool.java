/*
 * Hands out transactional JDBC connections taken from a DataSource found through JNDI, and keeps a
 * list of the ones currently lent out. The container-managed constructor looks up the environment
 * context, then the named DataSource, then opens one connection to detect the database product and
 * set the global DatabaseDialect. getConnection wraps each raw connection and registers the
 * wrapper. returnConnection commits or rolls back the wrapper, closes it and unregisters it, so
 * every connection obtained should come back through returnConnection. The in-use list is guarded
 * by locking on the list itself.
 */
package com.jalvolio.jdbc;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.simple.SimpleLogger;
import com.jalvolio.thread.ConnectionPoolMonitorScheduledService;
import com.jalvolio.ui.app.Application;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Manager for the database connections.  Can handle JDBC connections supplied by a container via JNDI.
 */
public class ConnectionPool implements Cloneable
    {
    private static final SimpleLogger s_log = new SimpleLogger(ConnectionPool.class.getName());
    /**
     * Name relative to the environment context, looked up only after ROOT_CONTEXT or
     * WAS_ROOT_CONTEXT has resolved.
     */
    public static final String DATA_SOURCE_NAME = "jdbc/JalvolioDB";
    /**
     * Tried first; on a NamingException the constructor falls back to WAS_ROOT_CONTEXT.
     */
    public static final String ROOT_CONTEXT = "java:/comp/env";
    //Here is another possibility. On Websphere Application Server the object name is java:comp/env/...
    public static final String WAS_ROOT_CONTEXT = "java:comp/env";
    /**
     * Stays null when the constructor is called with false; only the container-managed path here
     * assigns it.
     */
    private DataSource _ds = null;
    /**
     * Holds the wrappers returned by getConnection, not the raw driver connections; every access
     * here locks on the list itself, so subclasses touching it must do the same.
     */
    protected ArrayList<Connection> _inUse = new ArrayList<Connection>();
    /**
     * With containerManaged false only the system property below is set: no JNDI lookup happens,
     * _ds stays null and no dialect is detected.
     */
    protected ConnectionPool(boolean containerManaged)
        {
        if (SystemProperties.ENABLE_CC_LOGS)
            s_log.info("zz ConnectionPool() entry-"+containerManaged);
        // Set JVM-wide on every construction, whatever the flag, so it is in place before any
        // connection is opened.
        System.setProperty("oracle.jdbc.V8Compatible", "true");
        if(containerManaged)
            {
            if(s_log.isDebugEnabled())
                s_log.debug("Creating connection pool...");
            Context initContext = null;
                try
                {
                    initContext = new InitialContext();
                }
                catch(NamingException e)
                {
                    s_log.error("Failed to create JNDI InitialContext", e);
                    throw new RMRuntimeException(e);
                }

                Context envContext = null;
                try
                {
                    if(s_log.isDebugEnabled())
                        s_log.debug("Looking up " + ROOT_CONTEXT + "...");
                    // A NamingException here is not fatal: the catch retries with
                    // WAS_ROOT_CONTEXT, and only a second failure aborts construction.
                    envContext = (Context) initContext.lookup(ROOT_CONTEXT);
                }
                catch(NamingException e)
                {
                    try
                    {
                        if(s_log.isDebugEnabled())
                            s_log.debug("Looking up " + WAS_ROOT_CONTEXT + "...");
                        envContext = (Context) initContext.lookup(WAS_ROOT_CONTEXT);
                    }
                    catch(NamingException e1)
                    {
                        s_log.error("Unable to obtain initial JNDI context using \"" + ROOT_CONTEXT + "\" or \"" + WAS_ROOT_CONTEXT + "\"", e1);
                        throw new RMRuntimeException(e1);
                    }
                }

                try
                {
                    if(s_log.isDebugEnabled())
                        s_log.debug("Looking up DataSource '" + DATA_SOURCE_NAME + "'...");
                    Object ds = envContext.lookup(DATA_SOURCE_NAME);
                    // A bound object that is not a DataSource fails with ClassCastException, which
                    // the NamingException catch below does not intercept.
                    _ds = (DataSource)ds;
                    if(s_log.isDebugEnabled())
                        s_log.debug("Obtained DataSource: " + _ds);
                }
                catch(NamingException e)
                {
                    s_log.error("Failed to lookup container-managed JDBC Data Source '" + DATA_SOURCE_NAME + "'", e);
                    throw new RMRuntimeException(e);
                }
                // Must follow the lookup because initDialect opens a connection from _ds; the
                // dialect it sets is read later by getConnection and by ResultSet.
                initDialect();
                if (SystemProperties.ENABLE_CC_LOGS)
                    s_log.info("zz ConnectionPool() created.");
            }
        }
    /**
     * Opens one connection, lowercases the product name from its metadata and picks the first
     * dialect whose marker it contains, checked in the order oracle, mysql, microsoft sql server,
     * db2. For example "Microsoft SQL Server" becomes "microsoft sql server" and selects
     * SQLSERVER. Any other name throws, and finally closes the connection in every case, ignoring
     * close failures.
     */
    protected void initDialect()
        {
        Connection con = null;
            try
            {
                con = _ds.getConnection();
                DatabaseMetaData dmd = con.getMetaData();
                String dbName = dmd.getDatabaseProductName().toLowerCase();
                if(s_log.isDebugEnabled())
                    s_log.debug("Database product name: " + dbName);
                if(dbName.indexOf("oracle") != -1)
                    {
                    if(s_log.isDebugEnabled())
                        s_log.debug("Database dialect auto-detected to be ORACLE");
                        DatabaseDialect.setDialect(DatabaseDialect.ORACLE);
                    }
                else if(dbName.indexOf("mysql") != -1)
                    {
                    if(s_log.isDebugEnabled())
                        s_log.debug("Database dialect auto-detected to be MYSQL");
                        DatabaseDialect.setDialect(DatabaseDialect.MYSQL);
                    }
                else if(dbName.indexOf("microsoft sql server") != -1)
                    {
                    if(s_log.isDebugEnabled())
                        s_log.debug("Database dialect auto-detected to be SQLSERVER");
                        DatabaseDialect.setDialect(DatabaseDialect.SQLSERVER);
                    }
                else if(dbName.indexOf("db2") != -1)
                    {
                    if(s_log.isDebugEnabled())
                        s_log.debug("Database dialect auto-detected to be DB2");
                        DatabaseDialect.setDialect(DatabaseDialect.DB2);
                    }
                else
                    {
                    // RMRuntimeException is not a SQLException, so it bypasses the catch below and
                    // reaches the caller unchanged, after finally has closed the connection.
                    throw new RMRuntimeException("Unrecognized database product name: " + dbName);
                    }
                }
            catch(SQLException e)
                {
                throw new RMRuntimeException(e);
                }
            finally
                {
                if(con != null)
                    {
                    try
                        {
                        con.close();
                    }
                    catch(SQLException e)
                    {
                        // ignore.
                    }
                }
        }
    }
    /**
     * Returns a copy made under the lock, so callers can iterate it while other threads add or
     * remove connections.
     */
    public List<Connection> getConnectionsInUse()
    {
        ArrayList<Connection> list;
        synchronized(_inUse)
        {
            list = new ArrayList<Connection>(_inUse);
        }
        return list;
    }
    protected void addConnectionInUse(Connection con)
    {
        synchronized(_inUse)
        {
            _inUse.add(con);
            if (SystemProperties.ENABLE_CC_LOGS)
                s_log.info("zz ConnectionPool.addConnectionInUse() con,_inUse-"+con+":"+_inUse);
        }
    }
    /**
     * ArrayList.remove matches by equals on the object passed in, so it only succeeds for the same
     * wrapper that getConnection registered; a missing entry leaves the list unchanged and is not
     * treated as an error.
     */
    private void removeConnectionInUse(Connection con)
    {
        synchronized(_inUse)
        {
            boolean result = _inUse.remove(con);
            if (SystemProperties.ENABLE_CC_LOGS)
                s_log.info("zz ConnectionPool.removeConnectionInUse() con,_inUse,result-"+con+":"+_inUse+":"+result);
        }
    }
    /**
     * @return a Database connection.
     */
    public Connection getConnection()
    {
        try
        {
            Connection con = _ds.getConnection();
            // Auto-commit is turned off so all work on the connection stays in one transaction
            // until returnConnection commits or rolls back.
            con.setAutoCommit(false);
            // On SQL Server, SET NOCOUNT OFF makes the server report affected row counts, so
            // update counts reach callers.
            if(DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER)
            {
                Statement stmt = con.createStatement();
                stmt.executeUpdate("SET NOCOUNT OFF");
                stmt.close();
            }
            Application app = Application.getInstance();
            // With tracing on in the running Application the raw connection is wrapped in
            // TracedConnection, otherwise in ConnectionInUse; the wrapper, not the raw connection,
            // is what gets registered and returned.
            if(app != null && app.isTracing())
            {
                con = new TracedConnection(this, con);
                if (SystemProperties.ENABLE_CC_LOGS)
                    s_log.info("zz ConnectionPool.getConnection() new tracedcon-"+con);
            }
            else
            {
                con = new ConnectionInUse(this, con);
                if (SystemProperties.ENABLE_CC_LOGS)
                    s_log.info("zz ConnectionPool.getConnection() new ConnectionInUse-"+con);
            }
            addConnectionInUse(con);
            return con;
        }
        catch (Throwable t)
        {
            s_log.error(t);
            // Any failure, including runtime errors, is logged and rethrown as RMRuntimeException
            // whose message appends the pool monitor's diagnostic summary.
            StringBuffer message = new StringBuffer();
            message.append("Failed to obtain a connection from the container-managed DataSource: ");
            message.append(t.getMessage());
            message.append("\n");
            message.append(ConnectionPoolMonitorScheduledService.getDiagnosticSummary());
            throw new RMRuntimeException(message.toString(), t);
        }
    }
    /**
     * Returns the database connection to the pool.
     */
    public void returnConnection(Connection returned, boolean commit)
        {
        // Commit or rollback is attempted first; whatever happens, finally closes the connection
        // and then removes it from the in-use list. A failed commit is rethrown after that
        // cleanup, while a failed rollback is only logged as a warning.
        try
            {
            if(commit)
                {
                if (SystemProperties.ENABLE_CC_LOGS)
                    s_log.info("zz ConnectionPool.returnConnection() commiting, returned-"+returned);
                returned.commit();
                }
            else
                {
                if (SystemProperties.ENABLE_CC_LOGS)
                    s_log.info("zz ConnectionPool.returnConnection() rollback, returned-"+returned);
                returned.rollback();
                }
            }
        catch(Throwable t)
            {
            if (SystemProperties.ENABLE_CC_LOGS)
                s_log.info("zz ConnectionPool.returnConnection() Throwable-"+t);
            s_log.warn("" + t);
            if(commit)
                throw new RMRuntimeException("Failed to commit the returned connection", t);
            }
        finally
            {
            closeConnection(returned);
            removeConnectionInUse(returned);
            }
        }
    /**
     * Closes the specified database connection.
     */
    protected void closeConnection(Connection con)
        {
        // ConnectionInUse wrappers are released with internalClose and any other connection gets a
        // plain close. Failures are logged and swallowed, so returnConnection always goes on to
        // removeConnectionInUse.
        try
            {
            if(con instanceof ConnectionInUse)
                {
                if (SystemProperties.ENABLE_CC_LOGS)
                    s_log.info("zz ConnectionPool.closeConnection() internalClosing, con-"+con);
                ((ConnectionInUse)(con)).internalClose();
                }
            else
                {
                if (SystemProperties.ENABLE_CC_LOGS)
                    s_log.info("zz ConnectionPool.closeConnection() con.close, con-"+con);
                con.close();
                }
            }
        catch(Throwable t)
            {
            if (SystemProperties.ENABLE_CC_LOGS)
                s_log.info("zz ConnectionPool.closeConnection() Throwable-"+t);
            s_log.warn("" + t);
            }
        }
    /**
     * Logs any connections in use that were obtained by the current thread as leaks.
     */
    public void returnLeakedConnections()
        {
        // Scans a snapshot of the in-use list and logs an error for each connection whose
        // getAcquiredBy is the calling thread; it neither closes nor unregisters them, so they
        // stay in the list.
        Thread t = Thread.currentThread();
        for(Object con : getConnectionsInUse())
            {
            ConnectionInUse ciu = (ConnectionInUse)con;
            if (SystemProperties.ENABLE_CC_LOGS)
                s_log.info("zz ConnectionPool.returnLeakedConnections() looping cons-"+ciu);
            if(ciu.getAcquiredBy() == t)
                {
                if (SystemProperties.ENABLE_CC_LOGS)
                    s_log.info("zz ConnectionPool.returnLeakedConnections() Connection leak detected-"+ciu);
                s_log.error("Connection leak detected: ignoring " + ciu);
                }
            }
        }
    /**
     * This method breaks proper encapsulation, so it is not recommended to call this method.
     *
     * @return the database password obtained from the DataSource.
     */
    public String getPassword()
        {
        // Calls a public no-argument getPassword method found by reflection on the DataSource's
        // runtime class. Any failure, such as no such method or a non-String result, is logged and
        // an empty string is returned instead of throwing.
        try
            {
            Method m = _ds.getClass().getMethod("getPassword");
            return ((String)m.invoke(_ds));
            }
        catch(Throwable t)
            {
            s_log.error(t);
            return "";
            }
        }
    /**
     * This method breaks proper encapsulation, so it is not recommended to call this method.
     *
     * @return the database driver obtained from the DataSource.
     */
    public String getDbDriver()
        {
        // Same reflective lookup with getDriverClassName, falling back to an empty string on any
        // failure.
        try
            {
            Method m = _ds.getClass().getMethod("getDriverClassName");
            return((String)m.invoke(_ds));
            }
        catch(Throwable t)
            {
            s_log.error(t);
            return "";
            }
        }
    private void dump(String header)
    {
    }
    }
