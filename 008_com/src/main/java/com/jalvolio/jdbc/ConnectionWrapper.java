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
   * Must not be null; every method dereferences it without checking.
   */
  private Connection _con;

  /**
   * There is no null check here, so a null connection fails with NullPointerException on the first
   * forwarded call instead.
   */
  public ConnectionWrapper(Connection con) {
    _con = con;
  }

  /**
   * @return the wrapped connection
   */
  public Connection getConnection() {
    // Calls made on the returned connection bypass any overrides in a subclass of this wrapper.
    return _con;
  }

  public void abort(Executor executor) throws SQLException {
    _con.abort(executor);
  }

  public void clearWarnings() throws SQLException {
    _con.clearWarnings();
  }

  public void close() throws SQLException {
    // Closing the wrapper closes the wrapped connection, since there is no separate state to
    // release here.
    _con.close();
  }

  public void commit() throws SQLException {
    _con.commit();
  }

  public Array createArrayOf(String s, Object[] elements) throws SQLException {
    return _con.createArrayOf(s, elements);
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

  public Statement createStatement() throws SQLException {
    // The statement comes straight from the wrapped connection and is not wrapped, so its
    // getConnection() yields the inner connection rather than this wrapper.
    return _con.createStatement();
  }

  public Statement createStatement(int i, int j, int k) throws SQLException {
    return _con.createStatement(i, j, k);
  }

  public Statement createStatement(int i, int j) throws SQLException {
    return _con.createStatement(i, j);
  }

  public Struct createStruct(String s, Object[] elements) throws SQLException {
    return _con.createStruct(s, elements);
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

  public String getClientInfo(String s) throws SQLException {
    return _con.getClientInfo(s);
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

  public boolean isValid(int i) throws SQLException {
    return _con.isValid(i);
  }

  public boolean isWrapperFor(Class<?> type) throws SQLException {
    // This is forwarded, so the answer concerns the wrapped connection only and this wrapper's own
    // class is not considered.
    return _con.isWrapperFor(type);
  }

  public String nativeSQL(String sql) throws SQLException {
    return _con.nativeSQL(sql);
  }

  public CallableStatement prepareCall(String sql, int j, int k, int l) throws SQLException {
    return _con.prepareCall(sql, j, k, l);
  }

  public CallableStatement prepareCall(String sql, int j, int k) throws SQLException {
    return _con.prepareCall(sql, j, k);
  }

  public CallableStatement prepareCall(String sql) throws SQLException {
    return _con.prepareCall(sql);
  }

  public PreparedStatement prepareStatement(String sql, int[] array1) throws SQLException {
    return _con.prepareStatement(sql, array1);
  }

  public PreparedStatement prepareStatement(String sql, String[] array1) throws SQLException {
    return _con.prepareStatement(sql, array1);
  }

  public PreparedStatement prepareStatement(String sql, int j, int k, int l) throws SQLException {
    return _con.prepareStatement(sql, j, k, l);
  }

  public PreparedStatement prepareStatement(String sql, int j, int k) throws SQLException {
    return _con.prepareStatement(sql, j, k);
  }

  public PreparedStatement prepareStatement(String sql, int j) throws SQLException {
    return _con.prepareStatement(sql, j);
  }

  public PreparedStatement prepareStatement(String sql) throws SQLException {
    // The statement is returned unwrapped, so callers wanting a PreparedStatementWrapper must wrap
    // it themselves.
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

  public void setAutoCommit(boolean b) throws SQLException {
    // Per JDBC, switching auto-commit on during an open transaction commits that transaction.
    _con.setAutoCommit(b);
  }

  public void setCatalog(String s) throws SQLException {
    _con.setCatalog(s);
  }

  public void setClientInfo(String s, String x) throws SQLClientInfoException {
    // This declares only SQLClientInfoException, as Connection does for this method.
    _con.setClientInfo(s, x);
  }

  public void setClientInfo(Properties properties) throws SQLClientInfoException {
    _con.setClientInfo(properties);
  }

  public void setHoldability(int i) throws SQLException {
    _con.setHoldability(i);
  }

  public void setNetworkTimeout(Executor executor, int x) throws SQLException {
    _con.setNetworkTimeout(executor, x);
  }

  public void setReadOnly(boolean b) throws SQLException {
    _con.setReadOnly(b);
  }

  public Savepoint setSavepoint() throws SQLException {
    return _con.setSavepoint();
  }

  public Savepoint setSavepoint(String s) throws SQLException {
    return _con.setSavepoint(s);
  }

  public void setSchema(String s) throws SQLException {
    _con.setSchema(s);
  }

  public void setTransactionIsolation(int i) throws SQLException {
    // The int is one of the Connection.TRANSACTION_ constants, and only the driver checks it, not
    // this wrapper.
    _con.setTransactionIsolation(i);
  }

  public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
    _con.setTypeMap(map);
  }

  public <T> T unwrap(Class<T> type) throws SQLException {
    // Like isWrapperFor, this is forwarded, so asking for ConnectionWrapper does not return this
    // object unless the inner connection yields it.
    return _con.unwrap(type);
  }

}
