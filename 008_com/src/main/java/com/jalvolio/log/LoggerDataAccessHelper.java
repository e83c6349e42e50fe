/*
 * Keeps logger levels in the LOGGER table and applies them to Logger instances at startup.
 * getLoggerData finds a logger's row by name or inserts one, first creating rows for each dotted
 * parent name so PARENT_LOGGER_ID can be filled in. initializeLoggersFromDatabase seeds a few
 * default rows, then reads every row and sets each logger's level, with -1 standing for a NULL
 * level. All statements borrow a pooled connection and return it when done. SQL errors are
 * swallowed: queries yield null and updates yield 0.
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
	 * Guarded by the synchronized initializer so the defaults are seeded at most once per class
	 * load.
	 */
	private static boolean didInitDefaults = false;

	private static synchronized void initDefaultLoggingLevels() {
		if (!didInitDefaults) {
			// Defaults are inserted only for names that have no row yet; existing rows keep their
			// stored level.
			String[][] loggerAndDefaultLevel = {
					{"com.jalvolio", Integer.toString(1)},
					{"org.hibernate.cfg.Binder", Integer.toString(2)},
					{"org.hibernate.util.ReflectHelper", Integer.toString(2)},
					{"org.hibernate.SQL", Integer.toString(3)},
					{"com.jalvolio.jdbc.ParameterLogger", Integer.toString(2)}
			};
			for (String[] loggerConfig: loggerAndDefaultLevel) {
				getLoggerData(loggerConfig[0], loggerConfig[1]);
			}
			didInitDefaults = true;
		}
	}

	public static void initializeLoggersFromDatabase() {
		initDefaultLoggingLevels();
		ResultSet allConfiguredLoggers = 
			executeQuery("SELECT NAME, LOGGER_LEVEL FROM LOGGER");
		int rows = allConfiguredLoggers.getRowCount();
		for (int i=0 ; i<rows ; i++) {
			Row row                = allConfiguredLoggers.getRow(i);
			String loggerName      = row.getString(0);
			String loggerLevelString = row.getString(1);
			// A NULL LOGGER_LEVEL becomes -1.
			int loggerLevel          = loggerLevelString != null ? Integer.valueOf(loggerLevelString).intValue() : -1;

			Logger logger = Logger.getLogger(loggerName);
			logger.setLevel(loggerLevel);
		}
	}

	public static void updateLoggerLevel(final String name, final int level) {
		// A level of -1 is written as SQL NULL, the reverse of the mapping used when reading.
		String levelStr = level != -1 ? Integer.toString(level) : "NULL"; 
		// Ensures the row exists, inserted with a NULL level if needed, so the UPDATE has a row to
		// match.
		getLoggerData(name);
		JDBCUtil.executeUpdate(
				new StringBuilder("UPDATE LOGGER SET LOGGER_LEVEL=")
				.append(levelStr)
				.append(" WHERE NAME='")
				.append(escapeSql(name)).append("'")
				.toString());
	}

	public static int getLoggerLevel(String name) {
		Row loggerData = getLoggerData(name);
		Object levelVal = loggerData != null ? loggerData.getValue("LOGGER_LEVEL") : null;
		int level = -1;
		if (levelVal != null) {
			level = ((Number) levelVal).intValue();
		}
		return level;
	}

	public static Row getLoggerData(String name) {
		// "NULL" is placed directly into the INSERT, so a new row gets no level.
		return getLoggerData(name, "NULL");
	}

	public static Row getLoggerData(String name, String defaultLevel) {
		ResultSet loggers = 
			executeQuery("SELECT LOGGER_ID, LOGGER_LEVEL, PARENT_LOGGER_ID FROM LOGGER WHERE NAME = '" + escapeSql(name) + "'");
		// Null only when the query raised an SQLException.
		if (loggers == null) {
			return null;
		}
		if (loggers.getRowCount() == 0) {
			Integer parentId = null;
			// The parent is everything before the last dot, e.g. "com.jalvolio.jdbc" gives
			// "com.jalvolio". The recursion creates missing ancestors up to a name without a dot,
			// whose parent id stays null.
			final int index = name.lastIndexOf(".");
			if (index != -1) {
				String parentName = name.substring(0, index);
				Row row = getLoggerData(parentName);
				if (row != null) {
					// Queries the parent again to read its LOGGER_ID from column 0; a null
					// parentId is concatenated as "null", the SQL null literal.
					parentId = getLoggerData(parentName).getInt(0);
				}
			}
			// Each dialect supplies the new LOGGER_ID differently; on SQL Server the column is
			// left out of the INSERT, and any unlisted dialect fails.
			if ((DatabaseDialect.getDialect() == DatabaseDialect.ORACLE) || (DatabaseDialect.getDialect() == DatabaseDialect.DB2)) {
				executeUpdate("INSERT INTO LOGGER (LOGGER_ID, NAME, PARENT_LOGGER_ID, LOGGER_LEVEL) VALUES (" 
						+ "LOGGER_SEQ.NEXTVAL, '" + escapeSql(name) + "', " + parentId + ", " + defaultLevel +")");
			} else if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
				executeUpdate("INSERT INTO LOGGER (NAME, PARENT_LOGGER_ID, LOGGER_LEVEL) VALUES ('"
								+ escapeSql(name) + "', " + parentId  + ", " + defaultLevel + ")");
			} else if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
				final long loggerId = SequenceManager.getInstance().getNextSequence("LOGGER_SEQ");
				executeUpdate("INSERT INTO LOGGER (LOGGER_ID, NAME, PARENT_LOGGER_ID, LOGGER_LEVEL) VALUES (" 
								+ loggerId + ", '" + escapeSql(name) + "', " + parentId + ", " + defaultLevel + ")");
			} else {
				throw new RMRuntimeException();
			}
			// Re-reads the row to get the generated id; if the INSERT failed, its error was
			// swallowed and null is returned.
			ResultSet rs = 
				executeQuery("SELECT LOGGER_ID, LOGGER_LEVEL, PARENT_LOGGER_ID FROM LOGGER WHERE NAME = '" + escapeSql(name) + "'");
			if (rs.getRowCount() != 0) {
				return rs.getRow(0);
			} else {
				return null;
			}
		}
		else {
			return loggers.getRow(0);
		}
	}

	// Doubles single quotes so the value can be embedded in a quoted SQL literal.
	private static String escapeSql(final String value) {
		return value == null ? null : value.replace("'", "''");
	}

	private static int executeUpdate(final String sql) {
		Connection con = null;
		try {
			con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
			return executeUpdate(sql, con);
		} finally {
			if( con != null )
			{
				ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
			}
		}
	}
	private static int executeUpdate(final String sql, final Connection con) {
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			return stmt.executeUpdate(sql);
		} catch (SQLException e) {
			// A failed update is reported as 0 rows rather than thrown.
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
	private static ResultSet executeQuery(final String sql) {
		Connection con = null;
		try {
			con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
			return executeQuery(sql, con);
		} finally {
			if( con != null )
			{
				ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
			}
		}
	}

	private static ResultSet executeQuery(final String sql, final Connection con) {
		Statement stmt = null;
		try {
			stmt = con.createStatement();
			// The ResultSet is built inside the try, so it is created before the finally block
			// closes the statement.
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
