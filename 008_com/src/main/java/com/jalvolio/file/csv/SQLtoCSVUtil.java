package com.jalvolio.file.csv;

import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.log.Logger;
import com.jalvolio.util.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** 
 * SQL to Comma-Separated-Value-File utility.
 * Runs a defined query against the database and put the results into a CSV file.
 * 
 * The CSV file will be formatted as follows:
 *   <column1>,<column2>,<column3>,...,<columnN>
 *   <value1.1>,<value1.2>,<value1.3>,...,<value1.N>
 *   <value2.1>,<value2.2>,<value2.3>,...,<value2.N>
 *   ...
 *
 * Where the value can be a string of any characters.  Any value with a ','
 * in it will be sourounded with '"' characters.  Any value with a '"'
 * in it will have each '"' doubled and will be sourounded with '"' characters.
 * Line breaks in values are replaced with spaces.
 *
 * BLOB and LONGVARBINARY columns are ignored.
 */
public class SQLtoCSVUtil
{
  private static final Logger s_log = Logger.getLogger(SQLtoCSVUtil.class.getName());

  private SQLtoCSVUtil()
  {
    // Static methods only.
  }
  
  /** Create a CSV file with data from a query on the database. */
  public static void generateCSV(String sql, File csvFile)
  throws SQLException, IOException
  {
    // Delete old CSV file if it exits.
    if (csvFile.exists()) {
      // The result of delete is not checked. Either way, the FileWriter below truncates the file.
      csvFile.delete();
    }
    // Create parent directories if they don't exist.
    if (csvFile.getParentFile() != null && !csvFile.getParentFile().exists())
    {
      csvFile.getParentFile().mkdirs();
    }
    
    long t0 = System.currentTimeMillis();
    // We assume the file will be in the server's time zone.
                       
    // Initialization.
    Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
    Statement  stmt  = null;
    ResultSet  rs    = null;

    FileWriter        fw = null;
    BufferedWriter    bw = null;
    PrintWriter       pw = null;

    try
    {
      // CSV file initialization, inside the try so the connection is returned if it fails.
      fw = new FileWriter(csvFile);
      bw = new BufferedWriter(fw);
      pw = new PrintWriter(bw);

      stmt = con.createStatement();
      s_log.debug("Executing SQL: "+sql);
      rs = stmt.executeQuery(sql);
      
      // Initialization for the query.  Need to figure out the blobs and columns indexes.
      ResultSetMetaData rsmd = rs.getMetaData(); // Get the metadata from the result set.
      int numColumns = rsmd.getColumnCount(); // Gets the number of columns.
      List<Integer> blobIndexes = new ArrayList<Integer>(); // Indexes of the binary columns.
      
      // Will ignore blobs for now.  Could come up with a way to support them at some point.
      for (int i=1; i <= numColumns; i++)
      {
        // Binary columns are left out of both the header and the data rows, so the two stay
        // aligned column for column.
        switch (rsmd.getColumnType(i))
        {
        case Types.BLOB:
        case Types.LONGVARBINARY:
          blobIndexes.add(Integer.valueOf(i));
          break;
        }
      }
  
      // Create the headers.
      StringBuffer header = new StringBuffer();
      for (int i=1; i <= numColumns; i++)
      {
        if (!blobIndexes.contains(i))
        {
          if (header.length() > 0) {
            header.append(",");
          }
          // Names are upper-cased with the default locale.
          header.append(rsmd.getColumnName(i).toUpperCase()); // Always capitalized.
        }
      }
      pw.println(header.toString());
  
      // Write the data contents.
      int rowCount=0;
      while (rs.next())
      {
        // Progress is logged every 5000 rows, starting at row 5000.
        if ((rowCount>0) && ((rowCount%5000) == 0)) {
          s_log.debug("Processed "+rowCount+" rows...");
        }
        StringBuffer line=new StringBuffer();
        for (int i=1; i <= numColumns; i++)
        {
          if (!blobIndexes.contains(i))
          {
            if (line.length() > 0) {
              line.append(",");
            }
            Object value = rs.getObject(i);
            if (value == null) {
              value = "";
            }
            else if (value instanceof Date) {
              value = getStringDate((Date)value);
            }
            else if (value instanceof String) {
              String s = (String)value;
              // A value that contains a quote is wrapped and has each quote doubled. Because this
              // is an else-if, a value that has a comma but no quote is only wrapped.
              if (s.indexOf("\"") != -1) {
                value = "\""+StringUtil.replace(s, "\"", "\"\"")+"\"";
              }
              else if (s.indexOf(",") != -1) {
                value = "\""+s+"\"";
              }
              // This check looks only for LF, so a value with CR alone keeps its line break.
              // Non-string values are written through toString without quoting.
              if (((String)value).indexOf("\n") != -1)
              {
                value = StringUtil.replace((String)value, "\r\n", " ");
                value = StringUtil.replace((String)value, "\n\r", " ");
                value = StringUtil.replace((String)value, "\n", " ");
              }
            }
            line.append(value);
          }
        }
        pw.println(line.toString());
        rowCount++;
      }
      // Flush CSV file.
      pw.flush();
      
      long t1 = System.currentTimeMillis();
      long duration = (t1-t0);
      // A duration of zero is raised to 1ms so the log never reports zero time.
      if (duration == 0) {
        duration = 1;
      }
      String rowsPerSecond = "";
      // The rate uses whole seconds. For example, 12000 rows in 2500ms gives 2500/1000 = 2 seconds
      // and so 6000 rows/second.
      if (duration >= 1000) {
        rowsPerSecond = " ("+(rowCount/(duration/(long)1000))+" rows/second)";
      }
      s_log.debug("Generated "+rowCount+" rows in "+duration+"ms"+rowsPerSecond);
    }
    finally
    {
      if (con != null) {
        // The connection goes back to the pool even on failure. The writer is closed after it.
        ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
      }
      if (pw != null) {
        pw.close();
      }
      if (bw != null) {
        try {bw.close();} catch (IOException e) { }
      }
      if (fw != null) {
        try {fw.close();} catch (IOException e) { }
      }
    }
  }

  /*
   * Gets the Date as a string for a CSV file.
   * Format: "yyyy/mm/dd"
  */
  private static String getStringDate(Date d)
  {
    // The default time zone is used here, so dates render in the server's zone.
    Calendar cal=Calendar.getInstance();
    cal.setTime(d);
    StringBuffer sb=new StringBuffer();
    sb.append(cal.get(Calendar.YEAR));
    sb.append("/");
    // Calendar.MONTH is zero-based, so a value below 9 means months 1 to 9, which need a leading
    // zero. For example, 0 gives "01".
    if (cal.get(Calendar.MONTH)<9) sb.append("0");
    sb.append(cal.get(Calendar.MONTH)+1);
    sb.append("/");
    if (cal.get(Calendar.DAY_OF_MONTH)<10) sb.append("0");
    sb.append(cal.get(Calendar.DAY_OF_MONTH));
    return sb.toString();
  }
}
