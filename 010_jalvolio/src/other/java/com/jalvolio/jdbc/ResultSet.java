package com.jalvolio.jdbc;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;

import java.io.Serializable;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The ResultSet class provides a serializable view of java.sql.ResultSet
 * as well as providing convenience methods to retrieve values
 * based on the column index (0-based) or column name (case-insensitive).
 *
 */
public class ResultSet implements Serializable {
  /**
   * The class is Serializable, so the rows and column metadata are copied out of JDBC and remain
   * usable after the JDBC result set is closed.
   */
  private static final Logger s_log = Logger.getLogger(ResultSet.class.getName());

  private ArrayList<Row> _rows = new ArrayList<Row>();
  private ArrayList<String> _columnNames = new ArrayList<String>();
  private ArrayList<Integer> _columnTypes = new ArrayList<Integer>();

  /**
   * Directly constructs a ResultSet.
   * @param columnNames an ArrayList of the column names
   */
  public ResultSet(ArrayList<String> columnNames) {
    // The list itself is stored and the names are not uppercased. getColumnIndex uppercases its
    // argument, so callers should pass uppercase names. No column types are recorded, so rows must
    // be added with addRow and not built from JDBC against this instance.
    _columnNames = columnNames;
  }

   /**
    * Constructor which treats all case-sensitive column names as uppercase.
    *
    * @param rs the ResultSet to serialize
    * @throws SQLException if we couldn't iterate over it
    */
   public ResultSet(java.sql.ResultSet rs) throws java.sql.SQLException {
      this(rs, false);
   }

   /**
    * Constructs the ResultSet, storing the column names in uppercase.
    *
    * @param rs the ResultSet to serialize
    * @param quiet whether or not to supress log messages
    * @throws SQLException if we couldn't iterate over it
    */
   public ResultSet(java.sql.ResultSet rs, boolean quiet) throws java.sql.SQLException {
      long t0 = System.currentTimeMillis();
      try {
         ResultSetMetaData rsmd = rs.getMetaData();
         int numColumns = rsmd.getColumnCount();
         // JDBC columns are numbered from 1. The names and types are stored at index i-1, so every
         // lookup here is 0-based.
         for (int i = 1; i <= numColumns; i++) {
            String columnName = rsmd.getColumnName(i);
            // on DB2 the column label is used instead of the column name
            if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
               columnName = rsmd.getColumnLabel(i);
            }

            // Names are stored in uppercase so that getColumnIndex can match them without regard
            // to case.
            _columnNames.add(columnName.toUpperCase());
            _columnTypes.add(new Integer(rsmd.getColumnType(i)));
         }
   
         while (rs.next()) {
            _rows.add(new Row(this, numColumns, rs));
         }
   
         long t1 = System.currentTimeMillis();
         if (!quiet && s_log.isDebugEnabled()) {
            s_log.debug("Fetched " + _rows.size() + " rows in " + (t1-t0) + "ms");
         }         
      } finally {
         try {
            // The JDBC result set is closed even when reading fails. The statement that produced
            // it is left to the caller.
            rs.close();
         } catch (SQLException e) {
            // ignore
         }
      }
  }

  /**
   * Checks whether the ResultSet contains the specified column.
   * @param columnName a String containing the name of the column
   * @return true if the ResultSet contains the column, false otherwise
   */
  boolean containsColumn(String columnName) {
    // This compares the name exactly as given, with no uppercasing, unlike getColumnIndex.
    return _columnNames.contains(columnName);
  }

  /**
   * Retrieves the index of the specified column name.
   * @param columnName the name of the column
   * @return the index of the column
   * @throws RMRuntimeException if the column could not be found
   */
  int getColumnIndex(String columnName) {
    int index = _columnNames.indexOf(columnName.toUpperCase());
    if (index == -1) {
      throw new RMRuntimeException("Column '" + columnName + "' not found in result set: "
                                   + _columnNames);
    }
    return index;
  }

  /**
   * Retrieves the column type as per java.sql.Types for the specified
   * column index.
   * @param index the 0-based column index
   * @return the column type
   */
  int getColumnType(int index) {
    return _columnTypes.get(index).intValue();
  }

  /**
   * Retrieves the number of rows in this ResultSet.
   * @return the number of rows
   */
  public int getRowCount() {
    return _rows.size();
  }

  /**
   * Retrieves the row specified by a zero-based index.
   * @param index the row index of the row, zero-based
   * @return the row
   */
  public Row getRow(int index) {
    return _rows.get(index);
  }

  /**
   * Adds a row to this ResultSet.
   *
   * @param row to add
   */
  public void addRow(Row row) {
    _rows.add(row);
  }

  /**
   * Retrieves the column names.
   * @return an ArrayList of Strings representing the column names
   */
  public ArrayList<String> getColumnNames() {
    // This returns the live list, so changes to it affect column lookups and Row.toDisplay.
    return _columnNames;
  }
}
