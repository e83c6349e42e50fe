/*
 * Wraps a JDBC Connection and forwards each method to it, returning the result and letting any
 * SQLException pass through untouched. The only state is the delegate in _con, set once by the
 * constructor and never reassigned in this class. Objects the delegate hands back, such as
 * statements, savepoints and metadata, are returned as they are and are not wrapped. Calls made on
 * those objects therefore never pass through this class or a subclass. A subclass changes
 * behaviour by overriding the methods it cares about; every other call still reaches the delegate.
 */
package com.jalvolio.jdbc;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * Passes every Connection call unchanged to the wrapped connection, so subclasses can override
 * only the calls they need to intercept.
 */
public class ConnectionWrapper implements Connection {

  /**
   * Private, so subclasses can reach the delegate only through getConnection(); every forwarding
   * method below reads it on each call.
   */
  private Connection _con;

  /**
   * The argument is not checked, so a null connection is accepted here and only fails with a
   * NullPointerException at the first forwarded call.
   */
  public ConnectionWrapper(Connection con) {
    _con = con;
  }

  /**
   * @return the wrapped connection
   */
  public Connection getConnection() {
    // Hands out the raw delegate, and anything called on it directly skips this wrapper and any
    // overrides in a subclass.
    return _con;
  }

  public void abort(Executor executor) throws SQLException {
    _con.abort(executor);
  }

  public void clearWarnings() throws SQLException {
    _con.clearWarnings();
  }

  /**
   * Closes the delegate itself, but the wrapper keeps its reference. Later calls still go to the
   * closed connection, and how they fail is up to the driver.
   */
  public void close() throws SQLException {
    _con.close();
  }

  /**
   * Commit and rollback act on the delegate's transaction, so they only matter while auto-commit
   * is off on that same connection.
   */
  public void commit() throws SQLException {
    _con.commit();
  }

  public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
    return _con.createArrayOf(typeName, elements);
  }

  public Blob createBlob() throws SQLException {
    return _con.createBlob();
  }

  public Clob createClob() throws SQLException {
    return _con.createClob();
  }

  public NClob createNClob() throws SQLException {
    return _con.createNClob();
  }

  public SQLXML createSQLXML() throws SQLException {
    return _con.createSQLXML();
  }

  /**
   * The driver's Statement is returned unwrapped, so code that needs to intercept statement calls
   * must wrap the result itself.
   */
  public Statement createStatement() throws SQLException {
    return _con.createStatement();
  }

  public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    return _con.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
  }

  public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
    return _con.createStatement(resultSetType, resultSetConcurrency);
  }

  public Struct createStruct(String typeName, Object[] elements) throws SQLException {
    return _con.createStruct(typeName, elements);
  }

  public boolean getAutoCommit() throws SQLException {
    return _con.getAutoCommit();
  }

  public String getCatalog() throws SQLException {
    return _con.getCatalog();
  }

  public Properties getClientInfo() throws SQLException {
    return _con.getClientInfo();
  }

  public String getClientInfo(String name) throws SQLException {
    return _con.getClientInfo(name);
  }

  public int getHoldability() throws SQLException {
    return _con.getHoldability();
  }

  public DatabaseMetaData getMetaData() throws SQLException {
    return _con.getMetaData();
  }

  public int getNetworkTimeout() throws SQLException {
    return _con.getNetworkTimeout();
  }

  public String getSchema() throws SQLException {
    return _con.getSchema();
  }

  public int getTransactionIsolation() throws SQLException {
    return _con.getTransactionIsolation();
  }

  public Map<String, Class<?>> getTypeMap() throws SQLException {
    return _con.getTypeMap();
  }

  public SQLWarning getWarnings() throws SQLException {
    return _con.getWarnings();
  }

  public boolean isClosed() throws SQLException {
    return _con.isClosed();
  }

  public boolean isReadOnly() throws SQLException {
    return _con.isReadOnly();
  }

  public boolean isValid(int timeout) throws SQLException {
    return _con.isValid(timeout);
  }

  /**
   * Passes the question to the delegate without checking this class first, so asking whether this
   * object wraps a given type is answered only by the driver's own wrapper chain.
   */
  public boolean isWrapperFor(Class<?> type) throws SQLException {
    return _con.isWrapperFor(type);
  }

  public String nativeSQL(String sql) throws SQLException {
    return _con.nativeSQL(sql);
  }

  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    return _con.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
  }

  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
    return _con.prepareCall(sql, resultSetType, resultSetConcurrency);
  }

  public CallableStatement prepareCall(String sql) throws SQLException {
    return _con.prepareCall(sql);
  }

  public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException {
    return _con.prepareStatement(sql, columnIndexes);
  }

  public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException {
    return _con.prepareStatement(sql, columnNames);
  }

  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    return _con.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
  }

  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {
    return _con.prepareStatement(sql, resultSetType, resultSetConcurrency);
  }

  public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
    return _con.prepareStatement(sql, autoGeneratedKeys);
  }

  /**
   * Returns the driver's PreparedStatement as is, not a PreparedStatementWrapper, so parameter and
   * execute calls on it bypass any interception.
   */
  public PreparedStatement prepareStatement(String sql) throws SQLException {
    return _con.prepareStatement(sql);
  }

  public void releaseSavepoint(Savepoint savepoint) throws SQLException {
    _con.releaseSavepoint(savepoint);
  }

  public void rollback() throws SQLException {
    _con.rollback();
  }

  public void rollback(Savepoint savepoint) throws SQLException {
    _con.rollback(savepoint);
  }

  /**
   * Switching auto-commit changes the transaction mode of the shared delegate, so it affects every
   * holder of that connection and not just this wrapper.
   */
  public void setAutoCommit(boolean autoCommit) throws SQLException {
    _con.setAutoCommit(autoCommit);
  }

  public void setCatalog(String catalog) throws SQLException {
    _con.setCatalog(catalog);
  }

  /**
   * Declares only SQLClientInfoException, matching the Connection signature, so the forwarded call
   * cannot raise a plain SQLException here.
   */
  public void setClientInfo(String name, String value) throws SQLClientInfoException {
    _con.setClientInfo(name, value);
  }

  public void setClientInfo(Properties properties) throws SQLClientInfoException {
    _con.setClientInfo(properties);
  }

  public void setHoldability(int holdability) throws SQLException {
    _con.setHoldability(holdability);
  }

  /**
   * The executor and the timeout in milliseconds are passed through unchanged, and a zero or
   * negative value is interpreted by the driver.
   */
  public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
    _con.setNetworkTimeout(executor, milliseconds);
  }

  public void setReadOnly(boolean readOnly) throws SQLException {
    _con.setReadOnly(readOnly);
  }

  public Savepoint setSavepoint() throws SQLException {
    return _con.setSavepoint();
  }

  public Savepoint setSavepoint(String name) throws SQLException {
    return _con.setSavepoint(name);
  }

  public void setSchema(String schema) throws SQLException {
    _con.setSchema(schema);
  }

  public void setTransactionIsolation(int level) throws SQLException {
    _con.setTransactionIsolation(level);
  }

  public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
    _con.setTypeMap(map);
  }

  /**
   * Like isWrapperFor, this unwraps from the delegate, so asking for ConnectionWrapper or a
   * subclass is answered by the driver and not by this object.
   */
  public <T> T unwrap(Class<T> type) throws SQLException {
    return _con.unwrap(type);
  }

}
