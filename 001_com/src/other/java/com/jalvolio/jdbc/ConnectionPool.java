/*
 * Supplies JDBC connections from a container-managed DataSource found through JNDI and keeps a
 * synchronized list of the connections currently handed out. The constructor looks up the
 * DataSource and detects the database dialect from its metadata. getConnection then disables
 * auto-commit, wraps each connection for tracing or acquisition tracking, and records it;
 * returnConnection commits or rolls back, closes and untracks it. returnLeakedConnections returns
 * whatever the calling thread still holds, and the last two accessors read DataSource settings
 * reflectively.
 */
package com.jalvolio.jdbc;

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

public class ConnectionPool implements Cloneable{

    private static final SimpleLogger s_log = new SimpleLogger(ConnectionPool.class.getName());

    public static final String DATA_SOURCE_NAME = "jdbc/JalvolioDB";

    private DataSource _ds = null;

    /**
     * This is a list of currently active Connections -- acquired, but not yet returned.
     */
    protected ArrayList<Connection> _inUse = new ArrayList<Connection>();

    /**
     *  Creates the connection pool. When container-managed, the JDBC DataSource
     *  is looked up in JNDI and the database dialect is detected from it.
     *
     *  @param containerManaged whether to look up the container-managed DataSource.
     */
    protected ConnectionPool(boolean containerManaged)
    {
        // This is a JVM-wide system property, set before any lookup, so it is visible to all code
        // in the process and not just this pool.
        System.setProperty("oracle.jdbc.V8Compatible", "true");
        // Without container management no lookup happens, _ds stays null and initDialect is not
        // run.
        if (containerManaged){
            if (s_log.isDebugEnabled()) s_log.debug("Creating connection pool...");
            Context initContext = null;
            Context envContext;
            try {
                initContext = new InitialContext();
                envContext = null;
            } catch (NamingException ne) {
                s_log.error("Failed to create JNDI InitialContext", ne);
                throw new RMRuntimeException(ne);
            }
            // The environment context is tried under "java:/comp/env" first and, only if that
            // fails, under "java:comp/env"; if both fail, the second NamingException is logged and
            // rethrown wrapped.
            try {
                if (s_log.isDebugEnabled()) s_log.debug("Looking up java:/comp/env...");
                envContext = (Context) initContext.lookup(ROOT_CONTEXT);
            } catch (NamingException e) {
                try {
                    if (s_log.isDebugEnabled()) s_log.debug("Looking up java:comp/env...");
                    envContext = (Context) initContext.lookup(WAS_ROOT_CONTEXT);
                } catch (NamingException e1) {
                    s_log.error("Unable to obtain initial JNDI context using \"" + ROOT_CONTEXT + "\" or \"" + WAS_ROOT_CONTEXT + "\"", e1);  
                    throw new RMRuntimeException(e1);
                }
            }
            try {
                if (s_log.isDebugEnabled()) s_log.debug("Looking up DataSource '" + DATA_SOURCE_NAME + "'...");
                // The lookup result is cast to DataSource, so a JNDI entry of another type fails
                // with a ClassCastException, which the NamingException handler below does not
                // catch.
                Object ds = envContext.lookup(DATA_SOURCE_NAME);
                _ds = (DataSource) ds;
                if (s_log.isDebugEnabled()) s_log.debug("Obtained DataSource: " + _ds);
            } catch (NamingException e) {
                s_log.error("Failed to lookup container-managed JDBC Data Source '" + DATA_SOURCE_NAME + "'", e);
                throw new RMRuntimeException( e);
            }

            initDialect();
        }
    }


    public static final String ROOT_CONTEXT    = "java:/comp/env";
    public static final String WAS_ROOT_CONTEXT= "java:comp/env";

    /**
     * Opens one probe connection, lower-cases the product name from its metadata and picks the
     * dialect by substring, checked in the order Oracle, MySQL, SQL Server, DB2. For example,
     * "Microsoft SQL Server" becomes "microsoft sql server" and selects SQLSERVER. Any other name
     * throws, and the probe connection is closed in every case, with close errors ignored.
     */
    protected void initDialect(){

        Connection con = null;
        try {
            con = _ds.getConnection();
            DatabaseMetaData dmd = con.getMetaData();
            String dbName = dmd.getDatabaseProductName().toLowerCase();
            if (s_log.isDebugEnabled()) s_log.debug("Database product name: " + dbName);
            if (dbName.indexOf("oracle") != -1){
                if (s_log.isDebugEnabled()) s_log.debug("Database dialect auto-detected to be ORACLE");
                DatabaseDialect.setDialect(DatabaseDialect.ORACLE);
            } else if (dbName.indexOf("mysql") != -1){
                if (s_log.isDebugEnabled()) s_log.debug("Database dialect auto-detected to be MYSQL");
                DatabaseDialect.setDialect(DatabaseDialect.MYSQL);
            } else if (dbName.indexOf("microsoft sql server") != -1){
                if (s_log.isDebugEnabled()) s_log.debug("Database dialect auto-detected to be SQLSERVER");
                DatabaseDialect.setDialect(DatabaseDialect.SQLSERVER);
            } else if (dbName.indexOf("db2") != -1){
                if (s_log.isDebugEnabled()) s_log.debug("Database dialect auto-detected to be DB2");
                DatabaseDialect.setDialect(DatabaseDialect.DB2);
            } else {
                throw new RMRuntimeException("Unrecognized database product name: " + dbName);
            }
        } catch (SQLException e) {
            throw new RMRuntimeException(e);
        } finally {
            if (con != null){
                try {
                    con.close();
                } catch (SQLException sqlex) {
                    //Ignored
                }
            }
        }
    }

