package com.jalvolio.util;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;

/**
 * Runs a SQL script read from an input stream, one statement per
 * semicolon-terminated line group.
 */
public class RunSQLScript
{

	private static final Logger s_log = Logger.getLogger(RunSQLScript.class
			.getName());

	public RunSQLScript()
	{
	}

	/**
	 * The connection obtained here is used only for autocommit and commit; statements go through
	 * JDBCUtil.
	 */
	public RunSQLScript(InputStream is, boolean throwException)
		throws Exception
	{
		Connection conn = null;

		try
		{
			conn = ConnectionPoolFactory.getInstance().getConnectionPool()
					.getConnection();
			if (conn != null)
			{
				runScriptsFromFile(conn, is, throwException);
			}
		}
		catch (Exception e)
		{
			if (throwException)
			{
				// Only the message is kept; the original cause and stack trace are dropped.
				throw new RuntimeException(e.getMessage());
			}
			else
			{
				s_log.error(e);
			}
		}
		finally
		{
			// conn cleanup
			if (conn != null)
			{
				// Returned in finally so the pool gets the connection back on both success and
				// failure.
				ConnectionPoolFactory.getInstance().getConnectionPool()
						.returnConnection(conn, false);
			}
		}
	}

	public void runScriptsFromFile(Connection con, InputStream is,
			boolean throwException)
		throws Exception
	{
		BufferedReader br = null;
		String line = null;
		boolean commitFound = false;
		String statement = "";
		try
		{
			br = new BufferedReader(new InputStreamReader(is));
			line = null;
		}
		catch (Exception e)
		{
			if (throwException)
			{
				throw e;
			}
			else
			{
				s_log.error(e);
				return;
			}
		}
		try
		{
			con.setAutoCommit(false);
			// A statement ends only at a line ending in ";" after trimming; only that final ";" is
			// dropped, and text after a final line without ";" is never run.
			while ((line = br.readLine()) != null)
			{
				s_log.info("Line read is = " + line);
				if (line.trim().equals(""))
				{
					s_log.info("Skipping Empty Line");
					continue;
				}
				if (line.trim().startsWith("//"))
				{
					s_log.info("Skipping Commented Line");
					continue;
				}
				// A commit line flushes work done so far and suppresses the final commit in
				// finally.
				if ("commit".equalsIgnoreCase(line.trim())
						|| "commit;".equalsIgnoreCase(line.trim()))
				{
					// commit requested by the script
					con.commit();
					s_log.info("committed to database");
					commitFound = true;
				}
				else if (line.trim().endsWith(";"))
				{
					// Add this line to the previous line.
					line = line.trim();
					statement = (statement + line.substring(0, line.length() - 1)).trim();

					// Skip CREATE SEQUENCE for MySQL
					if (statement.startsWith("CREATE SEQUENCE")
							&& DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
					{
						statement = "";
						continue;
					}

					try
					{
						s_log.info("Executing SQL Statement: "
								+ statement);
						// Just use our JDBCUtil to run the statement...
						if (statement.toUpperCase().startsWith("INSERT"))
						{
							JDBCUtil.executeInsert(statement);
						}
						else if (statement.toUpperCase().startsWith("UPDATE")
								|| statement.toUpperCase().startsWith("DELETE")
								|| statement.toUpperCase().startsWith("CREATE")
								|| statement.toUpperCase().startsWith("ALTER")
								|| statement.toUpperCase().startsWith("DROP"))
						{
							JDBCUtil.executeUpdate(statement);
						}
						else
						{
							JDBCUtil.executeQuery(statement);
						}
						statement = "";
					}
					catch (RMRuntimeException re)
					{
						// ORA-01003 is neither thrown nor logged
						if (re.getMessage().indexOf("ORA-01003") > 0)
						{
							// eat it
						}
						else if (throwException)
						{
							throw re;
						}
						else
						{
							s_log.error(re);
						}
						statement = "";
					}
					catch (Exception e)
					{
						if (throwException)
						{
							throw e;
						}
						else
						{
							s_log.error(e);
						}
						statement = "";
					}
					finally
					{
						statement = "";
					}
				}
				else
				{
					statement = statement + line + "  ";
				}
			}
		}
		catch (Exception e)
		{
			if (throwException)
			{
				throw e;
			}
			else
			{
				s_log.error(e);
			}
		}
		finally
		{
			// Runs even after an exception was rethrown, committing whatever had already executed.
			if (!commitFound)
			{
				con.commit(); // the script contained no commit line
			}
		}
	}
}
