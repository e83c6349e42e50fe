/*
 * Hands out JDBC connections from a container-managed DataSource found through JNDI and keeps a
 * registry of the ones not yet returned. The constructor locates the DataSource and calls
 * initDialect, which sets the global database dialect that getConnection and other JDBC code
 * consult. getConnection turns off autocommit, wraps the raw connection in a tracking wrapper and
 * registers it. returnConnection commits or rolls back, physically closes the connection and
 * unregisters it. The registry lets returnLeakedConnections find connections still held by the
 * calling thread, and it is guarded by locking the list itself rather than the pool.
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

public class ConnectionPool implements Cloneable {

    private static final SimpleLogger s_log = new SimpleLogger(ConnectionPool.class.getName());

    public static final String DATA_SOURCE_NAME = "jdbc/JalvolioDB";

    /**
     * The two JNDI environment roots differ only in the slash; the constructor tries ROOT_CONTEXT
     * first and falls back to WAS_ROOT_CONTEXT.
     */
    public static final String ROOT_CONTEXT = "java:/comp/env";
    public static final String WAS_ROOT_CONTEXT = "java:comp/env";

    private DataSource _ds = null;
    /**
     * Holds the wrappers returned by getConnection, not the raw connections, so the removal in
     * returnConnection matches the object the caller was given.
     */
    protected ArrayList<Connection> _inUse = new ArrayList<Connection>();

    protected ConnectionPool(boolean containerManaged) {

        System.setProperty("oracle.jdbc.V8Compatible", "true");

        // When containerManaged is false nothing below runs, so _ds stays null and no dialect is
        // detected here.
        if (containerManaged) {
            if (s_log.isDebugEnabled()) {
                s_log.debug("Creating connection pool...");
            }

            Context initContext = null;
            try {
                initContext = new InitialContext();
            } catch (NamingException e) {
                s_log.error("Failed to create JNDI InitialContext", e);
                throw new RMRuntimeException(e);
            }

            Context envContext = null;
            try {
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Looking up java:/comp/env...");
                }

                // A NamingException here is not fatal: the lookup is retried under
                // WAS_ROOT_CONTEXT, and only when both lookups fail is the second exception
                // wrapped and thrown.
                envContext = (Context) initContext.lookup(ROOT_CONTEXT);
            } catch (NamingException e) {
                try {
                    if (s_log.isDebugEnabled()) {
                        s_log.debug("Looking up java:comp/env...");
                    }

                    envContext = (Context) initContext.lookup(WAS_ROOT_CONTEXT);
                } catch (NamingException e2) {
                    s_log.error("Unable to obtain initial JNDI context using \"" + ROOT_CONTEXT + "\" or \"" + WAS_ROOT_CONTEXT + "\"", e2);
                    throw new RMRuntimeException(e2);
                }
            }

            try {
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Looking up DataSource '" + DATA_SOURCE_NAME + "'...");
                }

                // The name is resolved relative to the environment context found above; a bound
                // object that is not a DataSource raises ClassCastException at the cast, which
                // this catch does not handle.
                Object ds = envContext.lookup(DATA_SOURCE_NAME);
                _ds = (DataSource) ds;

                if (s_log.isDebugEnabled()) {
                    s_log.debug("Obtained DataSource: " + _ds);
                }
            } catch (NamingException e) {
                s_log.error("Failed to lookup container-managed JDBC Data Source '" + DATA_SOURCE_NAME + "'", e);
                throw new RMRuntimeException(e);
            }

            initDialect();
        }
    }

    /**
     * Borrows one connection straight from _ds, outside the in-use registry, and reads the
     * lowercased product name. It tests substrings in the order oracle, mysql, microsoft sql
     * server, db2; for example "Microsoft SQL Server" becomes "microsoft sql server" and selects
     * SQLSERVER. Any other product throws. The dialect is stored globally in DatabaseDialect, so
     * it governs later getConnection calls. The connection is closed in finally, and close errors
     * are ignored.
     */
    protected void initDialect() {
        Connection con = null;
        try {
            con = _ds.getConnection();
            DatabaseMetaData dmd = con.getMetaData();
            String dbName = dmd.getDatabaseProductName().toLowerCase();
            if (s_log.isDebugEnabled()) {
                s_log.debug("Database product name: " + dbName);
            }
            if (dbName.indexOf("oracle") != -1) {
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Database dialect auto-detected to be ORACLE");
                }
                DatabaseDialect.setDialect(DatabaseDialect.ORACLE);
            } else if (dbName.indexOf("mysql") != -1) {
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Database dialect auto-detected to be MYSQL");
                }
                DatabaseDialect.setDialect(DatabaseDialect.MYSQL);
            } else if (dbName.indexOf("microsoft sql server") != -1) {
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Database dialect auto-detected to be SQLSERVER");
                }
                DatabaseDialect.setDialect(DatabaseDialect.SQLSERVER);
            } else if (dbName.indexOf("db2") != -1) {
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Database dialect auto-detected to be DB2");
                }
                DatabaseDialect.setDialect(DatabaseDialect.DB2);
            } else {
                throw new RMRuntimeException("Unrecognized database product name: " + dbName);
            }
        } catch (SQLException e) {
            throw new RMRuntimeException(e);
        } finally {
            if (con != null) {
                try {
                    con.close();
                } catch (SQLException e) {
                }
            }
        }
    }

    /**
     * Provides a List of all Connections that have been checked out, but not
     * returned, by the pool.
     *
     * @return a List of all Connections that have been checked out, but not
     * returned, by the pool.
     *
     */
    public List<Connection> getConnectionsInUse() {
        // Copies the list under the lock so callers can iterate while other threads add or remove
        // entries; returnLeakedConnections depends on this because it removes entries while it
        // loops.
        synchronized (this._inUse) {
            return new ArrayList<Connection>(_inUse);
        }
    }

    protected void addConnectionInUse(Connection con) {
        synchronized (this._inUse) {
            _inUse.add(con);
        }
    }

    private void removeConnectionInUse(Connection con) {
        synchronized (this._inUse) {
            _inUse.remove(con);
        }
    }

    /**
     * @return a valid JDBC connection with autocommit turned off.
     */
    public Connection getConnection() {

        try {
            Connection con = _ds.getConnection();

            // Transactions are committed or rolled back explicitly by the pool.
            con.setAutoCommit(false);

            // SQL Server: make sure update counts are reported.
            if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
                Statement stmt = con.createStatement();
                stmt.executeUpdate("SET NOCOUNT OFF");
                stmt.close();
            }

            // When there is no Application instance, or tracing is off, the connection gets the
            // plain ConnectionInUse wrapper.
            Application app = Application.getInstance();
            if (app != null && app.isTracing()) {
                con = new TracedConnection(this, con);
            } else {
                con = new ConnectionInUse(this, con);
            }

            // Registration happens only after every setup step has succeeded, so a connection
            // whose setup failed never appears in the in-use list.
            addConnectionInUse(con);

            return con;

        } catch (Throwable t) {
            // Any failure, including a null _ds, is logged and rethrown as RMRuntimeException,
            // with the monitor's diagnostic summary appended to the message.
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
     * Returns a Connection to the ConnectionPool.
     */
    public void returnConnection(Connection returned, boolean commit) {

        try {
            // A failed commit is thrown, a failed rollback only logged; the finally block still
            // closes and unregisters the connection.
            if (commit) {
                returned.commit();
            } else {
                returned.rollback();
            }
        } catch (Throwable t) {
            s_log.warn("" + t);
            if (commit) {
                throw new RMRuntimeException("Failed to commit the returned connection", t);
            }
        } finally {
            // Closing comes before unregistering, and both run even while a failed commit is being
            // thrown.
            closeConnection(returned);
            removeConnectionInUse(returned);
        }
    }

    /**
     * A ConnectionInUse is closed through internalClose, which closes the wrapped connection;
     * calling its close() would instead call returnConnection again. Failures are logged and
     * swallowed.
     */
    protected void closeConnection(Connection con) {
        try {
            if (con instanceof ConnectionInUse) {
                ((ConnectionInUse) con).internalClose();
            } else {
                con.close();
            }
        } catch (Throwable t) {
            s_log.warn("" + t);
        }
    }

    /**
     * Identifies any ConnectionInUse objects that are assigned to the calling
     * thread and returns them (i.e., closes them).
     */
    public void returnLeakedConnections() {
        // Only connections whose recorded acquiring thread is the current thread are returned.
        // Each is returned with commit set, so pending work on a leaked connection is committed
        // rather than rolled back. A commit failure throws out of the loop and leaves any later
        // matches registered.
        Thread t = Thread.currentThread();
        for (Object con : getConnectionsInUse()) {
            ConnectionInUse ciu = (ConnectionInUse) con;
            if (ciu.getAcquiredBy() == t) {
                s_log.error("Connection leak detected: " + ciu);
                returnConnection(ciu, true);
            }
        }
    }

    public String getPassword() {
        try {
            // Looks up a public no-argument getPassword on the DataSource's runtime class by
            // reflection. If that method is missing or throws, or _ds is null, the error is logged
            // and an empty string is returned.
            Method m = _ds.getClass().getMethod("getPassword");
            return (String)m.invoke(_ds);
        } catch (Throwable t) {
            s_log.error(t);
            return "";
        }
    }

    public String getDbDriver() {
        try {
            // Uses the same reflective approach for getDriverClassName, with the same empty-string
            // result on any failure.
            Method m = _ds.getClass().getMethod("getDriverClassName");
            return (String)m.invoke(_ds);
        } catch (Throwable t) {
            s_log.error(t);
            return "";
        }
    }

    private void dump(String header) {
    }
}
