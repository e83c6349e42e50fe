/*
 * Connection pool that opens JDBC connections directly through DriverManager, configured from a
 * named properties resource or from system properties. Construction loads the driver class and
 * opens one probe connection to set the global DatabaseDialect. getConnection reuses an idle raw
 * connection or opens a new one, then hands it out wrapped in a ConnectionInUse registered with
 * the base pool. closeConnection puts the raw connection back on the idle list. dispose closes
 * idle connections and makes later calls throw.
 */
package com.jalvolio.jdbc;

import com.jalvolio.config.RMProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class StandAloneConnectionPool extends ConnectionPool {
    /**
     * Raw connections ready for reuse; dispose sets this to null, and getConnection and
     * closeConnection check for that to refuse further use.
     */
    private volatile List<java.sql.Connection> _availableConnections = Collections.synchronizedList(new ArrayList<java.sql.Connection>());

    private String _url;
    private String _currentSchema;
    private String _username;
    private String _password;

    public StandAloneConnectionPool(String name) {
        super(false);
        Properties props = new Properties();
        // A name is a resource looked up through StreamUtil; without one, JVM system properties
        // supply the jalvolio.jdbc.* settings.
        if(name != null) {
            InputStream is = StreamUtil.getStream(name);
            if(is == null) {
                throw new RMRuntimeException("Could not find " + name + "!");
            }
            try {
                props.load(is);
            }
            catch(IOException e) {
                throw new RMRuntimeException(e);
            }
        }
        else {
            props.putAll(System.getProperties());
        }
        RMProperties rmProps = new RMProperties(props);
        String driverName = rmProps.getString("jalvolio.jdbc.driver");
        String url = rmProps.getString("jalvolio.jdbc.url");
        // Only the schema is optional; its null default makes getDBConnection use the plain user
        // and password call.
        String currentSchema = rmProps.getString("jalvolio.jdbc.currentschema", null);
        String username = rmProps.getString("jalvolio.jdbc.username");
        String password = rmProps.getString("jalvolio.jdbc.password");
        init(driverName, url, currentSchema, username, password);
    }

    public StandAloneConnectionPool(String driverName, String url, String currentSchema, String username, String password) {
        super(false);
        init(driverName, url, currentSchema, username, password);
    }

    public StandAloneConnectionPool() {
        this(null);
    }

    private void init(String driverName, String url, String currentSchema, String username, String password) {
        try {
            // Loading the driver class registers it with DriverManager for drivers that do not
            // register themselves.
            Class.forName(driverName);
        }
        catch(ClassNotFoundException e) {
            throw new RMRuntimeException(e);
        }
        _url = url;
        _currentSchema = currentSchema;
        _username = username;
        _password = password;
        // Runs last because it opens a connection with the fields just set; it changes the global
        // DatabaseDialect read by SequenceManager and others.
        initDialect();
    }

    @Override
    public Connection getConnection() {
        Connection con = null;
        // Only taking an idle connection is locked; a new connection is opened outside the lock,
        // so a slow connect does not block other threads.
        synchronized(this) {
            if(_availableConnections == null) {
                throw new RMRuntimeException("Connection pool has been disposed.");
            }
            if(!_availableConnections.isEmpty()) {
                con = _availableConnections.remove(0);
            }
        }
        if(con == null) {
            try {
                con = getDBConnection();
                // Connections start with auto-commit off, so callers must commit, as
                // SequenceTableSequenceGenerator does.
                con.setAutoCommit(false);
                if(DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
                    Statement stmt = con.createStatement();
                    // NOCOUNT OFF makes SQL Server report affected row counts, which callers such
                    // as SequenceTableSequenceGenerator's retry loop depend on.
                    stmt.executeUpdate("SET NOCOUNT OFF");
                    stmt.close();
                }
            }
            catch(SQLException e) {
                throw new RMRuntimeException(e);
            }
        }
        // The caller gets the wrapper, not the raw connection; the raw one returns to this pool
        // through closeConnection.
        con = new ConnectionInUse(this, con);
        addConnectionInUse(con);
        return con;
    }

    @Override
    protected void initDialect() {
        Connection con = null;
        try {
            con = getDBConnection();
            DatabaseMetaData dmd = con.getMetaData();
            // Matching is by lower-cased substring: "Microsoft SQL Server" selects SQLSERVER, and
            // an unrecognised product throws.
            String dbName = dmd.getDatabaseProductName().toLowerCase();
            if(dbName.indexOf("oracle") != -1) {
                DatabaseDialect.setDialect(DatabaseDialect.ORACLE);
            }
            else if(dbName.indexOf("mysql") != -1) {
                DatabaseDialect.setDialect(DatabaseDialect.MYSQL);
            }
            else if(dbName.indexOf("microsoft sql server") != -1) {
                DatabaseDialect.setDialect(DatabaseDialect.SQLSERVER);
            }
            else if(dbName.indexOf("db2") != -1) {
                DatabaseDialect.setDialect(DatabaseDialect.DB2);
            }
            else {
                throw new RMRuntimeException("Unrecognized database product name: " + dbName);
            }
        }
        catch(SQLException e) {
            throw new RMRuntimeException(e);
        }
        finally {
            if(con != null) {
                try {
                    // This probe connection is closed outright rather than pooled.
                    con.close();
                }
                catch(SQLException e) {
                }
            }
        }
    }

    /**
     * Opens a new database connection, passing the current schema as a connection
     * property when one is configured.
     */
    private Connection getDBConnection() throws SQLException {
        if(_currentSchema == null) {
            return DriverManager.getConnection(_url, _username, _password);
        }
        else {
            Properties dbProps = new Properties();
            if(_username != null) {
                dbProps.setProperty("user", _username);
            }
            if(_password != null) {
                dbProps.setProperty("password", _password);
            }
            if(_currentSchema != null) {
                dbProps.setProperty("currentSchema", _currentSchema);
            }
            return DriverManager.getConnection(_url, dbProps);
        }
    }

    /**
     * Takes a ConnectionInUse and puts its raw connection on the idle list instead of closing it;
     * any other connection type throws, and so does a disposed pool.
     */
    @Override
    protected void closeConnection(java.sql.Connection con) {
        if(con instanceof ConnectionInUse) {
            synchronized(this) {
                if(_availableConnections == null) {
                    throw new RMRuntimeException("Connection pool has been disposed.");
                }
                _availableConnections.add(((ConnectionInUse)con).getConnection());
            }
        }
        else {
            throw new RMRuntimeException();
        }
    }

    /**
     * Nulling the list first makes later getConnection and closeConnection calls throw, and a
     * second dispose returns at once. Only idle connections are closed; connections still handed
     * out are left open.
     */
    public synchronized void dispose() {
        List<java.sql.Connection> toClear = _availableConnections;
        _availableConnections = null;
        if(toClear == null) {
            return;
        }
        for(java.sql.Connection con : toClear) {
            try {
                con.close();
            }
            catch(SQLException e) {
            }
        }
    }

    public String getUsername() {
        return _username;
    }


}
