/*
 * Runs a SQL script read line by line, gathering lines into statements that end at a semicolon and
 * handing each one to JDBCUtil according to its leading keyword. The Connection argument only has
 * auto-commit turned off and commit called on it; the statements themselves go through JDBCUtil.
 * The bThrowException flag decides at every failure point between rethrowing and logging then
 * carrying on.
 */
package com.jalvolio.util;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;

public class RunSQLScript {
	private static final Logger s_log = Logger.getLogger(RunSQLScript.class
			.getName());

	public RunSQLScript() {
		super();
	}

	/**
	 * Borrows a pooled connection, runs the whole script during construction, and returns the
	 * connection in finally whether the run succeeded or failed.
	 */
	public RunSQLScript(InputStream input, boolean bThrowException)
			throws Exception {
		Connection con = null;
		try {
			con = ConnectionPoolFactory.getInstance().getConnectionPool()
					.getConnection();
			if (con != null) {
				runScriptsFromFile(con, input, bThrowException);
			}
		} catch (Exception e) {
			if (bThrowException) {
				// Rethrown as a plain RuntimeException carrying only the message text, not the
				// original exception.
				throw new RuntimeException(e.getMessage());
			}
			s_log.error(e);
		} finally {
			if (con != null) {
				ConnectionPoolFactory.getInstance().getConnectionPool()
						.returnConnection(con, false);
			}
		}
	}

	public void runScriptsFromFile(Connection pstStatemnt,
			InputStream seedDataFile, boolean bThrowException) throws Exception {
		BufferedReader reader = null;
		String lineRead = null;
		String sqlStatement = "";
		boolean foundCommit = false;
		try {
			reader = new BufferedReader(new InputStreamReader(seedDataFile));
		} catch (Exception e) {
			if (bThrowException) {
				throw e;
			}
			s_log.error(e);
			return;
		}
		try {
			pstStatemnt.setAutoCommit(false);
			// Each line is judged after trimming: blank and "//" lines are skipped, a bare commit
			// commits at once, a line ending in ";" closes a statement, and any other line is
			// appended with two trailing spaces. So "INSERT INTO t" then "VALUES (1);" become
			// "INSERT INTO t  VALUES (1)".
			while ((lineRead = reader.readLine()) != null) {
				s_log.info("Line read is = " + lineRead);
				if (lineRead.trim().equals("")) {
					s_log.info("Skipping Empty Line");
					// Skip empty lines.
					continue;
				} else if (lineRead.trim().startsWith("//")) {
					s_log.info("Skipping Commented Line");
					continue;
				} else if (lineRead.trim().equalsIgnoreCase("commit")
						|| lineRead.trim().equalsIgnoreCase("commit;")) {
					pstStatemnt.commit();
					foundCommit = true;
					s_log.info("committed to database");
					continue;
				} else if (lineRead.trim().endsWith(";")) {
					// Execute the statement if the end of command is reached,
					// marked by ";" at the end of the line.
					// Strip the ";" at the end before execution.
					lineRead = lineRead.trim();
					sqlStatement = (sqlStatement + lineRead.substring(0, lineRead.length() - 1)).trim();

					// Case-sensitive prefix test: under the MySQL dialect, upper-case CREATE
					// SEQUENCE statements are discarded without running.
					if (sqlStatement.trim().startsWith("CREATE SEQUENCE")
							&& DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
						sqlStatement = "";
						continue;
					}

					try {
						s_log.info("Executing SQL Statement: " + sqlStatement);
						// The keyword is matched in upper case, so "insert" also goes to
						// executeInsert; anything unmatched, such as SELECT, goes to executeQuery.
						if(sqlStatement.toUpperCase().startsWith("INSERT") ) {
							JDBCUtil.executeInsert(sqlStatement);
						} else if( sqlStatement.toUpperCase().startsWith("UPDATE") 
								|| sqlStatement.toUpperCase().startsWith("DELETE")
								|| sqlStatement.toUpperCase().startsWith("CREATE")
								|| sqlStatement.toUpperCase().startsWith("ALTER")
								|| sqlStatement.toUpperCase().startsWith("DROP") ) {
							JDBCUtil.executeUpdate (sqlStatement);
						} else {
							JDBCUtil.executeQuery (sqlStatement);
						}
						sqlStatement = "";
					} catch (RMRuntimeException re) {
						// An exception whose message holds "ORA-01003" after its first character
						// is neither rethrown nor logged.
						if (re.getMessage().indexOf("ORA-01003") <= 0) {
							if (bThrowException) {
								throw re;
							}
							s_log.error(re);
							sqlStatement = "";
						}
					} catch (Exception e) {
						if (bThrowException) {
							throw e;
						}
						s_log.error(e);
						sqlStatement = "";
					} finally {
						// Clears the buffer after every attempt, so a failed statement is never
						// prepended to the next one.
						sqlStatement = "";

					}
				} else {
					sqlStatement += lineRead + "  ";
				}
			}
		} catch (Exception e) {
			if (bThrowException) {
				throw e;
			}
			s_log.error(e);
		} finally {
			// This closing commit runs only when no commit line was seen, and it also runs after a
			// logged failure.
			if (!foundCommit) {
				pstStatemnt.commit();
			}
		}
	}

}
