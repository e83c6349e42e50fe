/*
 * Wraps any java.sql.ResultSet so that a subclass can change some calls and leave the rest alone.
 * Each method forwards its arguments to the one wrapped result set and returns that set's answer.
 * A SQLException passes out unchanged. The wrapped set is the only state and is fixed at
 * construction. It owns the cursor, the current row, the pending updates, the warnings and the
 * closed flag, so calls made through the wrapper and calls made straight on the inner set move the
 * same cursor. The order rules are those of JDBC itself: move the cursor before reading a column,
 * read a column before asking wasNull, and make update calls before updateRow or insertRow.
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
import java.sql.Ref;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Passes every ResultSet call unchanged to the wrapped result set, so subclasses can override
 * only the calls they need to intercept.
 */
public class ResultSetWrapper implements java.sql.ResultSet {

  /**
   * The only state. It is private, so a subclass can reach the inner set only by calling the
   * inherited methods through super, never by naming this field.
   */
  private java.sql.ResultSet _rs;

  /**
   * Stores the set without checking it. A null argument still builds the object, but the first
   * call to any method then throws NullPointerException. Nothing is copied, so the creator and the
   * wrapper share one cursor.
   */
  public ResultSetWrapper(java.sql.ResultSet rs) {
    _rs = rs;
  }

  /**
   * JDBC rows start at 1, and a negative row counts back from the end, so absolute(-1) lands on
   * the last row. The true or false answer comes from the wrapped set, and so does any error for a
   * forward-only set.
   */
  public boolean absolute(int row) throws SQLException {
    return _rs.absolute(row);
  }

  public void afterLast() throws SQLException {
    _rs.afterLast();
  }

  /**
   * Places the cursor before row 1, where getRow reports 0, so that the next call to next lands on
   * the first row.
   */
  public void beforeFirst() throws SQLException {
    _rs.beforeFirst();
  }

  /**
   * Drops the pending changes to the current row. It only matters before updateRow, because after
   * that call the changes are already written.
   */
  public void cancelRowUpdates() throws SQLException {
    _rs.cancelRowUpdates();
  }

  public void clearWarnings() throws SQLException {
    _rs.clearWarnings();
  }

  /**
   * Closes the wrapped set itself, not just this wrapper. Afterwards isClosed reports true, and
   * reads fail with whatever the driver throws.
   */
  public void close() throws SQLException {
    _rs.close();
  }

  public void deleteRow() throws SQLException {
    _rs.deleteRow();
  }

  /**
   * Turns a label into the 1-based index that the int overloads take. The wrapper keeps no map of
   * its own, so every call asks the wrapped set again, and duplicate labels resolve as the driver
   * decides.
   */
  public int findColumn(String columnLabel) throws SQLException {
    return _rs.findColumn(columnLabel);
  }

  /**
   * Reports false when the set has no rows, which leaves no current row to read.
   */
  public boolean first() throws SQLException {
    return _rs.first();
  }

  public Array getArray(String columnLabel) throws SQLException {
    return _rs.getArray(columnLabel);
  }

  public Array getArray(int columnIndex) throws SQLException {
    return _rs.getArray(columnIndex);
  }

  public InputStream getAsciiStream(String columnLabel) throws SQLException {
    return _rs.getAsciiStream(columnLabel);
  }

  public InputStream getAsciiStream(int columnIndex) throws SQLException {
    return _rs.getAsciiStream(columnIndex);
  }

