/*
 * Reads XML seed-data files and writes their rows to the database, one row per table element. A
 * static block first loads, from a constraint-mapping XML file, the columns that identify an
 * existing row in each table. read parses a file, maps each column element to the table's metadata
 * and hands each row to insertSeedData. insertSeedData counts rows matching the constraint
 * columns, then skips, updates or inserts. setValue binds each string value according to its JDBC
 * type.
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

/**
 * Provides a reader for seed data files, which are in xml format. This reads xml file and inserts
 * seed data in the same to the database
 * 
 */
public class SeedDataReader
{
  private static final Logger s_log = Logger.getLogger(SeedDataReader.class.getName());

  /**
   * Keyed by upper-cased table name; each list holds the upper-cased column names whose values
   * together identify one row. Shared by all instances.
   */
  private static final HashMap<String, ArrayList<String>> s_constraintsByTable = new HashMap<String, ArrayList<String>>();
  /**
   * Runs once when the class is first used. Invalid XML becomes RMRuntimeException, so class
   * initialization fails and later uses of the class fail as well.
   */
  static
  { 
    InputStream is = null;
    try
    {
      String filePath =
          ResourcePath.SEEDDATA_SCRIPTS.createPath("BaseSeedDataConstraintMapping.xml").toString();
      is = StreamUtil.getStream(filePath);
      // Read the constraint columns for each table
      XMLDocument xmlDocument = new XMLDocument(is);

      Element rootElement = xmlDocument.getRoot();
      // Only element names are read: root, then one element per table, then one element per
      // constraint column. For example, <REFERENCE><CATEGORY/><SUBCATEGORY/></REFERENCE> maps
      // REFERENCE to [CATEGORY, SUBCATEGORY].
      for (Element nextChild : rootElement.getChildren())
      {
        String tableName = nextChild.getName();

        ArrayList<String> constraintList = new ArrayList<String>();

        for (Element constraintColumn : nextChild.getChildren())
          constraintList.add(constraintColumn.getName().toUpperCase());
        // A table listed twice replaces its earlier list rather than merging with it.
        s_constraintsByTable.put(tableName.toUpperCase(), constraintList);
      }
    }
    catch (InvalidXMLException e)
    {
      throw new RMRuntimeException(e);
    }
    finally
    {
      if (is != null)
      {
        // A close failure is ignored, since the map is already filled.
        try
        {
          is.close();
        }
        catch (IOException ie)
        {

        }
      }
    }
  } 

  /**
   * Adds one constraint column, creating the table's list on first use. Both names are upper-cased
   * to match the lookups in insertSeedData, and a column already listed is not added again.
   */
  public static void addConstraint(String tableName, String constraint)
  {
    ArrayList<String> constraintList = s_constraintsByTable.get(tableName.toUpperCase());
    if (constraintList == null)
    {
      constraintList = new ArrayList<String>();
      s_constraintsByTable.put(tableName.toUpperCase(), constraintList);
    }
    if (!constraintList.contains(constraint.toUpperCase()))
      constraintList.add(constraint.toUpperCase());
  }

  public void read(String filePath) throws InvalidXMLException, IOException
  {
    read(filePath, false);
  }

  /**
   * Each direct child of the root is one row: its name is the table, and its children are column
   * elements whose text becomes the value. With updateExistingRows false, rows that already exist
   * are left untouched.
   */
  public void read(String filePath, boolean updateExistingRows) throws InvalidXMLException,
      IOException
  {
    InputStream is = StreamUtil.getStream(filePath);

    // Read the file and insert the data
    XMLDocument xmlDocument = new XMLDocument(is);

    Element rootElement = xmlDocument.getRoot();
    for (Element nextChild : rootElement.getChildren())
    {
      TableDefinition tableDefinition = MetadataManager.getInstance().getTable(nextChild.getName());

      Map<ColumnDefinition, String> columnMap = new HashMap<ColumnDefinition, String>();

      for (Element rowElement : nextChild.getChildren())
      {
        String name = rowElement.getName();

        // Text values stay strings here; setValue parses them later by the column's type.
        columnMap.put(tableDefinition.getColumn(name), rowElement.getText());
      }

      // Every row is handled on its own connection, and inserted rows are committed one by one, so
      // rows inserted before a failing row stay in the database.
      insertSeedData(tableDefinition, columnMap, updateExistingRows);
    }

    is.close();
  }

