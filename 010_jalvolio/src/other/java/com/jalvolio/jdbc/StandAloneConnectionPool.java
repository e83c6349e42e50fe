package com.jalvolio.jdbc;

import com.jalvolio.config.RMProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * A JDBC Connection Pool. This is the real thing.
 * 
 */
public class StandAloneConnectionPool extends ConnectionPool {

  private List<Connection> _availableConnections = new ArrayList<>();
  private String _url;
  private String _username;
  private String _password;
  
  /**
   * Constructor
   * 
   * @param name
   * Name of connection pool
   */
  public StandAloneConnectionPool(String name) {
    // Loads driver, url, username and password from "<name>.properties" on the stream path; a
    // missing file or unreadable properties raises a runtime exception.
    super(false);
    
    // create InputStream for property file
    InputStream is = StreamUtil.getStream(name + ".properties");
    if (is == null) {
      throw new RMRuntimeException("Could not find " + name + ".properties!");
    }

    // load properties for connection pool
    Properties props = new Properties();
    try {
      props.load(is);
    }
    catch (IOException e) {
      throw new RMRuntimeException(e);
    }
    RMProperties rmProps = new RMProperties(props);

    String driverName = rmProps.getString("jalvolio.jdbc.driver");
    String url = rmProps.getString("jalvolio.jdbc.url");
    String username = rmProps.getString("jalvolio.jdbc.username");
    String password = rmProps.getString("jalvolio.jdbc.password");
    
    init(driverName, url, username, password);
  }
  
  /**
   * Constructs a standalone connection pool from the given database
   * connection information.
   * 
   * @param driverName
   * JDBC driver class name
   * @param url
   * JDBC url
   * @param username
   * database user
   * @param password
   * database password
   */
  public StandAloneConnectionPool(String driverName, String url, String username, String password) {
    super(false);
    init(driverName, url, username, password);
  }
  
  private void init(String driverName, String url, String username, String password) {
    try {
      // Loading the driver class lets DriverManager find it before the first connection is opened.
      Class.forName(driverName);
    }
    catch (ClassNotFoundException e) {
      throw new RMRuntimeException(e);
    }

    _url = url;
    _username = username;
    _password = password;
    
    // Called after the connection settings are stored.
    initDialect();
  }
  
  /**
   * Gets a connection from the pool. The connections will be reused whenever
   * possible.
   * 
   * @return a connection from the pool
   */
  @Override
  public Connection getConnection() {
    Connection con = null;

    // get connection from available connections pool
    if (!_availableConnections.isEmpty()) {
      con = _availableConnections.remove(0); // removes from beginning of list
    }
    else {
      // create new connection
      try {
        con = DriverManager.getConnection(_url, _username, _password);
        con.setAutoCommit(false);
        if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
          Statement stmt = con.createStatement();
          // Keeps SQL Server reporting affected row counts, which callers such as the sequence
          // generator rely on for their update counts.
          stmt.executeUpdate("SET NOCOUNT OFF");
          stmt.close();
        }
      }
      catch (SQLException e) {
        throw new RMRuntimeException(e);
      }
    }

    con = new ConnectionInUse(this, con);
    addConnectionInUse(con);
    return con;
  }

  /**
   * Return a <code>Connection</code> to the <code>ConnectionPool</code>.
   * 
   * @param con
   * the <code>Connection</code> to return to the <code>ConnectionPool</code>
   */
  @Override
  protected void closeConnection(Connection con) {
    // Only wrapped connections from this pool can be returned; the underlying connection goes back
    // to the available list.
    if (con instanceof ConnectionInUse) {
      // put back into 'available connections' pool
      _availableConnections.add(((ConnectionInUse)con).getConnection());
    }
    else {
      throw new RMRuntimeException();
    }
  }
  
  /**
   * Releases all Connections currently in the pool. It also makes sure to close
   * and free up any resources associated with the pool.
   */
  public void dispose() {
    // close all connections
    for (Connection con : _availableConnections) {
      try {
        con.commit();
        con.close();
      }
      catch (SQLException e) {}
    }

    // makes it easier to catch if there is bad code that relies on the
    // connection pool
    // after it has been disposed
    _availableConnections = null;
  }

  /**
   * Gets the username used to connect to the database.
   * 
   * @return username
   */
  public String getUsername() {
    return _username;
  }
}