    public List<Connection> getConnectionsInUse() {
        ArrayList<Connection> list = null;
        // The copy is taken under the lock so callers can iterate it while other threads add or
        // remove connections, without a ConcurrentModificationException.
        synchronized(_inUse){
            list = new ArrayList<Connection>(_inUse);
        }
        return list;
    }


    protected void addConnectionInUse(Connection con){
        synchronized(_inUse){
            _inUse.add(con);
        }
    }

    private void removeConnectionInUse(Connection con){
        synchronized(_inUse){
            _inUse.remove(con);
        }
    }

    /**
     * Obtains a connection from the DataSource, wraps it so its acquisition
     * can be tracked, and records it as in use.
     *
     * @return database connection.
     *
     * @throws RMRuntimeException
     */
    public Connection getConnection()
    {
        try {
            Connection con = _ds.getConnection();
            // Auto-commit is off, so work done on the connection persists only when
            // returnConnection is called with commit true.
            con.setAutoCommit(false);
            // For SQL Server, NOCOUNT is switched off so that statements report their affected-row
            // counts back to the caller.
            if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER){
                Statement stmt = con.createStatement();
                stmt.executeUpdate("SET NOCOUNT OFF");
                stmt.close();
            }

            Application app = Application.getInstance();
            
            // Tracing is chosen per connection from the current application's flag; with no
            // application instance, the connection is tagged with ConnectionInUse, which records
            // the acquiring thread, time and stack.
            if ( app != null && app.isTracing() ){
	            TracedConnection tcon = new TracedConnection(this, con );
	            con = tcon; //wrap it for tracing
            } else {
            	ConnectionInUse taggedCon = new ConnectionInUse( this, con );
            	con = taggedCon;
            }

            // The wrapper is what gets tracked and returned, so callers hand this same object back
            // to returnConnection.
            addConnectionInUse(con);

            return con;
        } catch (Throwable t) {
            s_log.error(t);
            StringBuffer message = new StringBuffer();
            message.append("Failed to obtain a connection from the container-managed DataSource: ");
            message.append(t.getMessage());
            message.append("\n");
            message.append(ConnectionPoolMonitorScheduledService.getDiagnosticSummary());            
            throw new RMRuntimeException(message.toString(), t);
        }
    }


    /**
     * Returns a connection back into the connection pool: commits or rolls back,
     * then closes it and stops tracking it.
     *
     * @param returned    Connection to be returned.
     * @param commit      whether to commit (otherwise roll back).
     */
    public void returnConnection(Connection returned, boolean commit)
    {
        // A failed commit is thrown after the connection is closed and untracked; a failed
        // rollback is only logged.
        try {
            //before we close the connection, commit (or rollback) any changes
            if (commit) returned.commit();
            else returned.rollback();
        } catch (Throwable t){
            s_log.warn("" + t);
            if (commit)
                throw new RMRuntimeException("Failed to commit the returned connection", t);
        } finally {
            closeConnection(returned);
            removeConnectionInUse(returned);
        }
    }

    /**
     * Closes the database connection.
     * @param con the connection to close.
     */
    protected void closeConnection(Connection con)
    {
        try
        {
            // A ConnectionInUse is closed through internalClose because its own close() hands it
            // back to returnConnection, which would call closeConnection again.
            if ( con instanceof ConnectionInUse ){
            	((ConnectionInUse)con).internalClose();
            } else {
            	con.close();
            }
        }
        catch (Throwable t) {
            // Close failures are only logged, so returnConnection still goes on to untrack the
            // connection.
            s_log.warn("" + t);
        }
    }


    /**
     * Returns all of the connections held by this thread, logging each one
     * as a leak and committing it.
     */
    public void returnLeakedConnections(){
        // Works from a snapshot of the in-use list and compares the acquiring thread by identity,
        // so only connections taken by the calling thread are returned, each one committed.
        Thread t = Thread.currentThread();
        List<Connection> cons = getConnectionsInUse();
        for(Object o:cons){
        	ConnectionInUse ciu = (ConnectionInUse)o;
        	if ( ciu.getAcquiredBy() == t ){
        		s_log.error("Connection leak detected: " + ciu );
        		returnConnection( ciu, true );
            }
        }
    }

    private void dump(String header) {
    }

    /**
     * DataSource declares no password accessor, so the implementation's public getPassword method
     * is looked up and invoked by reflection; if it is absent or fails, the error is logged and an
     * empty string is returned.
     */
    public String getPassword() {
        try {
            Method m = _ds.getClass().getMethod("getPassword", new Class[]{});
            return (String) m.invoke(_ds, new Object[]{});
        } catch (Throwable t){
            s_log.error(t);
            return "";
        }
    }

    /**
     * Uses the same reflective lookup, here for getDriverClassName, and again yields an empty
     * string when the method is missing or throws.
     */
    public String getDbDriver() {
        try {
            Method m = _ds.getClass().getMethod("getDriverClassName", new Class[]{});
            return (String) m.invoke(_ds, new Object[]{});
        } catch (Throwable t){
            s_log.error(t);
            return "";
        }
    }
}
