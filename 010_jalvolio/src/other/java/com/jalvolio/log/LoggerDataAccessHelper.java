/*
 * Keeps logger names and levels in a LOGGER table and feeds them to Logger. getLoggerData creates
 * rows on demand, first creating each dotted ancestor so PARENT_LOGGER_ID can be linked, and picks
 * an INSERT form by database dialect. initializeLoggersFromDatabase seeds a few default rows once,
 * then applies every stored level, with a NULL level mapping to LEVEL_INHERIT. Each statement
 * borrows a pooled connection and returns it afterwards; SQL errors give 0 or a null result
 * instead of an exception.
 */
package com.jalvolio.log;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.util.JDBCUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class LoggerDataAccessHelper {

	/**
	 * Set only after all defaults are written, under the class lock, so seeding runs once per
	 * class load.
	 */
	private static boolean didInitDefaults = false;

	private static synchronized void initDefaultLoggingLevels() {
		if (!didInitDefaults) {
			// add in default levels
			String[][] loggerAndDefaultLevel = { 
					// logger name //default level
					{
							"com.jalvolio", Integer.toString(Logger.LEVEL_INFO)
					},
					{
							"org.hibernate.cfg.Binder", Integer.toString(Logger.LEVEL_WARN)
					},
					{
							"org.hibernate.util.ReflectHelper", Integer.toString(Logger.LEVEL_WARN)
					},
					{
							"org.hibernate.SQL", Integer.toString(Logger.LEVEL_ERROR)
					},
					{
							"com.jalvolio.jdbc.ParameterLogger", Integer.toString(Logger.LEVEL_WARN)
					}
			};
			for (String[] loggerConfig : loggerAndDefaultLevel) {
				// getLoggerData inserts only missing rows, so an existing logger keeps its stored
				// level rather than this default.
				getLoggerData(loggerConfig[0], loggerConfig[1]);
			}
			didInitDefaults = true;
		}
	}

	public static void initializeLoggersFromDatabase() {
		// make sure the default loggers exist
		initDefaultLoggingLevels();

		// now apply the levels stored in the DB
		ResultSet allConfiguredLoggers = executeQuery("SELECT NAME, LOGGER_LEVEL FROM LOGGER");
		for (int i = 0, rows = allConfiguredLoggers.getRowCount(); i < rows; i++) {
			Row row = allConfiguredLoggers.getRow(i);
			String loggerName = row.getString(0);
			String loggerLevelString = row.getString(1);
			int loggerLevel = loggerLevelString != null ? Integer.valueOf(loggerLevelString) : Logger.LEVEL_INHERIT;
			Logger logger = Logger.getLogger(loggerName);
			logger.setLevel(loggerLevel);
		}
	}

	public static void updateLoggerLevel(String name, int level) {
		// LEVEL_INHERIT is stored as SQL NULL; getLoggerData first inserts the row if it is
		// missing, so the UPDATE has a row to change.
		String levelStr = level != Logger.LEVEL_INHERIT ? Integer.toString(level) : "NULL";
		getLoggerData(name);
		JDBCUtil.executeUpdate("UPDATE LOGGER SET LOGGER_LEVEL=" + levelStr + " WHERE NAME='" + escape(name) + "'");
	}

	public static int getLoggerLevel(String name) {
		Row loggerData = getLoggerData(name);
		Object levelVal = loggerData != null ? loggerData.getValue("LOGGER_LEVEL") : null;
		int level = Logger.LEVEL_INHERIT;
		// A missing row, a failed query or a NULL column all give LEVEL_INHERIT.
		if (levelVal != null) {
			level = ((Number) levelVal).intValue();
		}
		return level;
	}

	public static Row getLoggerData(String name) {
		return getLoggerData(name, "NULL");
	}

	public static Row getLoggerData(String name, String defaultLevel) {
		ResultSet loggers = executeQuery("SELECT LOGGER_ID, LOGGER_LEVEL, PARENT_LOGGER_ID FROM LOGGER WHERE NAME = '"
				+ escape(name) + "'");
		// executeQuery returns null when the SQL fails.
		if (loggers == null) {
			return null;
		}

		if (loggers.getRowCount() == 0) {
			// add this logger
			Integer parentId = null;
			{
				// The parent is the name up to its last dot, for example "com.jalvolio.log" for
				// "com.jalvolio.log.Logger"; recursion creates the whole chain, down to a name
				// without a dot.
				int index = name.lastIndexOf(".");
				if (index != -1) {
					String parentName = name.substring(0, index);
					Row row = getLoggerData(parentName);
					if (row != null) {
						// Reads the parent row a second time, which then finds the existing row;
						// column 0 is LOGGER_ID.
						parentId = getLoggerData(parentName).getInt(0);
					}
				}
			}
			// parentId and defaultLevel are concatenated as SQL text, so a null parentId prints as
			// null and the default "NULL" level likewise becomes SQL NULL.
			if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE
					|| DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
				// Oracle and DB2 draw the id from the LOGGER_SEQ sequence inside the insert.
				executeUpdate("INSERT INTO LOGGER (LOGGER_ID, NAME, PARENT_LOGGER_ID, LOGGER_LEVEL) VALUES (LOGGER_SEQ.NEXTVAL, '"
						+ escape(name) + "', " + parentId + ", "
						+ defaultLevel + ")");
			} else if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
				// SQL Server leaves LOGGER_ID out of the column list, so the database supplies it.
				executeUpdate("INSERT INTO LOGGER (NAME, PARENT_LOGGER_ID, LOGGER_LEVEL) VALUES ('" + escape(name) + "', "
						+ parentId + ", " + defaultLevel + ")");
			} else if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
				// MySQL takes the id from SequenceManager before inserting.
				long loggerId = SequenceManager.getInstance().getNextSequence("LOGGER_SEQ");
				executeUpdate("INSERT INTO LOGGER (LOGGER_ID, NAME, PARENT_LOGGER_ID, LOGGER_LEVEL) VALUES ("
						+ loggerId + ", '" + escape(name) + "', " + parentId + ", "
						+ defaultLevel + ")");
			} else {
				throw new RMRuntimeException();
			}
			// Re-reads the row so the caller gets the generated LOGGER_ID; an insert that failed
			// returns 0 without throwing, leaving this result empty.
			ResultSet rs = executeQuery("SELECT LOGGER_ID, LOGGER_LEVEL, PARENT_LOGGER_ID FROM LOGGER WHERE NAME = '"
					+ escape(name) + "'");
			if (rs.getRowCount() != 0) {
				return rs.getRow(0);
			} else {
				// it didn't work
				return null;
			}
		} else {
			// it exists already, great
			return loggers.getRow(0);
		}
	}

	// doubles single quotes so a value can be placed inside a SQL string literal
	private static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	private static int executeUpdate(String sql) {
		Connection con = null;
		try {
			con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
			return executeUpdate(sql, con);
		} finally {
			if (con != null) {
				// Returned in finally, so the connection goes back to the pool even when the
				// statement throws.
				ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
			}
		}
	}

	private static int executeUpdate(String sql, Connection con) {
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			return stmt.executeUpdate(sql);
		} catch (SQLException e) {
			// SQL errors are swallowed and reported as zero rows changed.
			return 0;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
		}
	}

	private static ResultSet executeQuery(String sql) {
		Connection con = null;
		try {
			con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
			return executeQuery(sql, con);
		} finally {
			if (con != null) {
				ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
			}
		}
	}

	private static ResultSet executeQuery(String sql, Connection con) {
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			// The wrapper is built before finally closes the statement, since closing a JDBC
			// statement also closes its result set.
			return new ResultSet(stmt.executeQuery(sql), true);
		} catch (SQLException e) {
			return null;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
		}
	}

}