  /**
   * The column map here are the object fields, and not the field names
   */
  public void insertSeedData(TableDefinition tableDefinition,
      Map<ColumnDefinition, String> columnMap, boolean updateExistingRows)
  {
    PreparedStatement pStmt = null;
    Connection conn = null;
    try
    {
      // Each call takes a fresh pooled connection, which is returned in the finally block.
      conn = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();

      boolean alreadyExists = false;
      ArrayList<String> constraintColumns =
          s_constraintsByTable.get(tableDefinition.getName().toUpperCase());

      StringBuffer whereClause = new StringBuffer();

      // Tables without constraint columns, and rows that supply none of them, are always
      // inserted, with no existence check.
      if (constraintColumns != null && constraintColumns.size() > 0
          && hasConstraintColumn(constraintColumns, columnMap))
      {
        int count = 0;

        // Only the constraint columns present in the row become WHERE terms. The same map is
        // iterated again by the binding loop below, so placeholders and values line up. For
        // example, CATEGORY, SUBCATEGORY and VALUE against [CATEGORY, SUBCATEGORY] give "CATEGORY
        // = ? AND SUBCATEGORY = ? AND ".
        for (ColumnDefinition col : columnMap.keySet())
        {
          String colName = col.getName().toUpperCase();
          if (constraintColumns.contains(colName))
            whereClause.append(colName + " = ? AND ");
        }

        // Cutting at the last " AND " drops the trailing separator, e.g. "SELECT COUNT(*) FROM
        // REFERENCE WHERE CATEGORY = ? AND SUBCATEGORY = ?". hasConstraintColumn guarantees at
        // least one term, so the index is never -1.
        String sql =
            "SELECT COUNT(*) FROM " + tableDefinition.getName() + " WHERE "
                + whereClause.toString().substring(0, whereClause.toString().lastIndexOf(" AND "));

        pStmt = conn.prepareStatement(sql);
        // JDBC parameter indexes start at 1.
        int i = 1;
        for (Map.Entry<ColumnDefinition, String> entry : columnMap.entrySet())
        {
          String colName = entry.getKey().getName().toUpperCase();
          if (constraintColumns.contains(colName))
          {
            setValue(pStmt, i, entry.getKey().getType(), entry.getValue());
            i++;
          }
        }

        ResultSet rs = pStmt.executeQuery();
        if (rs.next())
          count = rs.getInt(1);

        // Any count above zero, including several matching rows, counts as existing.
        if (count > 0)
          alreadyExists = true;

        rs.close();
        pStmt.close();
      }

      if (alreadyExists && updateExistingRows)
      {

        s_log.debug(columnMap + " for this table " + tableDefinition.getName()
            + " already exists. Hence doing an update. ");

        // Construct a DB UPDATE command that sets the non-constraint columns
        // of the existing row.
        StringBuffer setValues = new StringBuffer();
        List<ColumnDefinition> setColumnsList = new ArrayList<ColumnDefinition>();

        for (Map.Entry<ColumnDefinition, String> entry : columnMap.entrySet())
        {

          String colName = entry.getKey().getName();
          // Non-constraint columns become SET terms, each ending in " ,". The substring below
          // trims the statement at the last comma.
          if (!constraintColumns.contains(colName))
          {
            setColumnsList.add(entry.getKey());
            setValues.append(colName + " = ? ,");
          }
        }

        // With no non-constraint columns there is nothing to update.
        if (setColumnsList.isEmpty())
          return;

        // For example "UPDATE REFERENCE SET VALUE = ? WHERE CATEGORY = ? AND SUBCATEGORY = ?". The
        // WHERE part reuses the clause built for the count.
        String sql =
            "UPDATE " + tableDefinition.getName() + " SET "
                + setValues.toString().substring(0, setValues.toString().lastIndexOf(",")) + " WHERE "
                + whereClause.toString().substring(0, whereClause.toString().lastIndexOf(" AND "));

        pStmt = conn.prepareStatement(sql);

        int i = 1;

        // SET values are bound first, then the WHERE values in clause order, matching the
        // placeholder order of the statement.
        for (ColumnDefinition setColumn : setColumnsList)
        {
          setValue(pStmt, i, setColumn.getType(), columnMap.get(setColumn));
          i++;
        }

        for (Map.Entry<ColumnDefinition, String> entry : columnMap.entrySet())
        {
          String colName = entry.getKey().getName().toUpperCase();
          if (constraintColumns.contains(colName))
          {
            setValue(pStmt, i, entry.getKey().getType(), entry.getValue());
            i++;
          }
        }
        pStmt.execute();
        return;
      }
      else if (alreadyExists && !updateExistingRows)
      {
        // The row exists and no update was asked for, so the seed row is skipped.
        return;
      }

      // records doesn't already exists
      StringBuffer columnString = new StringBuffer();
      StringBuffer valueString = new StringBuffer();

      boolean isKeyColumnSet = false;

      ArrayList<ColumnDefinition> keyColumns = tableDefinition.getKeyColumns();
      // The key comes from the sequence only for a single-column, non-VARCHAR key whose table has
      // a non-blank sequence name; a key given in the XML is then skipped. Composite keys, VARCHAR
      // keys and keys without a sequence must be supplied in the XML.
      if (keyColumns.size() == 1 && tableDefinition.getSequenceName() != null
          && !tableDefinition.getSequenceName().trim().equals("")
          && keyColumns.get(0).getType() != Types.VARCHAR)
      {
        // need to set the primary key from the table's sequence
        columnString.append(keyColumns.get(0).getName());
        valueString.append("?");
        isKeyColumnSet = true;
      }

      // Builds the column and placeholder lists in map order; the value loop below uses the same
      // order.
      for (ColumnDefinition col : columnMap.keySet())
      {
        // keyColumns.get(0) is read only when the sequence key was set above.
        if (isKeyColumnSet && col.getName().equals(keyColumns.get(0).getName()))
          continue; // don't worry about setting the primary key if
        // it was set by a sequence previously in this method (for
        // consistency basically, though in theory they could specify
        // it in the XML)
        if (columnString.length() > 0)
        {
          columnString.append(", ");
          valueString.append(", ");
        }
        columnString.append(col.getName());
        valueString.append("?");

        // If the table is Property also update Current_Value when inserting the row, as both have
        // same initial value as orig_value
        if (tableDefinition.getName().equalsIgnoreCase("PROPERTY")
            && col.getName().equalsIgnoreCase("ORIG_VALUE"))
        {
          // CURRENT_VALUE is placed right after ORIG_VALUE, so its placeholder follows
          // ORIG_VALUE's and receives the same value in the binding loop.
          columnString.append(", CURRENT_VALUE");
          valueString.append(", ?");
        }
      }

      // Set Deprecated to "N" and type to 0 as the constraint in property table requires it to be
      // not null and do not have default value in table
      if (tableDefinition.getName().equalsIgnoreCase("PROPERTY"))
      {
        // For PROPERTY these four columns always come last and are bound below in order: "N", 0,
        // "N", "N".
        columnString.append(", DEPRECATED,TYPE,REQUIRED,EDITABLE");
        valueString.append(", ?,?,?,?");
      }

      StringBuffer sb = new StringBuffer("INSERT INTO " + tableDefinition.getName());
      sb.append(" (");
      sb.append(columnString + ") ");
      sb.append(" VALUES (");
      sb.append(valueString + ") ");
      s_log.debug(sb.toString());

      pStmt = conn.prepareStatement(sb.toString());

      int i = 1;
      // Same condition as above, so the first placeholder gets a newly drawn sequence value. It is
      // passed as a string and parsed back by setValue.
      if (keyColumns.size() == 1 && tableDefinition.getSequenceName() != null
          && !tableDefinition.getSequenceName().trim().equals("")
          && keyColumns.get(0).getType() != Types.VARCHAR)
      {
        long nextSequence =
            SequenceManager.getInstance().getNextSequence(tableDefinition.getSequenceName());
        setValue(pStmt, i, keyColumns.get(0).getType(), nextSequence + "");
        i++;
      }

      for (Map.Entry<ColumnDefinition, String> entry : columnMap.entrySet())
      {
        if (isKeyColumnSet && entry.getKey().getName().equals(keyColumns.get(0).getName()))
          continue; // don't worry about setting the primary key if
        // it was set by a sequence previously in this method (for
        // consistency basically, though in theory they could specify
        // it in the XML)
        setValue(pStmt, i, entry.getKey().getType(), entry.getValue());

        if (tableDefinition.getName().equalsIgnoreCase("PROPERTY")
            && entry.getKey().getName().equalsIgnoreCase("ORIG_VALUE"))
        {
          // The extra step puts the ORIG_VALUE text into CURRENT_VALUE's slot as well. For
          // example, ORIG_VALUE at index 2 is bound at both 2 and 3, and the next column goes to
          // 4.
          i++;
          setValue(pStmt, i, entry.getKey().getType(), entry.getValue());
        }
        i++;
      }

      // Set Deprecated to "N" and type to 0 as the constraint in property table requires it to be
      // not null and do not have default value in table
      if (tableDefinition.getName().equalsIgnoreCase("PROPERTY"))
      {
        // DEPRECATED.
        setValue(pStmt, i, Types.VARCHAR, "N");
        i++;
      }

      if (tableDefinition.getName().equalsIgnoreCase("PROPERTY"))
      {
        // TYPE: NUMERIC binds through setDouble, so it is stored from 0.0.
        setValue(pStmt, i, Types.NUMERIC, "0");
        i++;
      }

      if (tableDefinition.getName().equalsIgnoreCase("PROPERTY"))
      {
        // REQUIRED.
        setValue(pStmt, i, Types.VARCHAR, "N");
        i++;
      }

      if (tableDefinition.getName().equalsIgnoreCase("PROPERTY"))
      {
        // EDITABLE.
        setValue(pStmt, i, Types.VARCHAR, "N");
        i++;
      }

      // executing the statement.
      pStmt.execute();

      // The insert is committed here before the connection goes back to the pool.
      conn.commit();
    }
    catch (SQLException e)
    {
      // Both handlers log, print the stack trace and rethrow unchecked, so one bad row ends the
      // whole read and reaches its caller.
      s_log.error("Caught Exception " + e);
      e.printStackTrace();
      throw new RuntimeException(e);
    }
    catch (Exception e)
    {
      s_log.error("Caught Exception " + e);
      e.printStackTrace();
      throw new RuntimeException(e);
    }
    finally
    {
      // The connection is returned to the pool on success and on failure.
      if (conn != null)
        ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(conn, true);
      if (pStmt != null)
      {
        try
        {
          pStmt.close();
        }
        catch (Exception e)
        {
          if (s_log.isDebugEnabled())
            s_log.debug("Caught Exception in finally while trying to close pStmt " + e);
        }
      }
    }
  }

