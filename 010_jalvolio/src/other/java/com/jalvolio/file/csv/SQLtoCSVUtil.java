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
 * A utility class for generating CSV output from SQL.
 */
public class SQLtoCSVUtil {
	
	// --- Statics - Constructors --- //
	
	private SQLtoCSVUtil() {}
	
	public static void generateCSV(String sql, File csvFile) throws SQLException, IOException {
		
		// The target file is replaced, and missing parent directories are created.
		if(csvFile.exists()) {
			csvFile.delete();
		}
		if(csvFile.getParentFile() != null && !csvFile.getParentFile().exists()) {
			csvFile.getParentFile().mkdirs();
		}

		long t0 = System.currentTimeMillis();
		
		// Get a connection.
		Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
		Statement stmt = null;
		ResultSet rs = null;

		FileWriter fw = null;
		BufferedWriter bw = null;
		PrintWriter pw = null;

		try {

			// Uses the platform default charset.
			fw = new FileWriter(csvFile);
			bw = new BufferedWriter(fw);
			pw = new PrintWriter(bw);

			stmt = con.createStatement();

			s_log.debug("Executing SQL: " + sql);
			
			rs = stmt.executeQuery(sql);
			ResultSetMetaData rsmd = rs.getMetaData();
			int numColumns = rsmd.getColumnCount();
			
			// Collect the indexes of the binary columns.
			List<Integer> blobIndexes = new ArrayList<Integer>();
			for(int i = 1; i <= numColumns; i++) {
				// Binary columns are skipped in both header and rows so the columns stay aligned.
				switch(rsmd.getColumnType(i)) {
					case Types.LONGVARBINARY: 
					case Types.BLOB:
						blobIndexes.add(Integer.valueOf(i));
												
				}
			}
			
			// Write the header.
			StringBuffer header = new StringBuffer();
			for(int i = 1; i <= numColumns; i++) {
				if(blobIndexes.contains(i)) {
					// Don't write columns that are BLOBs to the CSV.
					continue;
				}

				if(header.length() > 0) {
					header.append(",");
				}
				header.append(rsmd.getColumnName(i).toUpperCase());
			}
			pw.println(header.toString());
			
			// Write the values for each row.
			int rowCount = 0;
			while(rs.next()) {
				
				// Logs progress every 5000 rows.
				if((rowCount > 0) && ((rowCount % 5000) == 0)) {
					s_log.debug("Processed " + rowCount + " rows...");
				}
				
				StringBuffer line = new StringBuffer();
				for(int i = 1; i <= numColumns; i++) {
					
					if(blobIndexes.contains(i)) {
						// Don't write columns that are BLOBs to the CSV.
						continue;
					}

					if(line.length() > 0) {
						line.append(",");
					}
					
					Object value = rs.getObject(i);
					if(value == null) {
						value = "";
					}
					else {
						
						if(value instanceof Date) {
							value = getStringDate((Date)value);
						}
						else if(value instanceof String) {
							String s = (String)value;
							// Values containing quotes get embedded quotes doubled and are
							// wrapped; values with commas are only wrapped.
							if(s.indexOf("\"") != -1) {
								value = "\"" + StringUtil.replace(s, "\"", "\"\"") + "\""; 
							}
							else if(s.indexOf(",") != -1) {
								value = "\"" + s + "\""; 
							}
							// Line breaks inside a CSV field are replaced with spaces.
							if(((String)value).indexOf("\n") != -1) {
								value = StringUtil.replace((String)value, "\r\n", " ");
								value = StringUtil.replace((String)value, "\n\r", " ");
								value = StringUtil.replace((String)value, "\n", " ");
							}
						}
						
					}

					line.append(value);
					
				}
				
				pw.println(line.toString());
				
				rowCount++;
				
			}

			pw.flush();
										
			long t1 = System.currentTimeMillis();
			long duration = t1 - t0;
			
			if(duration == 0) {
				duration = 1;
			}
			
			String rowsPerSecond = "";
			if(duration >= 1000) {
				// Integer seconds, e.g. 12000 rows in 2500 ms gives 12000 / 2 = 6000.
				rowsPerSecond = " (" +  (rowCount / (duration / 1000)) + " rows/second)";
			}
			
			s_log.debug("Generated " + rowCount + " rows in " + duration + "ms" + rowsPerSecond);

		}
		finally {
			
			if(con != null) {
				// The connection is returned before the writers are closed; all are released even
				// when the query fails.
				ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
			}
			if(pw != null) {
				pw.close();
			}
			if(bw != null) {
				try { bw.close(); } catch(IOException e) {}
			}
			if(fw != null) {
				try { fw.close(); } catch(IOException e) {}
			}
			
		}

	}
	
	/**
	 * Formats as yyyy/MM/dd in the default time zone; Calendar months start at 0, so adding 1
	 * gives 01 to 12.
	 */
	private static String getStringDate(Date d) {
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		StringBuffer sb = new StringBuffer();
		sb.append(cal.get(Calendar.YEAR));
		sb.append("/");
		// Months below October (index 9) are single-digit once incremented, so they get a leading
		// zero.
		if(cal.get(Calendar.MONTH) < Calendar.OCTOBER) {
			sb.append("0");
		}
		sb.append(cal.get(Calendar.MONTH) + 1);
		sb.append("/");
		if(cal.get(Calendar.DATE) < 10) {
			sb.append("0");
		}
		sb.append(cal.get(Calendar.DATE));
		return sb.toString();
		
	}
	
	
	private static final Logger s_log = Logger.getLogger(SQLtoCSVUtil.class.getName());
	
}
