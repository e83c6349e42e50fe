/*
 * Wraps a PreparedStatement and forwards parameter binding, execution and metadata calls to it.
 * The same object goes to super(stmt) and into _stmt, so the plain Statement methods handled by
 * the superclass and the prepared-statement methods here reach one statement. Each overload
 * forwards to the overload with the same signature, so the driver sees exactly the variant the
 * caller chose, for example the int or long length of a stream. Parameter indexes are passed
 * unchanged and follow the JDBC rule that the first placeholder is 1. Result sets and metadata
 * come back unwrapped.
 */
package com.jalvolio.jdbc;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

/**
 * Passes every PreparedStatement call unchanged to the wrapped statement, so subclasses can
 * override only the calls they need to intercept.
 */
public class PreparedStatementWrapper extends StatementWrapper implements PreparedStatement {

  /**
   * Holds the same instance that was given to the superclass, but typed as PreparedStatement so
   * these methods can call the prepared variants without a cast. The two references must stay the
   * same object, or the two halves of the wrapper would act on different statements.
   */
  private PreparedStatement _stmt;

  /**
   * Both references are set from one argument here, and that is what keeps them identical; stmt is
   * not checked for null.
   */
  public PreparedStatementWrapper(PreparedStatement stmt) {
    super(stmt);
    _stmt = stmt;
  }

  /**
   * Stores the parameters bound so far as one batch entry. The usual order is to bind all
   * parameters, call addBatch, repeat for the next entry, and finally call executeBatch.
   */
  public void addBatch() throws SQLException {
    _stmt.addBatch();
  }

  /**
   * Drops all bound values at once, after which every placeholder must be set again before the
   * next execute.
   */
  public void clearParameters() throws SQLException {
    _stmt.clearParameters();
  }

  public boolean execute() throws SQLException {
    return _stmt.execute();
  }

  /**
   * Written with its full name because ResultSet is not imported; the driver's result set is
   * returned directly and closing it is left to the caller.
   */
  public java.sql.ResultSet executeQuery() throws SQLException {
    return _stmt.executeQuery();
  }

  /**
   * Returns the driver's update count unchanged, for example 3 when an UPDATE matched three rows,
   * or 0 for a statement that returns nothing.
   */
  public int executeUpdate() throws SQLException {
    return _stmt.executeUpdate();
  }

  /**
   * Describes the columns of the result this statement would produce, and under JDBC a driver may
   * return null here if it cannot tell before execution.
   */
  public ResultSetMetaData getMetaData() throws SQLException {
    return _stmt.getMetaData();
  }

  public ParameterMetaData getParameterMetaData() throws SQLException {
    return _stmt.getParameterMetaData();
  }

  public void setArray(int parameterIndex, Array x) throws SQLException {
    _stmt.setArray(parameterIndex, x);
  }