  /**
   * The scale overloads are deprecated in java.sql.ResultSet but are forwarded as they are, so any
   * rounding to, say, 2 decimal places is done by the driver.
   */
  public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
    return _rs.getBigDecimal(columnLabel, scale);
  }

  public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
    return _rs.getBigDecimal(columnLabel);
  }

  public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
    return _rs.getBigDecimal(columnIndex, scale);
  }

  /**
   * Unlike the primitive getters, this returns null for SQL NULL, so no wasNull check is needed to
   * tell NULL apart from zero.
   */
  public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
    return _rs.getBigDecimal(columnIndex);
  }

  public InputStream getBinaryStream(String columnLabel) throws SQLException {
    return _rs.getBinaryStream(columnLabel);
  }

  public InputStream getBinaryStream(int columnIndex) throws SQLException {
    return _rs.getBinaryStream(columnIndex);
  }

  public Blob getBlob(String columnLabel) throws SQLException {
    return _rs.getBlob(columnLabel);
  }

  public Blob getBlob(int columnIndex) throws SQLException {
    return _rs.getBlob(columnIndex);
  }

  /**
   * For SQL NULL the primitive getters return the zero value of their type, which is false here
   * and 0 for the numeric ones. Only a later call to wasNull tells a stored false from a missing
   * value.
   */
  public boolean getBoolean(String columnLabel) throws SQLException {
    return _rs.getBoolean(columnLabel);
  }

  public boolean getBoolean(int columnIndex) throws SQLException {
    return _rs.getBoolean(columnIndex);
  }

  public byte getByte(String columnLabel) throws SQLException {
    return _rs.getByte(columnLabel);
  }

  public byte getByte(int columnIndex) throws SQLException {
    return _rs.getByte(columnIndex);
  }

  /**
   * Returns whatever array the driver gives back. For SQL NULL this is null, not an empty array.
   */
  public byte[] getBytes(String columnLabel) throws SQLException {
    return _rs.getBytes(columnLabel);
  }

  public byte[] getBytes(int columnIndex) throws SQLException {
    return _rs.getBytes(columnIndex);
  }

  public Reader getCharacterStream(String columnLabel) throws SQLException {
    return _rs.getCharacterStream(columnLabel);
  }

  public Reader getCharacterStream(int columnIndex) throws SQLException {
    return _rs.getCharacterStream(columnIndex);
  }

  public Clob getClob(String columnLabel) throws SQLException {
    return _rs.getClob(columnLabel);
  }

  public Clob getClob(int columnIndex) throws SQLException {
    return _rs.getClob(columnIndex);
  }

  /**
   * Reports whether the wrapped set can be updated. The update methods further down succeed only
   * on an updatable set.
   */
  public int getConcurrency() throws SQLException {
    return _rs.getConcurrency();
  }

  public String getCursorName() throws SQLException {
    return _rs.getCursorName();
  }

  /**
   * The Calendar goes to the driver, which uses its time zone to build the Date. The wrapper does
   * not adjust the value either before or after.
   */
  public Date getDate(String columnLabel, Calendar cal) throws SQLException {
    return _rs.getDate(columnLabel, cal);
  }

  public Date getDate(String columnLabel) throws SQLException {
    return _rs.getDate(columnLabel);
  }

  public Date getDate(int columnIndex, Calendar cal) throws SQLException {
    return _rs.getDate(columnIndex, cal);
  }

  public Date getDate(int columnIndex) throws SQLException {
    return _rs.getDate(columnIndex);
  }

  public double getDouble(String columnLabel) throws SQLException {
    return _rs.getDouble(columnLabel);
  }

  public double getDouble(int columnIndex) throws SQLException {
    return _rs.getDouble(columnIndex);
  }

  public int getFetchDirection() throws SQLException {
    return _rs.getFetchDirection();
  }

  public int getFetchSize() throws SQLException {
    return _rs.getFetchSize();
  }

  public float getFloat(String columnLabel) throws SQLException {
    return _rs.getFloat(columnLabel);
  }

  public float getFloat(int columnIndex) throws SQLException {
    return _rs.getFloat(columnIndex);
  }

  public int getHoldability() throws SQLException {
    return _rs.getHoldability();
  }

  public int getInt(String columnLabel) throws SQLException {
    return _rs.getInt(columnLabel);
  }

  public int getInt(int columnIndex) throws SQLException {
    return _rs.getInt(columnIndex);
  }

  public long getLong(String columnLabel) throws SQLException {
    return _rs.getLong(columnLabel);
  }

  public long getLong(int columnIndex) throws SQLException {
    return _rs.getLong(columnIndex);
  }

  /**
   * Returns the driver's metadata object directly. Its column numbering therefore matches the
   * indexes this wrapper accepts.
   */
  public ResultSetMetaData getMetaData() throws SQLException {
    return _rs.getMetaData();
  }

  public Reader getNCharacterStream(String columnLabel) throws SQLException {
    return _rs.getNCharacterStream(columnLabel);
  }

  public Reader getNCharacterStream(int columnIndex) throws SQLException {
    return _rs.getNCharacterStream(columnIndex);
  }

  public NClob getNClob(String columnLabel) throws SQLException {
    return _rs.getNClob(columnLabel);
  }

  public NClob getNClob(int columnIndex) throws SQLException {
    return _rs.getNClob(columnIndex);
  }

  public String getNString(String columnLabel) throws SQLException {
    return _rs.getNString(columnLabel);
  }

  public String getNString(int columnIndex) throws SQLException {
    return _rs.getNString(columnIndex);
  }

  /**
   * No cast happens here. The conversion to the requested type is done by the driver, and any
   * failure surfaces as the driver's SQLException.
   */
  public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
    return _rs.getObject(columnLabel, type);
  }

  /**
   * The map from SQL type names to Java classes goes to the driver untouched. This class keeps no
   * type map of its own.
   */
  public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException {
    return _rs.getObject(columnLabel, map);
  }

  public Object getObject(String columnLabel) throws SQLException {
    return _rs.getObject(columnLabel);
  }

  public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
    return _rs.getObject(columnIndex, type);
  }

  public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
    return _rs.getObject(columnIndex, map);
  }

  public Object getObject(int columnIndex) throws SQLException {
    return _rs.getObject(columnIndex);
  }

  public Ref getRef(String columnLabel) throws SQLException {
    return _rs.getRef(columnLabel);
  }

  public Ref getRef(int columnIndex) throws SQLException {
    return _rs.getRef(columnIndex);
  }

  /**
   * Row numbers start at 1. A result of 0 means there is no current row, for example before the
   * first row or after the last.
   */
  public int getRow() throws SQLException {
    return _rs.getRow();
  }

  public RowId getRowId(String columnLabel) throws SQLException {
    return _rs.getRowId(columnLabel);
  }

  public RowId getRowId(int columnIndex) throws SQLException {
    return _rs.getRowId(columnIndex);
  }

  public SQLXML getSQLXML(String columnLabel) throws SQLException {
    return _rs.getSQLXML(columnLabel);
  }

  public SQLXML getSQLXML(int columnIndex) throws SQLException {
    return _rs.getSQLXML(columnIndex);
  }

  public short getShort(String columnLabel) throws SQLException {
    return _rs.getShort(columnLabel);
  }

  public short getShort(int columnIndex) throws SQLException {
    return _rs.getShort(columnIndex);
  }

  /**
   * Hands back the driver's Statement, not a wrapped one. Code that walks from here to the
   * statement leaves this wrapper behind.
   */
  public Statement getStatement() throws SQLException {
    return _rs.getStatement();
  }

  public String getString(String columnLabel) throws SQLException {
    return _rs.getString(columnLabel);
  }

  /**
   * Index 1 is the first column. An index of 0, or one past the column count, is rejected by the
   * driver.
   */
  public String getString(int columnIndex) throws SQLException {
    return _rs.getString(columnIndex);
  }

  public Time getTime(String columnLabel, Calendar cal) throws SQLException {
    return _rs.getTime(columnLabel, cal);
  }

  public Time getTime(String columnLabel) throws SQLException {
    return _rs.getTime(columnLabel);
  }

  public Time getTime(int columnIndex, Calendar cal) throws SQLException {
    return _rs.getTime(columnIndex, cal);
  }

  public Time getTime(int columnIndex) throws SQLException {
    return _rs.getTime(columnIndex);
  }

  public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
    return _rs.getTimestamp(columnLabel, cal);
  }

  public Timestamp getTimestamp(String columnLabel) throws SQLException {
    return _rs.getTimestamp(columnLabel);
  }

  public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
    return _rs.getTimestamp(columnIndex, cal);
  }

  public Timestamp getTimestamp(int columnIndex) throws SQLException {
    return _rs.getTimestamp(columnIndex);
  }

  /**
   * The type, forward-only or scrollable, decides whether previous, absolute, relative, first and
   * last are allowed. The wrapper adds no rule of its own.
   */
  public int getType() throws SQLException {
    return _rs.getType();
  }

  public URL getURL(String columnLabel) throws SQLException {
    return _rs.getURL(columnLabel);
  }

  public URL getURL(int columnIndex) throws SQLException {
    return _rs.getURL(columnIndex);
  }

  /**
   * Deprecated in java.sql.ResultSet but forwarded like the other methods. Whether the call is
   * supported is up to the driver.
   */
  public InputStream getUnicodeStream(String columnLabel) throws SQLException {
    return _rs.getUnicodeStream(columnLabel);
  }

  public InputStream getUnicodeStream(int columnIndex) throws SQLException {
    return _rs.getUnicodeStream(columnIndex);
  }

  /**
   * Warnings build up on the wrapped set until clearWarnings is called or a new row is read. Both
   * of those calls go to the same set, so this returns exactly the chain the driver holds.
   */
  public SQLWarning getWarnings() throws SQLException {
    return _rs.getWarnings();
  }

  /**
   * Valid only after moveToInsertRow and the update calls that fill its columns. Afterwards,
   * moveToCurrentRow puts the cursor back where it was.
   */
  public void insertRow() throws SQLException {
    _rs.insertRow();
  }

  public boolean isAfterLast() throws SQLException {
    return _rs.isAfterLast();
  }

  public boolean isBeforeFirst() throws SQLException {
    return _rs.isBeforeFirst();
  }

  public boolean isClosed() throws SQLException {
    return _rs.isClosed();
  }

  public boolean isFirst() throws SQLException {
    return _rs.isFirst();
  }

  public boolean isLast() throws SQLException {
    return _rs.isLast();
  }

  /**
   * The answer comes only from the wrapped set, which does not know about this class. A query that
   * names ResultSetWrapper or a subclass is therefore decided by the driver, not by an instanceof
   * check here.
   */
  public boolean isWrapperFor(Class<?> type) throws SQLException {
    return _rs.isWrapperFor(type);
  }

  public boolean last() throws SQLException {
    return _rs.last();
  }

  /**
   * Has an effect only while the cursor is on the insert row. It returns the cursor to the row
   * remembered by moveToInsertRow.
   */
  public void moveToCurrentRow() throws SQLException {
    _rs.moveToCurrentRow();
  }

  /**
   * The driver remembers the current position while the cursor is on the insert row. Only update
   * calls, getters and insertRow apply there.
   */
  public void moveToInsertRow() throws SQLException {
    _rs.moveToInsertRow();
  }

  /**
   * Each call moves the shared cursor forward one row. False means the cursor has passed the last
   * row, so the getters have no row to read.
   */
  public boolean next() throws SQLException {
    return _rs.next();
  }

  /**
   * Steps back one row. False means the cursor is now before the first row, and a forward-only set
   * rejects the call.
   */
  public boolean previous() throws SQLException {
    return _rs.previous();
  }

  public void refreshRow() throws SQLException {
    _rs.refreshRow();
  }

  /**
   * Moves by an offset from the current row. From row 3, relative(-2) lands on row 1 and
   * relative(0) stays where it is.
   */
  public boolean relative(int rows) throws SQLException {
    return _rs.relative(rows);
  }

  public boolean rowDeleted() throws SQLException {
    return _rs.rowDeleted();
  }

  public boolean rowInserted() throws SQLException {
    return _rs.rowInserted();
  }

  public boolean rowUpdated() throws SQLException {
    return _rs.rowUpdated();
  }

  /**
   * Only a hint to the driver. The cursor rules still follow the set's type, which getType
   * reports.
   */
  public void setFetchDirection(int direction) throws SQLException {
    _rs.setFetchDirection(direction);
  }

  /**
   * Also a hint. A value of 0 leaves the number of rows fetched per round trip to the driver, and
   * the driver decides whether to reject a negative value.
   */
  public void setFetchSize(int rows) throws SQLException {
    _rs.setFetchSize(rows);
  }

  /**
   * The object returned comes from the wrapped set. A caller that unwraps therefore bypasses any
   * behaviour a subclass adds here.
   */
  public <T> T unwrap(Class<T> type) throws SQLException {
    return _rs.unwrap(type);
  }

  /**
   * Like every update method, this changes only the current row or the insert row inside the
   * result set. The database sees the change only after updateRow or insertRow.
   */
  public void updateArray(String columnLabel, Array x) throws SQLException {
    _rs.updateArray(columnLabel, x);
  }

  public void updateArray(int columnIndex, Array x) throws SQLException {
    _rs.updateArray(columnIndex, x);
  }

  /**
   * Each stream type has three forms: an int length, a long length, and no length, where the
   * driver reads the stream to its end. Each form maps to the same-shaped call on the wrapped set,
   * so the form a caller picks reaches the driver intact.
   */
  public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
    _rs.updateAsciiStream(columnLabel, x, length);
  }

  public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
    _rs.updateAsciiStream(columnLabel, x, length);
  }

  public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
    _rs.updateAsciiStream(columnLabel, x);
  }

  public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
    _rs.updateAsciiStream(columnIndex, x, length);
  }

  public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
    _rs.updateAsciiStream(columnIndex, x, length);
  }

  public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
    _rs.updateAsciiStream(columnIndex, x);
  }

  public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
    _rs.updateBigDecimal(columnLabel, x);
  }

  public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
    _rs.updateBigDecimal(columnIndex, x);
  }

  public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
    _rs.updateBinaryStream(columnLabel, x, length);
  }

  public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
    _rs.updateBinaryStream(columnLabel, x, length);
  }

  public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
    _rs.updateBinaryStream(columnLabel, x);
  }

  public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
    _rs.updateBinaryStream(columnIndex, x, length);
  }

  public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
    _rs.updateBinaryStream(columnIndex, x, length);
  }

  public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
    _rs.updateBinaryStream(columnIndex, x);
  }

  public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException {
    _rs.updateBlob(columnLabel, x, length);
  }

  public void updateBlob(String columnLabel, InputStream x) throws SQLException {
    _rs.updateBlob(columnLabel, x);
  }

  public void updateBlob(String columnLabel, Blob x) throws SQLException {
    _rs.updateBlob(columnLabel, x);
  }

  public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException {
    _rs.updateBlob(columnIndex, x, length);
  }

  public void updateBlob(int columnIndex, InputStream x) throws SQLException {
    _rs.updateBlob(columnIndex, x);
  }

  public void updateBlob(int columnIndex, Blob x) throws SQLException {
    _rs.updateBlob(columnIndex, x);
  }

  public void updateBoolean(String columnLabel, boolean x) throws SQLException {
    _rs.updateBoolean(columnLabel, x);
  }

  public void updateBoolean(int columnIndex, boolean x) throws SQLException {
    _rs.updateBoolean(columnIndex, x);
  }

  public void updateByte(String columnLabel, byte x) throws SQLException {
    _rs.updateByte(columnLabel, x);
  }

  public void updateByte(int columnIndex, byte x) throws SQLException {
    _rs.updateByte(columnIndex, x);
  }

  public void updateBytes(String columnLabel, byte[] x) throws SQLException {
    _rs.updateBytes(columnLabel, x);
  }

  public void updateBytes(int columnIndex, byte[] x) throws SQLException {
    _rs.updateBytes(columnIndex, x);
  }

  public void updateCharacterStream(String columnLabel, Reader x, int length) throws SQLException {
    _rs.updateCharacterStream(columnLabel, x, length);
  }

  public void updateCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
    _rs.updateCharacterStream(columnLabel, x, length);
  }

  public void updateCharacterStream(String columnLabel, Reader x) throws SQLException {
    _rs.updateCharacterStream(columnLabel, x);
  }

  public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
    _rs.updateCharacterStream(columnIndex, x, length);
  }

  public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
    _rs.updateCharacterStream(columnIndex, x, length);
  }

  public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
    _rs.updateCharacterStream(columnIndex, x);
  }

  public void updateClob(String columnLabel, Reader x, long length) throws SQLException {
    _rs.updateClob(columnLabel, x, length);
  }

  public void updateClob(String columnLabel, Reader x) throws SQLException {
    _rs.updateClob(columnLabel, x);
  }

  public void updateClob(String columnLabel, Clob x) throws SQLException {
    _rs.updateClob(columnLabel, x);
  }

  public void updateClob(int columnIndex, Reader x, long length) throws SQLException {
    _rs.updateClob(columnIndex, x, length);
  }

  public void updateClob(int columnIndex, Reader x) throws SQLException {
    _rs.updateClob(columnIndex, x);
  }

  public void updateClob(int columnIndex, Clob x) throws SQLException {
    _rs.updateClob(columnIndex, x);
  }

  public void updateDate(String columnLabel, Date x) throws SQLException {
    _rs.updateDate(columnLabel, x);
  }

  public void updateDate(int columnIndex, Date x) throws SQLException {
    _rs.updateDate(columnIndex, x);
  }

  public void updateDouble(String columnLabel, double x) throws SQLException {
    _rs.updateDouble(columnLabel, x);
  }

  public void updateDouble(int columnIndex, double x) throws SQLException {
    _rs.updateDouble(columnIndex, x);
  }

  public void updateFloat(String columnLabel, float x) throws SQLException {
    _rs.updateFloat(columnLabel, x);
  }

  public void updateFloat(int columnIndex, float x) throws SQLException {
    _rs.updateFloat(columnIndex, x);
  }

  public void updateInt(String columnLabel, int x) throws SQLException {
    _rs.updateInt(columnLabel, x);
  }

  public void updateInt(int columnIndex, int x) throws SQLException {
    _rs.updateInt(columnIndex, x);
  }

  public void updateLong(String columnLabel, long x) throws SQLException {
    _rs.updateLong(columnLabel, x);
  }

  public void updateLong(int columnIndex, long x) throws SQLException {
    _rs.updateLong(columnIndex, x);
  }

  public void updateNCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
    _rs.updateNCharacterStream(columnLabel, x, length);
  }

  public void updateNCharacterStream(String columnLabel, Reader x) throws SQLException {
    _rs.updateNCharacterStream(columnLabel, x);
  }

  public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
    _rs.updateNCharacterStream(columnIndex, x, length);
  }

  public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
    _rs.updateNCharacterStream(columnIndex, x);
  }

  public void updateNClob(String columnLabel, Reader x, long length) throws SQLException {
    _rs.updateNClob(columnLabel, x, length);
  }

  public void updateNClob(String columnLabel, Reader x) throws SQLException {
    _rs.updateNClob(columnLabel, x);
  }

  public void updateNClob(String columnLabel, NClob x) throws SQLException {
    _rs.updateNClob(columnLabel, x);
  }

  public void updateNClob(int columnIndex, Reader x, long length) throws SQLException {
    _rs.updateNClob(columnIndex, x, length);
  }

  public void updateNClob(int columnIndex, Reader x) throws SQLException {
    _rs.updateNClob(columnIndex, x);
  }

  public void updateNClob(int columnIndex, NClob x) throws SQLException {
    _rs.updateNClob(columnIndex, x);
  }

  public void updateNString(String columnLabel, String x) throws SQLException {
    _rs.updateNString(columnLabel, x);
  }

  public void updateNString(int columnIndex, String x) throws SQLException {
    _rs.updateNString(columnIndex, x);
  }

  /**
   * Marks the column as SQL NULL in the row being updated or inserted. This is the way to store
   * NULL in a primitive column, which updateInt cannot express.
   */
  public void updateNull(String columnLabel) throws SQLException {
    _rs.updateNull(columnLabel);
  }

  public void updateNull(int columnIndex) throws SQLException {
    _rs.updateNull(columnIndex);
  }

  /**
   * scaleOrLength is the number of digits after the decimal point for BigDecimal values, or the
   * length for stream and reader values. The driver decides which meaning applies.
   */
  public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
    _rs.updateObject(columnLabel, x, scaleOrLength);
  }

  public void updateObject(String columnLabel, Object x) throws SQLException {
    _rs.updateObject(columnLabel, x);
  }

  public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
    _rs.updateObject(columnIndex, x, scaleOrLength);
  }

  public void updateObject(int columnIndex, Object x) throws SQLException {
    _rs.updateObject(columnIndex, x);
  }

  public void updateRef(String columnLabel, Ref x) throws SQLException {
    _rs.updateRef(columnLabel, x);
  }

  public void updateRef(int columnIndex, Ref x) throws SQLException {
    _rs.updateRef(columnIndex, x);
  }

  /**
   * Writes the pending updates of the current row to the database. It must come after the update
   * calls and cannot be used while the cursor is on the insert row.
   */
  public void updateRow() throws SQLException {
    _rs.updateRow();
  }

  public void updateRowId(String columnLabel, RowId x) throws SQLException {
    _rs.updateRowId(columnLabel, x);
  }

  public void updateRowId(int columnIndex, RowId x) throws SQLException {
    _rs.updateRowId(columnIndex, x);
  }

  public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException {
    _rs.updateSQLXML(columnLabel, x);
  }

  public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {
    _rs.updateSQLXML(columnIndex, x);
  }

  public void updateShort(String columnLabel, short x) throws SQLException {
    _rs.updateShort(columnLabel, x);
  }

  public void updateShort(int columnIndex, short x) throws SQLException {
    _rs.updateShort(columnIndex, x);
  }

  public void updateString(String columnLabel, String x) throws SQLException {
    _rs.updateString(columnLabel, x);
  }

  public void updateString(int columnIndex, String x) throws SQLException {
    _rs.updateString(columnIndex, x);
  }

  public void updateTime(String columnLabel, Time x) throws SQLException {
    _rs.updateTime(columnLabel, x);
  }

  public void updateTime(int columnIndex, Time x) throws SQLException {
    _rs.updateTime(columnIndex, x);
  }

  public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
    _rs.updateTimestamp(columnLabel, x);
  }

  /**
   * ResultSet offers no Calendar overload for updates, so the driver stores the Timestamp using
   * its own time zone handling.
   */
  public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
    _rs.updateTimestamp(columnIndex, x);
  }

  /**
   * Reports on the column read last through the wrapped set. If a subclass overrides a getter and
   * answers without calling the inherited one, this still reflects the read before it. Such
   * overrides should either read through super or handle NULL themselves.
   */
  public boolean wasNull() throws SQLException {
    return _rs.wasNull();
  }

}