  /**
   * Returns true when at least one of the row's upper-cased column names is a constraint column.
   * An empty map returns false, which sends the row straight to insert.
   */
  private static boolean hasConstraintColumn(ArrayList<String> constraintColumns,
      Map<ColumnDefinition, String> columnMap)
  {
    for (ColumnDefinition col : columnMap.keySet())
    {
      if (constraintColumns.contains(col.getName().toUpperCase()))
        return true;
    }
    return false;
  }

  private void setValue(PreparedStatement pStmt, int position, int columnType, String value)
      throws SQLException
  {
    // A null value binds SQL NULL typed by the column before any parsing is attempted.
    if (value == null)
    {
      pStmt.setNull(position, columnType);
      return;
    }

    // Unparsable numbers throw NumberFormatException, which insertSeedData rethrows as
    // RuntimeException.
    switch (columnType)
    {
      case Types.LONGVARBINARY: // -4
        // Binary values cannot be loaded from XML text.
        throw new UnsupportedOperationException();

      case Types.CHAR: // 1
        pStmt.setString(position, value);
        break;

      case Types.DECIMAL: // 3
        // DECIMAL and NUMERIC both bind as double, so "5" becomes 5.0.
        pStmt.setDouble(position, Double.parseDouble(value));
        break;

      case Types.INTEGER: // 4
        pStmt.setInt(position, Integer.parseInt(value));
        break;

      case Types.DATE: // 91
      case Types.TIMESTAMP: // 93
        Date dateValue = null;
        // A value with a slash is parsed as MM/dd/yyyy; any other value uses
        // DateUtil.convertStringToDate and its format.
        if (value.indexOf("/") >= 0)
        {
          // value is entered by user in US format. Convert into Java Format.
          try
          {
            dateValue = DateUtil.getUserDateFromFormat(value, "MM/dd/yyyy");
          }
          catch (ParseException ex)
          {
            throw new RMRuntimeException("Error occurred while parsing date " + value);
          }
        }
        else
        {
          dateValue = DateUtil.convertStringToDate(value);
        }
        // DATE and TIMESTAMP columns both bind as java.sql.Date, built from the parsed value's
        // milliseconds.
        pStmt.setDate(position, new java.sql.Date(dateValue.getTime()));
        break;

      case Types.NUMERIC: // 2
        pStmt.setDouble(position, Double.parseDouble(value));
        break;

      case Types.BLOB: // 2004
        throw new UnsupportedOperationException();

      case Types.SMALLINT: // 5
        pStmt.setShort(position, Short.parseShort(value));
        break;

      case Types.VARCHAR: // 12
        pStmt.setString(position, value);
        break;

      default:
        // Any type not listed above, for example BIGINT, fails the row here.
        throw new RMRuntimeException("Could not find a valid type for, column type: " + columnType
            + ", value: " + value);
    }
  }

  /**
   * Loads only BaseReference_1.xml with existing rows left unchanged, then prints a marker.
   */
  public static void main(String[] args)
  {
    SeedDataReader reader = new SeedDataReader();
    try
    {
      reader.read(ResourcePath.SEEDDATA_SCRIPTS.createPath("BaseReference_1.xml").toString());
    }
    catch (Exception e)
    {
      throw new RMRuntimeException(e);
    }
    System.out.println("done..");
  }
}
