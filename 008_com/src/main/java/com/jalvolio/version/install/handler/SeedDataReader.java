/*
 * Loads rows from XML files into database tables and uses a shared per-table list of constraint
 * columns to avoid duplicates. A static block fills that list from a mapping file when the class
 * loads, and addConstraint can extend it. read treats each table element as one row whose children
 * name columns, and hands that row to insertSeedData. That method counts matching rows on the
 * constraint columns and then updates the other columns, skips the row, or inserts it with a
 * sequence key and fixed PROPERTY or REFERENCE defaults. setValue binds each text value with its
 * column's JDBC type.
 */
package com.jalvolio.version.install.handler;

import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeedDataReader {

  private static final Logger s_log = Logger.getLogger(SeedDataReader.class.getName());

  /**
   * Maps an uppercased table name to its uppercased constraint column names; it is static, so
   * every reader and every call shares it.
   */
  private static final HashMap<String, ArrayList<String>> s_constraintsByTable = new HashMap<String, ArrayList<String>>();


  static {
    InputStream is = null;
    try {
      // The mapping root's children are table elements and their children's names are the
      // constraint columns; a repeated table element replaces the earlier list. Invalid XML makes
      // class loading fail with RMRuntimeException.
      String filePath = ResourcePath.SEEDDATA_SCRIPTS.createPath("BaseSeedDataConstraintMapping.xml").toString();
      is = StreamUtil.getStream(filePath);
      XMLDocument xmlDocument = new XMLDocument(is);
      Element rootElement = xmlDocument.getRoot();

      for(Element nextChild : rootElement.getChildren()) {
        String tableName = nextChild.getName();
        ArrayList<String> constraintList = new ArrayList<String>();
        for(Element constraintColumn : nextChild.getChildren()) {
          constraintList.add(constraintColumn.getName().toUpperCase());
        }
        s_constraintsByTable.put(tableName.toUpperCase(), constraintList);
      }
    } catch (InvalidXMLException e) {
      throw new RMRuntimeException(e);
    } finally {
      if (is != null) {
        try {
          is.close();
        } catch (IOException ignore) {
        }
      }
    }

  }

  /**
   * Adds any constraints that the SeedDataReader should not insert a value
   * for if another row with that value exists for that column.
   * 
   * @param tableName - the table the constraint is for.
   * @param constraint - the column that the check should be made on.
   */
  public static void addConstraint(String tableName, String constraint) {
    // Table and column are uppercased so they match the lookups in insertSeedData; e.g.
    // ("reference", "category") adds CATEGORY to REFERENCE once, and a second call adds nothing.
    ArrayList<String> constraintList = s_constraintsByTable.get(tableName.toUpperCase());

    if (constraintList == null) {
      constraintList = new ArrayList<String>();
      s_constraintsByTable.put(tableName.toUpperCase(), constraintList);
    }

    if (!constraintList.contains(constraint.toUpperCase())) {
      constraintList.add(constraint.toUpperCase());
    }
  }


  public void read(String filePath) throws InvalidXMLException, IOException {
    // Existing rows that match on constraint columns are skipped, not updated.
    read(filePath, false);
  }

  public void read( String filePath, boolean updateExistingRows) throws InvalidXMLException, IOException {
    InputStream is = StreamUtil.getStream(filePath);
    XMLDocument xmlDocument = new XMLDocument(is);
    Element rootElement = xmlDocument.getRoot();
    
    for(Element nextChild : rootElement.getChildren()) {
      // for each table element
      TableDefinition tableDefinition = MetadataManager.getInstance().getTable(nextChild.getName());
      
      Map<ColumnDefinition, String> columnMap = new HashMap<ColumnDefinition, String>();
      
      // Each child's name is a column and its text the value; a repeated column name keeps the
      // last text.
      for(Element rowElement : nextChild.getChildren()) {
        String name = rowElement.getName();
        
        columnMap.put(tableDefinition.getColumn(name), rowElement.getText());
      }
      
      this.insertSeedData(tableDefinition, columnMap, updateExistingRows);
    }
    
    is.close();
  }
  
  public void insertSeedData(TableDefinition tableDefinition,Map<ColumnDefinition, String> columnMap, boolean updateExistingRows) {
    PreparedStatement pStmt = null;
    Connection conn = null;

    try {
      // Rows are written over a pooled connection and committed explicitly after an insert.
      conn = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
      
      boolean alreadyExists = false;
      // Null when the table has no mapping; the row is then always inserted without a duplicate
      // check.
      ArrayList<String> constraintColumns = s_constraintsByTable.get(tableDefinition.getName().toUpperCase());
      
      StringBuffer whereClause = new StringBuffer();
      if(constraintColumns != null) {
        for (ColumnDefinition col : columnMap.keySet()) {
          String colName = col.getName().toUpperCase();
          if(constraintColumns.contains(colName)) {
            whereClause.append(colName).append(" = ? AND ");
          }
        }
      }
      // The duplicate check runs only when the row sets at least one of the table's constraint
      // columns; with an empty where clause substring(0, -1) would throw.
      if(whereClause.length() > 0) {
        
        int count = 0;
        String sql = "SELECT COUNT(*) FROM " + tableDefinition.getName() + " WHERE " + whereClause.toString().substring(0, whereClause.toString().lastIndexOf(" AND "));
        pStmt = conn.prepareStatement(sql);
        
        int i = 1;
        // This iterates the same unchanged HashMap as the loop that built the where clause, so
        // values are bound in the same order as the placeholders.
        for(Map.Entry<ColumnDefinition, String> entry : columnMap.entrySet()) {
          String colName = entry.getKey().getName().toUpperCase();
          if(constraintColumns.contains(colName)) {
            setValue(pStmt, i, entry.getKey().getType(), entry.getValue());            
            i++;
          }
        }
        
        ResultSet rs = pStmt.executeQuery();
        if(rs.next()) {
          count = rs.getInt(1);
        }
        if(count > 0) {
          alreadyExists = true;
        }
        rs.close();
        // Closed here because pStmt is reassigned below and only the last statement is closed in
        // finally.
        pStmt.close();        
      }
      
      // Update path: non-constraint columns go into SET and are bound first, then the constraint
      // values for WHERE in the where clause's order.
      if(alreadyExists && updateExistingRows) {
        s_log.debug(columnMap + " for this table " + tableDefinition.getName() + " already exists. Hence doing an update. " );
        StringBuffer setValues = new StringBuffer();
        
        List<ColumnDefinition> setColumnsList = new ArrayList<ColumnDefinition>();
        
        for (Map.Entry<ColumnDefinition, String> entry : columnMap.entrySet()) {
          String colName = entry.getKey().getName();
          if(!constraintColumns.contains(colName)) {           
            setColumnsList.add(entry.getKey());
            setValues.append(colName).append(" = ? ,");
          }
        }
      
        if (setColumnsList.isEmpty()) {
          // If every given column is a constraint column, there is nothing to set and the row is
          // left as it is.
          return;
        }
        // E.g. "UPDATE REFERENCE SET TEXT = ? WHERE CATEGORY = ? AND SUBCATEGORY = ?".
        String sql = "UPDATE " + tableDefinition.getName() + " SET " + setValues.toString().substring(0, setValues.toString().lastIndexOf(",")) + " WHERE " + whereClause.toString().substring(0, whereClause.toString().lastIndexOf(" AND "));
        pStmt = conn.prepareStatement(sql);
        
        int i = 1;
        for (ColumnDefinition setColumn : setColumnsList) {
          setValue(pStmt, i, setColumn.getType(), columnMap.get(setColumn));            
            i++;
        }

        for (Map.Entry<ColumnDefinition, String> entry : columnMap.entrySet()) {
          String colName = entry.getKey().getName().toUpperCase();
          if(constraintColumns.contains(colName)) {
            setValue(pStmt, i, entry.getKey().getType(), entry.getValue());            
            i++;
          }
        }
        
        pStmt.execute();
        return;
      } else if(alreadyExists && !updateExistingRows) {
        // A duplicate is skipped without error when updates are off.
        return;
      }

      StringBuffer columnString = new StringBuffer();
      StringBuffer valueString = new StringBuffer();
      // For inserts.

      boolean isKeyColumnSet = false;

      ArrayList<ColumnDefinition> keyColumns = tableDefinition.getKeyColumns();
      // The key is taken from a sequence only for a single non-VARCHAR key column on a table with
      // a nonblank sequence name; it is then placed first in the column list.
      if (keyColumns.size() == 1 && (tableDefinition.getSequenceName() != null && !tableDefinition.getSequenceName().trim().equals("")) 
          && keyColumns.get(0).getType() != Types.VARCHAR) {

        columnString.append(keyColumns.get(0).getName());
        valueString.append("?");
        isKeyColumnSet = true;
      }

      for (ColumnDefinition col : columnMap.keySet()) {

        // keyColumns.get(0) is read only when the sequence key was set above.
        if ((isKeyColumnSet && col.getName().equals(keyColumns.get(0).getName()))) {
          // The sequence key was already put first, so it is not listed twice.
          continue;
        }

        if (columnString.length() > 0) {
          columnString.append(", ");
          valueString.append(", ");
        }

        columnString.append(col.getName());
        valueString.append("?");

        // For PROPERTY, ORIG_VALUE is followed by CURRENT_VALUE so both start with the same value.
        if (tableDefinition.getName().equalsIgnoreCase("PROPERTY") && col.getName().equalsIgnoreCase("ORIG_VALUE")) {
          columnString.append(", CURRENT_VALUE");
          valueString.append(", ?");
        }

      }
      // Fixed extra columns; their values are bound in this same order at the end.
      if (tableDefinition.getName().equalsIgnoreCase("PROPERTY")) {
        columnString.append(", DEPRECATED,TYPE,REQUIRED,EDITABLE");
        valueString.append(", ?,?,?,?");
      } else if (tableDefinition.getName().equalsIgnoreCase("REFERENCE")) {
        columnString.append(", RECORD_STATE");
        valueString.append(", ?");
      }

      StringBuffer sb = new StringBuffer("INSERT INTO " + tableDefinition.getName());
      sb.append(" (");
      sb.append(columnString + ") ");
      sb.append(" VALUES (");
      sb.append(valueString + ") ");

      s_log.debug(sb.toString());

      pStmt = conn.prepareStatement(sb.toString());

      int i = 1;
      if (keyColumns.size() == 1 && (tableDefinition.getSequenceName() != null && !tableDefinition.getSequenceName().trim().equals(""))
          && keyColumns.get(0).getType() != Types.VARCHAR) {

        String value = "";
        // The sequence value is drawn even when the XML supplies the key, and then the XML value
        // wins; e.g. a given key of 5 is used and the drawn number is discarded.
        long nextSequence = SequenceManager.getInstance().getNextSequence(tableDefinition.getSequenceName());
        if (columnMap.get(keyColumns.get(0)) != null) {
          value = columnMap.get(keyColumns.get(0));
        } else {
          value = "" + nextSequence;
        }
        setValue(pStmt, i, keyColumns.get(0).getType(), value);
        i++;

      }

      for (Map.Entry<ColumnDefinition, String> entry : columnMap.entrySet()) {
        // Same skip as when building the columns, so positions stay aligned with the placeholders.
        if ((isKeyColumnSet && entry.getKey().getName().equals(keyColumns.get(0).getName()))) { 
          continue;
        }

        setValue(pStmt, i, entry.getKey().getType(), entry.getValue());

        if (tableDefinition.getName().equalsIgnoreCase("PROPERTY") && entry.getKey().getName().equalsIgnoreCase("ORIG_VALUE")) {
          // Need to add value to CURRENT_VALUE, as well..
          i++;
          // The position moves forward once more, so CURRENT_VALUE receives the ORIG_VALUE text
          // bound with ORIG_VALUE's type.
          setValue(pStmt, i, entry.getKey().getType(), entry.getValue());
        }
        i++;

      }

      // DEPRECATED 'N', TYPE 0, REQUIRED 'N' and EDITABLE 'N', in the order the columns were
      // appended.
      if (tableDefinition.getName().equalsIgnoreCase("PROPERTY")) {
        setValue(pStmt, i, Types.VARCHAR, "N");
        i++;
      }

      if (tableDefinition.getName().equalsIgnoreCase("PROPERTY")) {
        setValue(pStmt, i, Types.NUMERIC, "0");
        i++;
      }

      if (tableDefinition.getName().equalsIgnoreCase("PROPERTY")) {
        setValue(pStmt, i, Types.VARCHAR, "N");
        i++;
      }

      if (tableDefinition.getName().equalsIgnoreCase("PROPERTY")) {
        setValue(pStmt, i, Types.VARCHAR, "N");
        i++;
      }

      if (tableDefinition.getName().equalsIgnoreCase("REFERENCE")) {
        // RECORD_STATE starts at 0 for REFERENCE rows.
        setValue(pStmt, i, Types.NUMERIC, "0");
        i++;
      }

      // Now execute the sql.
      pStmt.execute();
      conn.commit();
    } catch (SQLException e) {
      // Both catch blocks log and print the error, then rethrow it unchecked, so read's callers
      // see a RuntimeException for any database or parsing failure.
      s_log.error("Caught Exception " + e);

      e.printStackTrace();

      throw new RuntimeException(e);

    } catch (Exception e) {
      s_log.error("Caught Exception " + e);

      e.printStackTrace();

      throw new RuntimeException(e);
    } finally {

      // Runs on every path, including the early returns, so the connection always goes back to the
      // pool.
      if (conn != null)
        ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(conn, true);

      if (pStmt != null) {
        try {
          pStmt.close();
        } catch (Exception e) {
          if (s_log.isDebugEnabled()) {
            s_log.debug("Caught Exception in finally while trying to close pStmt " + e);

          }
        }
      }
    }
    
    
  }
  
  
  
  private void setValue(PreparedStatement pStmt, int position, int columnType, String value) throws SQLException {

    // A null value is bound as SQL NULL of the column's own type.
    if (value == null) {
      pStmt.setNull(position, columnType);
      return;
    }

    switch (columnType) {
    case Types.DECIMAL:
    case Types.NUMERIC:
      // DECIMAL and NUMERIC go through double; text that is not a number throws
      // NumberFormatException, which insertSeedData rethrows.
      pStmt.setDouble(position, Double.parseDouble(value));
      return;
    case Types.INTEGER:
      pStmt.setInt(position, Integer.parseInt(value));
      return;
    case Types.BIGINT:
      pStmt.setLong(position, Long.parseLong(value));
      return;
    case Types.SMALLINT:
      pStmt.setShort(position, Short.parseShort(value));
      return;
    case Types.VARCHAR:
      pStmt.setString(position, value);
      return;
    case Types.BLOB:
      throw new UnsupportedOperationException();
    case Types.CHAR:
      pStmt.setString(position, value);
      return;
    case Types.DATE:
    case Types.TIMESTAMP:
      // Values containing '/' are parsed as MM/dd/yyyy
      Date dateValue = null;
      // A value containing a slash is read as month/day/year; any other value goes to
      // DateUtil.convertStringToDate.
      if(value.indexOf("/") >= 0) {
        try {
          dateValue = DateUtil.getUserDateFromFormat(value, "MM/dd/yyyy");
        } catch (ParseException e) {
          throw new RMRuntimeException("Error occurred while parsing date " + value);
        }
      } else {
        dateValue = DateUtil.convertStringToDate(value);
      }
      pStmt.setDate(position, new java.sql.Date(dateValue.getTime()));
      return;
    case Types.LONGVARBINARY:
      throw new UnsupportedOperationException();
    default:
      // BLOB and LONGVARBINARY are rejected above; any other unlisted type fails here with both
      // the type and the value in the message.
      throw new RMRuntimeException("Could not find a valid type for, column type: " + columnType + ", value: " + value);
    }
  }
  
  public static void main(String[] args) {
    SeedDataReader reader = new SeedDataReader();
    try {
      // Loads one reference file without updating existing rows and prints done when it finishes.
      reader.read(ResourcePath.SEEDDATA_SCRIPTS.createPath("BaseReference_1.xml").toString());
    } catch (Exception e) {
      throw new RMRuntimeException(e);
    }
    System.out.println("done..");
  }
}