  /**
   * The int and long length overloads stay separate rather than one converting to the other, so a
   * driver that supports only one of them fails the same way it would without the wrapper.
   */
  public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
    _stmt.setAsciiStream(parameterIndex, x, length);
  }

  public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
    _stmt.setAsciiStream(parameterIndex, x, length);
  }

  public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
    _stmt.setAsciiStream(parameterIndex, x);
  }

  public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
    _stmt.setBigDecimal(parameterIndex, x);
  }

  public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
    _stmt.setBinaryStream(parameterIndex, x, length);
  }

  public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
    _stmt.setBinaryStream(parameterIndex, x, length);
  }

  public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
    _stmt.setBinaryStream(parameterIndex, x);
  }

  public void setBlob(int parameterIndex, InputStream x, long length) throws SQLException {
    _stmt.setBlob(parameterIndex, x, length);
  }

  public void setBlob(int parameterIndex, InputStream x) throws SQLException {
    _stmt.setBlob(parameterIndex, x);
  }

  public void setBlob(int parameterIndex, Blob x) throws SQLException {
    _stmt.setBlob(parameterIndex, x);
  }

  public void setBoolean(int parameterIndex, boolean x) throws SQLException {
    _stmt.setBoolean(parameterIndex, x);
  }

  public void setByte(int parameterIndex, byte x) throws SQLException {
    _stmt.setByte(parameterIndex, x);
  }

  public void setBytes(int parameterIndex, byte[] x) throws SQLException {
    _stmt.setBytes(parameterIndex, x);
  }

  public void setCharacterStream(int parameterIndex, Reader x, int length) throws SQLException {
    _stmt.setCharacterStream(parameterIndex, x, length);
  }

  public void setCharacterStream(int parameterIndex, Reader x, long length) throws SQLException {
    _stmt.setCharacterStream(parameterIndex, x, length);
  }

  public void setCharacterStream(int parameterIndex, Reader x) throws SQLException {
    _stmt.setCharacterStream(parameterIndex, x);
  }

  public void setClob(int parameterIndex, Reader x, long length) throws SQLException {
    _stmt.setClob(parameterIndex, x, length);
  }

  public void setClob(int parameterIndex, Reader x) throws SQLException {
    _stmt.setClob(parameterIndex, x);
  }

  public void setClob(int parameterIndex, Clob x) throws SQLException {
    _stmt.setClob(parameterIndex, x);
  }

  /**
   * The Calendar is passed on for the driver to use when converting the date to the database's
   * time zone; the wrapper itself does no conversion.
   */
  public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
    _stmt.setDate(parameterIndex, x, cal);
  }

  public void setDate(int parameterIndex, Date x) throws SQLException {
    _stmt.setDate(parameterIndex, x);
  }

  public void setDouble(int parameterIndex, double x) throws SQLException {
    _stmt.setDouble(parameterIndex, x);
  }

  public void setFloat(int parameterIndex, float x) throws SQLException {
    _stmt.setFloat(parameterIndex, x);
  }

  public void setInt(int parameterIndex, int x) throws SQLException {
    _stmt.setInt(parameterIndex, x);
  }

  public void setLong(int parameterIndex, long x) throws SQLException {
    _stmt.setLong(parameterIndex, x);
  }

  public void setNCharacterStream(int parameterIndex, Reader x, long length) throws SQLException {
    _stmt.setNCharacterStream(parameterIndex, x, length);
  }

  public void setNCharacterStream(int parameterIndex, Reader x) throws SQLException {
    _stmt.setNCharacterStream(parameterIndex, x);
  }

  public void setNClob(int parameterIndex, Reader x, long length) throws SQLException {
    _stmt.setNClob(parameterIndex, x, length);
  }

  public void setNClob(int parameterIndex, Reader x) throws SQLException {
    _stmt.setNClob(parameterIndex, x);
  }

  public void setNClob(int parameterIndex, NClob x) throws SQLException {
    _stmt.setNClob(parameterIndex, x);
  }

  public void setNString(int parameterIndex, String x) throws SQLException {
    _stmt.setNString(parameterIndex, x);
  }

  /**
   * The typeName form is for user-defined and REF parameters, where the SQL type code alone does
   * not identify the target type.
   */
  public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
    _stmt.setNull(parameterIndex, sqlType, typeName);
  }

  public void setNull(int parameterIndex, int sqlType) throws SQLException {
    _stmt.setNull(parameterIndex, sqlType);
  }

  /**
   * scaleOrLength is the digits after the decimal point for DECIMAL and NUMERIC targets, or the
   * length for stream and reader values, and is handed to the driver as given.
   */
  public void setObject(int parameterIndex, Object x, int targetSqlType, int scaleOrLength) throws SQLException {
    _stmt.setObject(parameterIndex, x, targetSqlType, scaleOrLength);
  }

  public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
    _stmt.setObject(parameterIndex, x, targetSqlType);
  }

  /**
   * With no target type, the driver picks the SQL type from the Java class of x.
   */
  public void setObject(int parameterIndex, Object x) throws SQLException {
    _stmt.setObject(parameterIndex, x);
  }

  public void setRef(int parameterIndex, Ref x) throws SQLException {
    _stmt.setRef(parameterIndex, x);
  }

  public void setRowId(int parameterIndex, RowId x) throws SQLException {
    _stmt.setRowId(parameterIndex, x);
  }

  public void setSQLXML(int parameterIndex, SQLXML x) throws SQLException {
    _stmt.setSQLXML(parameterIndex, x);
  }

  public void setShort(int parameterIndex, short x) throws SQLException {
    _stmt.setShort(parameterIndex, x);
  }

  /**
   * A null string is forwarded as is, and what the driver binds for it is up to the driver.
   */
  public void setString(int parameterIndex, String x) throws SQLException {
    _stmt.setString(parameterIndex, x);
  }

  public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
    _stmt.setTime(parameterIndex, x, cal);
  }

  public void setTime(int parameterIndex, Time x) throws SQLException {
    _stmt.setTime(parameterIndex, x);
  }

  /**
   * As with setDate, the Calendar only guides the driver's time-zone handling of the timestamp.
   */
  public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
    _stmt.setTimestamp(parameterIndex, x, cal);
  }

  public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
    _stmt.setTimestamp(parameterIndex, x);
  }

  public void setURL(int parameterIndex, URL x) throws SQLException {
    _stmt.setURL(parameterIndex, x);
  }

  /**
   * Forwarded although the interface marks this method deprecated, so existing callers behave
   * exactly as they would against the driver.
   */
  public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
    _stmt.setUnicodeStream(parameterIndex, x, length);
  }

}
