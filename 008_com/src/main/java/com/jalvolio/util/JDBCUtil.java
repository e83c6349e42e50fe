/*
 * Runs SQL over JDBC as static helpers and turns checked SQLExceptions into RMRuntimeException for
 * callers. Most entry points come in layers: overloads without a Connection get one from the
 * nested ConnectionProvider, and overloads that take a Connection do the work. ConnectionProvider
 * uses the PersistenceService instance's connection when one is connected, and otherwise borrows
 * from the pool and gives that connection back afterwards. Positional arguments are bound by
 * prepareStatement, which derives SQL types from the argument classes through typeMap when none
 * are given. Column-keyed maps are bound by setValues, which streams values for binary-like
 * columns found by getBlobColumnNames and cached per upper-cased table name. Writes commit unless
 * a PersistenceService instance is connected and in batch mode.
 */
package com.jalvolio.util;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.jdbc.SchemaManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.system.SystemInitializer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JDBCUtil {

	private static final Logger s_log = Logger.getLogger(JDBCUtil.class.getName());
	
	/**
	 * Maps an upper-cased table name to the upper-cased names of its binary-like columns.
	 * getBlobColumnNames fills it lazily while holding the class lock, and nothing in this class
	 * removes or refreshes an entry.
	 */
	private static final Map<String, List<String>> s_blobColumnNamesByTable = new HashMap<String, List<String>>();
	
	public static ResultSet executeQuery(String sql) {
		return executeQuery(sql, null, null);
	}

	/**
	 * Types stay null, so prepareStatement derives each parameter's SQL type from its argument's
	 * runtime class.
	 */
	public static ResultSet executeQuery(String sql, Object... args) {
		return executeQuery(sql, null, args);
	}
	
	/**
	 * The connection is released in finally whether the query succeeds or throws.
	 */
	public static ResultSet executeQuery(String sql, int[] types, Object[] args) {
		ConnectionProvider cp = new ConnectionProvider();
		try {
			return executeQuery(sql, cp.getConnection(), types, args);
		} finally {
			cp.returnConnection();
		}
	}

	public static ResultSet executeQuery(String sql, Connection con) {
		return executeQuery(sql, con, null, null);
	}
	
	public static ResultSet executeQuery(String sql, Connection con, int[] types, Object[] args) {
		Statement stmt = null;
		try {
			// Until SystemInitializer reports that it is initialized, every statement is also
			// printed to standard output, in addition to the debug logging below.
			if (!SystemInitializer.isInitialized()) 
				System.out.println("Executing SQL: "+sql);
			
			if (s_log.isDebugEnabled()) 
				s_log.debug(sql);
			
			ResultSet result = null;
			
			// A plain Statement is used only when both types and args are null. Passing either
			// one, even an empty args array, switches to a PreparedStatement. If types is given
			// while args is null, prepareStatement throws NullPointerException.
			if (types == null && args == null) {
				stmt = con.createStatement();
				result = new ResultSet(stmt.executeQuery(sql));
			} else {
				PreparedStatement pstmt = prepareStatement(con, sql, types, args);
				stmt = pstmt;
				result = new ResultSet(pstmt.executeQuery());
			}
			
			return result;
		} catch (SQLException e) {
			throw new RMRuntimeException(e);
		} finally {
			// The statement is closed on success as well as on failure. A failure to close is only
			// logged, so it cannot replace the query's result or its original exception.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					s_log.error(e);
				}
			}
		}
	}

	public static void executeInsert(String sql) {
		// Only the SQL Server dialect turns identity insert on by default, so explicit values can
		// be written into identity columns there.
		boolean setIdentityInsertOn = DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER;
		executeUpdate(sql, setIdentityInsertOn);
	}

	public static void executeInsert(String sql, boolean setIdentityInsertOn) {
		executeUpdate(sql, setIdentityInsertOn);
	}
	
	public static int executeUpdate(String sql) {
		return executeUpdate(sql, false);
	}
	
	/**
	 * Types stay null and are derived from the arguments, as in the varargs executeQuery.
	 */
	public static int executeUpdate(String sql, Object... args) {
		return executeUpdate(sql, null, args);
	}	
	
	public static int executeUpdate(String sql, int[] types, Object[] args) {
		return executeUpdate(sql, false, types, args);
	}	
	
	public static int executeUpdate(String sql, boolean setIdentityInsertOn) {
		return executeUpdate(sql, setIdentityInsertOn, null, null);
	}

	public static int executeUpdate(String sql, boolean setIdentityInsertOn, int[] types, Object[] args) {
		ConnectionProvider cp = new ConnectionProvider();
		try {
			// The connection is released in finally even if the update throws.
			return executeUpdate(cp.getConnection(), sql, setIdentityInsertOn, types, args);
		} finally {
			cp.returnConnection();
		}
	}
	
	/**
	 * When asked, wraps the statement in set identity_insert on and off. The table name is parsed
	 * from the INSERT text, so sql must contain ' into' followed later by '('; otherwise
	 * RMRuntimeException is thrown before anything runs. A failure of the on or off command is
	 * only logged.
	 */
	public static int executeUpdate(Connection con, String sql, boolean setIdentityInsertOn, int[] types, Object[] args ) {
		try {
			if (setIdentityInsertOn) {
				// For 'insert into Orders (id) values (1)' the parsed table name is 'Orders'.
				String tableName = getTableNameFromInsert(sql);
	            try {
	            	executeUpdate("set identity_insert " + tableName + " on", con);
	            } catch (SQLException e) {
	            	s_log.warn(e.getMessage());
	            	// Ignore
	            }
			}
			
			int numRowsAffected;
			try {
				numRowsAffected = executeUpdate(sql, con, types, args);
			} finally {
				// The off command runs in finally, so identity insert is switched back even when
				// the main statement throws.
				if (setIdentityInsertOn) {
					String tableName = getTableNameFromInsert(sql);
		            try {
		            	executeUpdate("set identity_insert " + tableName + " off", con);
		            } catch (SQLException e) {
		            	s_log.warn(e.getMessage());
		            	// Ignore
		            }	
				}			
			}
			
			// Commits unless a PersistenceService instance is connected and in batch mode. In that
			// case the change stays uncommitted on this connection.
			if (!PersistenceService.isInstanceConnected() || !PersistenceService.isBatchMode()) {
				con.commit();
			}			
			
			return numRowsAffected;
		} catch (SQLException e) {
			// Any SQLException from the statement or the commit is logged together with its SQL
			// and rethrown unchecked. No rollback is done on this path.
			s_log.error("An error occurred executing sql: "+sql, e);
			throw new RMRuntimeException(e);
		}
	}	
	
	public static int[] executeBatchUpdate(List<String> sqls) {
		return executeBatchUpdate(sqls, false);
	}
	
	/**
	 * Sends every statement in one JDBC batch on a single connection and commits once. The result
	 * holds the update counts in list order, as executeBatch returns them. On SQLException it
	 * rolls back, logs and rethrows unchecked.
	 */
	public static int[] executeBatchUpdate(List<String> sqls, boolean setIdentityInsertOn) {
		ConnectionProvider cp = new ConnectionProvider();
		Connection con = null;
		Statement stmt = null;
		try {
			con = cp.getConnection();
			
			// Distinct table names are collected first so that each table gets identity_insert on
			// only once. Every SQL in the list must then be an INSERT containing ' into' and '(',
			// or parsing throws.
			if (setIdentityInsertOn) {
	            HashSet<String> tableNames = new HashSet<String>();
	            for(String updatSQL : sqls) {
	                String tableName = getTableNameFromInsert(updatSQL);
	                tableNames.add(tableName);
	            }
	            for(String tableName : tableNames) {
	                try {
	                	executeUpdate("set identity_insert " + tableName + " on", con);
	                } catch (SQLException e) {
	                	s_log.warn(e.getMessage());
	                	// Ignore
	                }
	            }
			}
            
			stmt = con.createStatement();
			for(String updatSQL : sqls) {
				if (s_log.isDebugEnabled()) {
					s_log.debug(updatSQL);
					System.out.println("Update SQL: "+updatSQL);			
				}
				stmt.addBatch(updatSQL);
			}
			
			int[] result;
			try {
				// The commit sits inside this try, so the identity_insert off commands in finally
				// run after a successful commit as well as after a failure.
				result = stmt.executeBatch();
				con.commit();
			} finally {
				if (setIdentityInsertOn) {
		            HashSet<String> tableNames = new HashSet<String>();
		            for(String updatSQL : sqls) {
		                String tableName = getTableNameFromInsert(updatSQL);
		                tableNames.add(tableName);
		            }
		            for(String tableName : tableNames) {
		                try {
		                	executeUpdate("set identity_insert " + tableName + " off", con);
		                } catch (SQLException e) {
		                	s_log.warn(e.getMessage());
		                	// Ignore
		                }
		            }
				}
			}
			
			return result;
		} catch (SQLException e) {
			if (con != null) {
				try {
					con.rollback();
				} catch (SQLException sqle) {
					s_log.error(sqle);
				}
			}
			s_log.error("An error occurred executing sql: "+sqls, e);
			throw new RMRuntimeException(e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					s_log.error(e);
				}
			}
			// The connection is released after the statement is closed, on every path.
			cp.returnConnection();
		}
	}

	/**
	 * Splits the list into batches of batchSize statements, with one final batch for the rest, and
	 * collects all update counts in order. It always borrows from the pool directly, even when a
	 * PersistenceService instance is connected, and it never sets identity insert. batchSize must
	 * not be zero, because the modulo would throw ArithmeticException.
	 */
	public static Integer[] executeBatchUpdate(List<String> sqls, int batchSize) {
		Connection con = null;
		Statement stmt = null;
		try {
			con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
			stmt = con.createStatement();
			int count = 0;
			List<Integer> listOfArray = new ArrayList<Integer>();
			for(String updatSQL : sqls) {
				if (s_log.isDebugEnabled()) {
					s_log.debug(updatSQL);
				}
				stmt.addBatch(updatSQL);
				// For example, 5 statements with batchSize 2 run a batch after the 2nd and the 4th
				// statement, and the last statement runs in the final batch. That gives 5 counts.
				if (++count % batchSize == 0) {
					int[] tempResult = stmt.executeBatch();
					for (int i = 0; i < tempResult.length; i++){
						listOfArray.add(tempResult[i]);
					}
					stmt.clearBatch();
				}
			}
			
			// Runs whatever is left after the last full batch.
			int[] tempResult = stmt.executeBatch();
			for (int i = 0; i < tempResult.length; i++){
				listOfArray.add(tempResult[i]);
			}
			
			Integer[] result = new Integer[listOfArray.size()];
			result = listOfArray.toArray(result);
			// The commit comes only after all batches have run. Unless the connection is in
			// auto-commit mode, a failure in a later batch therefore also rolls back the earlier
			// ones.
			con.commit();
			return result;
		} catch (SQLException e) {
			if (con != null) {
				try {
					con.rollback();
				} catch (SQLException sqle) {
					s_log.error(sqle);
				}
			}
			s_log.error("An error occurred executing sql: "+sqls, e);
			throw new RMRuntimeException(e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					s_log.error(e);
				}
			}
			if (con != null) {
				ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
			}
		}
	}
	
	public static int[] executeBatchUpdate(String sql) {
		return executeBatchUpdate(sql, false);
	}	

	/**
	 * Splits the script on every ';' and sends the pieces as one batch, so no single statement may
	 * contain a ';' of its own. String.split drops trailing empty strings, so a final ';' adds no
	 * empty statement. Identity handling, commit, rollback and release follow the list-based
	 * variant.
	 */
	public static int[] executeBatchUpdate(String sql, boolean setIdentityInsertOn) {
		
		ConnectionProvider cp = new ConnectionProvider();
		Connection con = null;
		Statement stmt = null;
		try {
			con = cp.getConnection();
			String[] sqls = sql.split(";");
			
			if (setIdentityInsertOn) {
	            HashSet<String> tableNames = new HashSet<String>();
	            for(String updatSQL : sqls) {
	                String tableName = getTableNameFromInsert(updatSQL);
	                tableNames.add(tableName);
	            }
	            for(String tableName : tableNames) {
	                try {
	                	executeUpdate("set identity_insert " + tableName + " on", con);
	                } catch (SQLException e) {
	                	s_log.warn(e.getMessage());
	                	// Ignore
	                }
	            }
			}
			
			stmt = con.createStatement();
			for(String updatSQL : sqls) {
				if (s_log.isDebugEnabled()) {
					s_log.debug(updatSQL);
				}
				stmt.addBatch(updatSQL);
			}
			
			int[] result;
			try {
				result = stmt.executeBatch();
				con.commit();
			} finally {
				if (setIdentityInsertOn) {
		            HashSet<String> tableNames = new HashSet<String>();
		            for(String updatSQL : sqls) {
		                String tableName = getTableNameFromInsert(updatSQL);
		                tableNames.add(tableName);
		            }
		            for(String tableName : tableNames) {
		                try {
		                	executeUpdate("set identity_insert " + tableName + " off", con);
		                } catch (SQLException e) {
		                	s_log.warn(e.getMessage());
		                	// Ignore
		                }
		            }
				}
			}
			
			return result;
		} catch (SQLException e) {
			if (con != null) {
				try {
					con.rollback();
				} catch (SQLException sqle) {
					s_log.error(sqle);
				}
			}
			s_log.error("An error occurred executing sql: "+sql);
			throw new RMRuntimeException(e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					s_log.error(e);
				}
			}
			cp.returnConnection();
		}
	}

    /**
     * Returns the text between the first ' into' and the next '(' after it, trimmed, in its
     * original case. The space before INTO is required. Example: in 'INSERT INTO dbo.Items (a)
     * VALUES (1)', ' into' is found at 6 and '(' at 22. substring(11, 22) gives ' dbo.Items ',
     * which trims to 'dbo.Items'.
     */
    private static String getTableNameFromInsert(String sql) {
        String lc = sql.toLowerCase();
        int index1 = lc.indexOf(" into");
        if(index1 == -1) {
            throw new RMRuntimeException("Couldn't find ' into' within '" + sql +"'!");
        }
        int index2 = lc.indexOf("(", index1);
        if(index2 == -1) {
            throw new RMRuntimeException("Couldn't find '(' within '" + sql +"'!");
        }
        return sql.substring(index1+5, index2).trim();
    }	
	
	public static int executeUpdate(String sql, Connection con) throws SQLException {
		return executeUpdate(sql, con, null, null);
	}
	
	/**
	 * Chooses how to run the SQL by its prefix. Text starting with 'exec' goes to
	 * executeStoredProcedure, text starting with 'call ' after trimming runs as a
	 * CallableStatement, and anything else runs as an update. Both procedure paths return 0, since
	 * no update count is read. SQLExceptions reach the caller; only a failure to close is logged.
	 */
	public static int executeUpdate(String sql, Connection con, int[] types, Object[] args) throws SQLException {
		Statement stmt = null;
		int result = 0;
		try {
			if (!SystemInitializer.isInitialized()) {
				System.out.println("Executing SQL: "+sql);
			}
			
			if (s_log.isDebugEnabled()) 
				s_log.debug(sql);

			// The exec check uses the untrimmed text, so leading whitespace sends such SQL to the
			// other branches.
			if (sql.toLowerCase().startsWith("exec")) {
				executeStoredProcedure(con, sql);
			} else if (sql.trim().toLowerCase().startsWith("call ")) {
				stmt = con.prepareCall(sql);
				((CallableStatement)stmt).execute();
			} else {
				if (types == null && args == null) {
					stmt = con.createStatement();
					result = stmt.executeUpdate(sql);
				} else {
					PreparedStatement pstmt = prepareStatement(con, sql, types, args);
					stmt = pstmt;
					result = pstmt.executeUpdate();
				}
			}			
			return result;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					s_log.error(e);
				}
			}
		}
	}

	// SQL types by object
	private static final Map<Class<?>, Integer> typeMap = new HashMap<Class<?>, Integer>();
	static {
		// Lookups use the exact runtime class, not instanceof. A value whose class only implements
		// an interface key here (Array, Blob, Clob, RowId, SQLXML), or only extends Reader, finds
		// no entry, and deriveTypes gives it OTHER. Timestamp and java.sql.Date match because each
		// has its own entry.
		typeMap.put(Array.class, 	Types.ARRAY);
		// BigDecimal is tagged BIGINT because the BIGINT branch of prepareStatement binds the
		// value with setBigDecimal.
		typeMap.put(BigDecimal.class, 	Types.BIGINT);
		typeMap.put(Boolean.class, 	Types.BOOLEAN);
		typeMap.put(Blob.class, 	Types.BLOB);
		typeMap.put(Byte.class, 	Types.TINYINT);
		typeMap.put(byte[].class, 	Types.BLOB);
		typeMap.put(Character.class, Types.CHAR);
		typeMap.put(Clob.class, 	Types.CLOB);
		typeMap.put(Date.class, 	Types.DATE);
		typeMap.put(java.sql.Date.class, 	Types.DATE);
		typeMap.put(Double.class, 	Types.DOUBLE);
		typeMap.put(Float.class, 	Types.FLOAT);
		typeMap.put(Integer.class, 	Types.INTEGER);
		// Long and Short are tagged NUMERIC, and the NUMERIC branch binds by the runtime class
		// with setLong or setShort.
		typeMap.put(Long.class, 	Types.NUMERIC);
		typeMap.put(Reader.class, 	Types.CLOB);
		typeMap.put(RowId.class, 	Types.ROWID);
		typeMap.put(Short.class, 	Types.NUMERIC);
		typeMap.put(SQLXML.class, 	Types.SQLXML);
		typeMap.put(String.class, 	Types.VARCHAR);
		typeMap.put(Time.class, 	Types.TIME);
		typeMap.put(Timestamp.class,Types.TIMESTAMP);
		typeMap.put(URL.class,		Types.DATALINK);
		// A null argument is looked up as Object.class, so it gets OTHER and is later bound with
		// setObject(i, null).
		typeMap.put(Object.class, 	Types.OTHER);
	}
	
	/**
	 * Returns one SQL type per argument. An Object[] argument without an entry takes the type of
	 * its first element. For example, {timestamp, calendar} becomes TIMESTAMP, which
	 * prepareStatement binds with the calendar. An empty array, or one whose first element is
	 * null, gets OTHER.
	 */
	private static int[] deriveTypes(Object[] args) {
		// array of SQL types
		int[] types = new int[args.length];
		
		// find the SQL type for each value in the array
		for (int i = 0; i < args.length; i++) {
			Object value = args[i];
			Class<?> clazz = (value != null) ? value.getClass() : Object.class;
			// get the SQL type from the map
			Integer type = typeMap.get(clazz);
			
			// if it wasn't in the map and the value is an array,
			// then get the first value
			if (type == null) {
				// This also holds for arrays with a more specific element type, such as String[],
				// since they are instances of Object[].
				if (value instanceof Object[]) {
					// get first value in array
					Object[] tmp = (Object[]) value;
					if (tmp.length >= 1) {
						value = tmp[0];
						// get the type from the map
						type = value == null ? null : typeMap.get(value.getClass());
					}
				}
				// still doesn't have a type
				if (type == null) 
					
					type = Types.OTHER;
			}
			
			// put the type in the types array
			types[i] = type;
		}
		
		return types;
	}
	
	/**
	 * Returns null for an empty or null value set without preparing anything. Types come only from
	 * the first row and are reused for every later row, so each row must match them. The statement
	 * is closed before it returns.
	 */
	public static int[] executeBatch(Connection conn, String sql, Collection<Object[]> valueSet) throws SQLException {
		
		if (valueSet == null || valueSet.size() == 0) 
			return null;
		
		PreparedStatement ps = conn.prepareStatement(sql);
		try {
		
		int[] types = null;
		for (Object[] values : valueSet) {
			if (types == null) {
				// Example: if the first row {1, "a"} gives INTEGER and VARCHAR, a later row with
				// null in the first slot reaches the Integer unboxing in setInt and throws
				// NullPointerException.
				types = deriveTypes(values);
			}
			prepareStatement(ps, types, values, true);
		}
		return ps.executeBatch();
		} finally {
			try {
				ps.close();
			} catch (SQLException e) {
				s_log.error(e);
			}
		}
	}
	
	/**
	 * Binds the arguments without adding them to a batch. The caller owns the returned statement
	 * and must close it, as the executeQuery and executeUpdate overloads here do.
	 */
	public static PreparedStatement prepareStatement(Connection con, 
											  String sql, 
											  int[] types, 
											  Object[] args) throws SQLException {
		
		return prepareStatement(con.prepareStatement(sql), types, args, false); 

	}
	
	/**
	 * Binds each argument at its 1-based position according to types[i], and adds the parameter
	 * set to the batch when isBatch is true. Branches that unbox, such as BOOLEAN, INTEGER and
	 * DOUBLE, throw NullPointerException on a null value. VARCHAR passes null on to setString, and
	 * OTHER passes it on to setObject.
	 */
	public static PreparedStatement prepareStatement( PreparedStatement pstmt,
												      int[] types, 
												      Object[] args, 
												      boolean isBatch) throws SQLException {
	if(args == null)
			throw new NullPointerException("args may not be null");
		
//		if we don't pass types, derive them ourselves
		if(types == null)
			types = deriveTypes(args);
		
		// The check runs before any parameter is bound, so a length mismatch leaves the statement
		// untouched.
		if (types.length != args.length)
			throw new SQLException("Number of types does not equal number of args.");
		
		// i is advanced while reading the arg, so it is the 1-based parameter index below
		for (int i = 0; i < types.length; ) {
			int type = types[i];
			// For args {5, "x"}, the first pass binds 5 at index 1 and the second binds "x" at
			// index 2.
			Object o = args[i++];
			switch(type) {
				case Types.BIT:
				case Types.BOOLEAN: 	pstmt.setBoolean(i, (Boolean)o);	break;
				case Types.TINYINT: 	pstmt.setByte(i, 	(Byte)o);		break;
				case Types.SMALLINT: 	pstmt.setShort(i, 	(Short)o);		break;
				case Types.INTEGER: 	pstmt.setInt(i, 	(Integer)o);	break;
				case Types.BIGINT:		pstmt.setBigDecimal(i, (BigDecimal)o);	break;
				case Types.REAL:
				case Types.FLOAT:		pstmt.setFloat(i, 	(Float)o);		break; // note that setFloat is actually JDBC Type REAL not FLOAT.
				case Types.DOUBLE:		pstmt.setDouble(i, 	(Double)o);		break;	
				// Any object is turned into its string form: the Character 'a' becomes "a", and
				// the string "ab" throws.
				case Types.CHAR: 		{
											String c = (o == null) ? null : o.toString();
											if (c != null && c.length() != 1) 
												throw new SQLException("CHAR must be null or one character in length.");
											pstmt.setString(i, 	c);	
											break;
										}
				case Types.VARCHAR: 	pstmt.setString(i, 	(String)o);		break;
				case Types.LONGVARCHAR: pstmt.setString(i, 	(String)o);		break;
				case Types.BINARY: 		pstmt.setBinaryStream(i, (InputStream)o); 		break;		
				// A value that is neither byte[] nor InputStream, including null, binds nothing at
				// this index.
				case Types.VARBINARY: 	if (o instanceof byte[]) {
											pstmt.setBytes(i, (byte[])o);
										} else if (o instanceof InputStream) {
											pstmt.setBinaryStream(i, (InputStream)o);
										}
										break;
				case Types.LONGVARBINARY: pstmt.setBytes(i, (byte[])o);		break;
				// Binds by runtime class. A String goes through new BigDecimal, so "12.50" binds
				// 12.50 and a non-numeric string throws NumberFormatException. Null, or any class
				// not listed, binds nothing.
				case Types.NUMERIC:
				case Types.DECIMAL: 	
					BigDecimal bd = null;
					if (o instanceof BigDecimal) {
						bd = (BigDecimal) o;
					} else if (o instanceof Integer) {
						pstmt.setInt(i, (Integer)o);
					} else if (o instanceof Long) {
						pstmt.setLong(i, (Long)o);
					} else if (o instanceof Double) {
						pstmt.setDouble(i, (Double)o);
					} else if (o instanceof Float) {
						pstmt.setFloat(i, (Float)o);
					} else if (o instanceof Short) {
						pstmt.setShort(i, (Short)o);
					} else if (o instanceof String) {
						bd = new BigDecimal((String)o);
					}
					if (bd != null) {
						pstmt.setBigDecimal(i, bd);
					}
					break;
			    case Types.DATE: 
					
					// java.sql.Date is checked first because it extends java.util.Date, so such
					// values are not wrapped again. Any other Date is converted through its epoch
					// millis. An array must be exactly {java.sql.Date, Calendar}. Any other value,
					// including null, binds nothing.
					if (o instanceof java.sql.Date) {
						pstmt.setDate(i, (java.sql.Date)o);
			    	} else if (o instanceof Date) {
				    	java.sql.Date d = new java.sql.Date(((Date)o).getTime());
			    		pstmt.setDate(i, d);
			    	} else if (o instanceof Object[]) { 
				    	Object[] tmp = (Object[])o;
				    	if (tmp.length == 2) {
				    		java.sql.Date d = (java.sql.Date)tmp[0];
				    		Calendar c = (Calendar)tmp[1];
				    		pstmt.setDate(i, d, c);
				    	} else {
				    		throw new SQLException("Object for DATE type must be a java.sql.Date or Array containing " +
				    				"a java.sql.Date and Calendar.");
				    	}
				    }
			    	break;
			    // Accepts a Time or a {Time, Calendar} pair. Any other value, including null,
			    // binds nothing.
			    case Types.TIME: 			if (o instanceof Time) { 
			    								pstmt.setTime(i, (Time)o);
			    							} else if (o instanceof Object[]) {
			   								    Object[] tmp = (Object[])o;
			   								    if (tmp.length == 2) {
			   								    	Time time = (Time)tmp[0];
			   								    	Calendar cal = (Calendar)tmp[1];
				    								pstmt.setTime(i, time, cal);		
			    								} else {
			    									throw new SQLException("Incorrect number of arguments for " +
			    											"TIME SQL type.  Must be a Time or an array containing " +
			    											"a Time and Calendar.");
			    								}
			    							}
			    							break;
			   case Types.ARRAY: 		pstmt.setArray(i, (Array)o);		break;
			   // Accepts a Timestamp or a {Timestamp, Calendar} pair. Any other value, including
			   // null, binds nothing.
			   case Types.TIMESTAMP: 	if (o instanceof Timestamp) {
				   								pstmt.setTimestamp(i, (Timestamp)o);
				   							} else if (o instanceof Object[]) {
				   								Object[] tmp = (Object[])o;
				   								if (tmp.length == 2) {
				   									Timestamp time = (Timestamp)tmp[0];
				   									Calendar cal = (Calendar)tmp[1];
				   									pstmt.setTimestamp(i, time, cal);
				   								} else {
				   									throw new SQLException("Incorrect number of arguments for " +
				   											"TIMESTAMP SQL type.  Must be a Timestamp or an array containing " +
			    											"a Timestamp and Calendar.");
				   								}
				   							}
				   							break;
			   // The argument here is not data but the SQL type to report: an Integer such as
			   // Types.VARCHAR, or {Integer, typeName} for a named type. Null throws.
			   case Types.NULL:			if (o instanceof Integer) {
				   								pstmt.setNull(i, (Integer)o);
				   							} else if (o instanceof Object[]) {
				   								Object[] tmp = (Object[])o;
				   								if (tmp.length == 2) {
				   									Integer sqlType = (Integer)tmp[0];
				   									String typeName = (String)tmp[1];
				   									pstmt.setNull(i, sqlType, typeName);
				   								} else {
				   									throw new SQLException("Incorrect number of arguments for " +
				   											"NULL SQL type.  Must be a single Integer or array containing " +
				   											"an Integer and String.");
				   								}
				   							} else {
				   								throw new SQLException("Object for NULL type must be an Integer or an array " +
				   										"containing an Integer and a String.");
				   							}
				   							break;
			   // An array of size 2 or 3 is read as {value, targetSqlType} or {value,
			   // targetSqlType, scaleOrLength}. With derived types this works only when the
			   // wrapped value's class has no typeMap entry, as in {someObject, Types.INTEGER}.
			   // Any other value, including null, goes to setObject unchanged.
			   case Types.OTHER:		if (o instanceof Object[]) {
				   							Object[] tmp = (Object[])o;
				   							if (tmp.length == 2) {
				   								pstmt.setObject(i, tmp[0], (Integer)tmp[1]);
				   							} else if (tmp.length == 3) {
				   								pstmt.setObject(i, tmp[0], (Integer)tmp[1], (Integer)tmp[2]);
				   							} else {
				   								throw new SQLException("Incorrect number of arguments for OTHER " +
				   										"SQL type.  Must be a single Object or " +
				   										"array of size 2 or 3.");
				   							}
				   						} else {
				   							pstmt.setObject(i, o);
				   						}
										break;
			   case Types.JAVA_OBJECT: 	throw new SQLException("JAVA_OBJECT is unsupported.");
			   case Types.STRUCT:		throw new SQLException("STRUCT is unsupported.");
			   // A byte[] is wrapped in a ByteArrayInputStream, and an array must be {InputStream,
			   // Long length}. A null value falls to the last branch, where o.getClass() throws
			   // NullPointerException.
			   case Types.BLOB:			if (o instanceof byte[]) {
				   							ByteArrayInputStream in = new ByteArrayInputStream((byte[])o);
				   							pstmt.setBlob(i, (InputStream)in);
				   						} else if (o instanceof InputStream) {
				   							pstmt.setBlob(i, (InputStream)o);
				   						} else if (o instanceof Blob) {
				   							pstmt.setBlob(i, (Blob)o);
				   						} else if (o instanceof Object[]) {
				   							Object[] tmp = (Object[])o;
				   							if (tmp.length == 2) {
				   								InputStream in = (InputStream)tmp[0];
					   							Long length = (Long)tmp[1];
					   							pstmt.setBlob(i, in, length.longValue());
				   							} else {
				   								// i is the 1-based parameter index here, whereas the
				   								// default branch reports the zero-based array
				   								// position as i-1.
				   								throw new SQLException("Incorrect number of arguments " +
				   										"for setting BLOB at index [" + i + "]." +
				   										"  Only a 2 element array with InputStream " +
				   										"and length is supported.");
				   							}
				   						} else {
				   							throw new SQLException("Unsupported type for BLOB: [" +
				   									o.getClass().getCanonicalName() + "]");
				   						}
										break;
			   // Accepts a Reader, a Clob, or a {Reader, Long length} pair. A null value reaches
			   // o.getClass() in the last branch and throws NullPointerException.
			   case Types.CLOB:			if (o instanceof Reader) {
				   							pstmt.setClob(i, (Reader)o);
				   						} else if (o instanceof Clob) {
				   							pstmt.setClob(i, (Clob)o);
				   						} else if (o instanceof Object[]) {
				   							Object[] tmp = (Object[])o;
				   							if (tmp.length == 2) {
				   								Reader in = (Reader)tmp[0];
					   							Long length = (Long)tmp[1];
					   							pstmt.setClob(i, in, length.longValue());
				   							} else {
				   								throw new SQLException("Incorrect number of arguments for " +
				   										"setting CLOB at index [" + i + "]." +
				   										"  Only a 2 element array with Reader " +
				   										"and length is supported.");
				   							}
				   						} else {
				   							throw new SQLException("Unsupported type for CLOB: [" +
				   									o.getClass().getCanonicalName() + "]");
				   						}
										break;
			   case Types.REF:			pstmt.setRef(i, (Ref)o);			break;
			   case Types.DATALINK: 	pstmt.setURL(i, (URL)o);			break;		
			   case Types.ROWID: 		pstmt.setRowId(i, (RowId)o);		break;		
			   case Types.SQLXML: 		pstmt.setSQLXML(i, (SQLXML)o);		break;		
			   // All three national character types are bound with setNString.
			   case Types.NCHAR: 
			   case Types.NVARCHAR: 	
			   case Types.LONGNVARCHAR: pstmt.setNString(i, (String)o);				break;
			   // Accepts a Reader, an NClob, or a {Reader, Long length} pair. A null value reaches
			   // o.getClass() and throws NullPointerException.
			   case Types.NCLOB: 		if (o instanceof Reader) {
				   							pstmt.setNClob(i, (Reader)o);
				   						} else if (o instanceof NClob) {
				   							pstmt.setNClob(i, (NClob)o);
				   						} else if (o instanceof Object[]) {
				   							Object[] tmp = (Object[])o;
				   							if (tmp.length == 2) {
				   								Reader in = (Reader)tmp[0];
					   							Long length = (Long)tmp[1];
					   							pstmt.setNClob(i, in, length.longValue());
				   							} else {
				   								throw new SQLException("Incorrect number of arguments for " +
				   										"setting NCLOB at index [" + i + "]." +
				   										"  Only a 2 element array with Reader " +
				   										"and length is supported.");
				   							}
				   						} else {
				   							throw new SQLException("Unsupported type for NCLOB: [" +
				   									o.getClass().getCanonicalName() + "]");
				   						}
			   							break;
      default: 					throw new SQLException("Unsupported type [" + type + "] at index [" + (i-1) + "]");
			   
			}
		}
			
		// The set is added only after every parameter is bound, so a failure on any parameter adds
		// nothing to the batch for this row.
		if (isBatch)
			pstmt.addBatch();
		
		return pstmt;
	}	
	
	/**
	 * Drops the first word, takes the rest as the procedure text and requires a '(' and a later
	 * ')' in it. The text is then sent unchanged inside JDBC call escape braces. Example: 'exec
	 * updateTotals(42)' becomes '{call updateTotals(42)}'. Text after the ')' is kept too, since
	 * only the presence of ')' is checked.
	 */
	private static void executeStoredProcedure(Connection con, String sql) throws SQLException {
		sql = sql.trim();
		int index = sql.indexOf(" ");
		if (index == -1) {
			throw new SQLException("Expecting a space after exec: "+sql);
		}
		String procedure = sql.substring(index).trim();
		int index1 = procedure.indexOf("(");
		if (index1 == -1) {
			throw new SQLException("Expecting a ( after procedure name: "+sql);
		}
		int index2 = procedure.indexOf(")", index1);
		if (index2 == -1) {
			throw new SQLException("Expecting a ) after procedure name: "+sql);
		}
		
		long t0 = System.currentTimeMillis();		
		s_log.debug("Executing stored procedure: "+procedure);					
		CallableStatement stmt = con.prepareCall("{call " + procedure + "}");
		try {
			stmt.execute();
			long t1 = System.currentTimeMillis();
			s_log.debug("Executed stored procedure in "+(t1-t0)+"ms");
		} finally {
			// A failure to close is ignored without logging.
			try { stmt.close(); } catch (SQLException e) {}
		}		
	}

	/**
	 * Builds 'UPDATE t SET c1 = ?, ... WHERE w1 = ? AND ...' from the maps' key order and binds
	 * through setValues in the same order. SET values take parameters 1 to n, and WHERE values
	 * start at n+1. Example: set {A=1, B=2} and where {ID=7} give 'UPDATE T SET A = ?, B = ? WHERE
	 * ID = ?', with 7 at index 3. The where map must be non-empty, because ' WHERE ' is always
	 * appended. No commit is issued here.
	 */
	public static int executeUpdate(String tableName, HashMap<String, Object> setValuesByColumn, HashMap<String, Object> whereValuesByColumn) {
		ConnectionProvider cp = new ConnectionProvider();
		PreparedStatement stmt = null;
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("UPDATE ");
			sql.append(tableName);
			sql.append(" SET ");
			// The key order is read here and again in setValues, so neither map may change in
			// between.
			Iterator<String> columnNames = setValuesByColumn.keySet().iterator();
			int index = 0;
			while(columnNames.hasNext()) {
				if (index>0) sql.append(", ");
				String columnName = columnNames.next();
				sql.append(columnName);
				sql.append(" = ?");
				index++;
			}
			sql.append(" WHERE ");
			columnNames = whereValuesByColumn.keySet().iterator();
			index = 0;
			while(columnNames.hasNext()) {
				if (index>0) sql.append(" AND ");
				String columnName = columnNames.next();
				sql.append(columnName);
				sql.append(" = ?");
				index++;
			}
			
			if (s_log.isDebugEnabled()) {
				if (s_log.isDebugEnabled()) s_log.debug(sql.toString());
				if (s_log.isDebugEnabled()) s_log.debug("set: "+setValuesByColumn);
				if (s_log.isDebugEnabled()) s_log.debug("where: "+whereValuesByColumn);
			}
			
			// Binary columns are looked up before the statement's connection is taken.
			// getBlobColumnNames gets its own connection through a separate ConnectionProvider.
			List<String> blobColumnNames = getBlobColumnNames(tableName);

			stmt = cp.getConnection().prepareStatement(sql.toString());
			setValues(stmt, setValuesByColumn, 1, blobColumnNames);
			setValues(stmt, whereValuesByColumn, setValuesByColumn.size() + 1, blobColumnNames);
			
			return stmt.executeUpdate();
		} catch (Exception e) {
			throw new RMRuntimeException(e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					s_log.error(e);
				}
			}
			cp.returnConnection();
		}
	}	
	
	public static void executeInsert(String tableName, Map<String, Object> valuesByColumn) {
		ConnectionProvider cp = new ConnectionProvider();
		try {
			executeInsert(cp.getConnection(), tableName, valuesByColumn);
		} finally {
			cp.returnConnection();
		}
	}

	/**
	 * Adds each map as a batched row and runs the batches only after every row is added, then
	 * commits unless PersistenceService batch mode is active. An empty collection returns without
	 * doing anything. Without hasIdenticalColumns, each row gets its own INSERT text, and rows
	 * with the same text share one cached statement. With it set, every row is bound against the
	 * first row's SQL. Key checks start from the second row's keys, and a mismatch raises an
	 * IllegalArgumentException wrapped in RMRuntimeException.
	 */
	public static void executeInserts(Connection conn, String tableName, Collection<Map<String, Object>> valuesByColumnMaps, boolean hasIdenticalColumns) {
		
		if (valuesByColumnMaps.size() == 0)
			return;
		
		Map<String, PreparedStatement> psMap = new HashMap<String, PreparedStatement>();
		String sql = null;
		String[] columnNames = null;
		
		List<String> blobColumnNames = getBlobColumnNames(tableName);
		
		try {
			for (Map<String, Object> entry : valuesByColumnMaps) {

				Set<String> keySet = entry.keySet();
				
				if (hasIdenticalColumns && sql != null) {
					
					// record the column names once, then require later entries to match them
					if (columnNames != null) {
						if (keySet.size() != columnNames.length)
							throw new IllegalArgumentException("Column count mismatch with hasIdenticalColumns set to true");
						
						// The key arrays are compared in order, so the same columns in a different
						// iteration order also count as a mismatch.
						if (!Arrays.equals(columnNames, keySet.toArray((new String[keySet.size()]))))
							throw new IllegalArgumentException("Column name mismatch with hasIdenticalColumns set to true");
					} else {
						columnNames = keySet.toArray((new String[keySet.size()]));
					}
				} else {
					sql = generateInsertSQL(tableName, keySet);
				}
				
				// Statements are cached by their SQL text, so rows with different key sets end up
				// in separate batches.
				PreparedStatement stmt = psMap.get(sql);
				
				if (stmt == null) {
					psMap.put(sql, stmt = conn.prepareStatement(sql));
				}
				
				setValues(stmt, entry, 1, blobColumnNames);
				stmt.addBatch();
				
			}
			
			// The batches run in HashMap value order, which is not tied to the row order.
			for (PreparedStatement stmt : psMap.values()) {
				stmt.executeBatch();
			}
			
			if (!PersistenceService.isInstanceConnected() || !PersistenceService.isBatchMode()) {
				conn.commit();
			}
		} catch (Exception e) {
			throw new RMRuntimeException(e);
		} finally {
			// Every statement that was prepared is closed, even after a failure.
			for (PreparedStatement stmt : psMap.values()) {
				try {
					stmt.close();
				} catch (SQLException e) {
					s_log.error(e);
				}
			}
		}
	}
	
	/**
	 * The column list and the placeholders follow the set's iteration order, which setValues
	 * reuses when binding. Example: keys {ID, NAME} give 'INSERT INTO T(ID, NAME) VALUES (?, ?)'.
	 */
	private static String generateInsertSQL(String tableName, Set<String> columnNames) {
		
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO ");
		sql.append(tableName);
		sql.append("(");
		int index = 0;
		for (String columnName : columnNames) {
			if (index>0) sql.append(", ");
			sql.append(columnName);
			index++;
		}
		sql.append(") VALUES (");
		int numColumns = columnNames.size();
		for (int i = 0; i < numColumns; i++) {
			if (i > 0) 	sql.append(", ");
			sql.append("?");
		}
		sql.append(")");
		
		if (s_log.isDebugEnabled()) {
			if (s_log.isDebugEnabled()) s_log.debug(sql.toString());
			if (s_log.isDebugEnabled()) s_log.debug(columnNames);
		}
		
		return sql.toString();
		
	}

	/**
	 * generateInsertSQL and setValues both walk valuesByColumn.keySet(), so placeholder k matches
	 * the k-th key as long as the map is unchanged in between.
	 */
	public static void executeInsert(Connection conn, String tableName, Map<String, Object> valuesByColumn) {
		
		PreparedStatement stmt = null;
		try {
			
			stmt = conn.prepareStatement(generateInsertSQL(tableName, valuesByColumn.keySet()));
			List<String> blobColumnNames = getBlobColumnNames(tableName);
			setValues(stmt, valuesByColumn, 1, blobColumnNames);
			stmt.executeUpdate();

			if (!PersistenceService.isInstanceConnected() || !PersistenceService.isBatchMode()) {
				conn.commit();
			}
		} catch (Exception e) {
			throw new RMRuntimeException(e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					s_log.error(e);
				}
			}
		}
	}
	
	/**
	 * Takes the column list from the first record only, while setValues binds every record by its
	 * own key order. Each record therefore needs the same keys in the same iteration order as the
	 * first. An empty list returns at once. No identity insert or commit is done here.
	 */
	public static void executeBatchInsert(String tableName, List<HashMap<String, Object>> records) {
		if (records.isEmpty()) 
			return;
		
		ConnectionProvider cp = new ConnectionProvider();
		PreparedStatement stmt = null;
		HashMap<String, Object> valuesByColumn = records.get(0);
		try {
			StringBuffer sql = new StringBuffer();
			
			sql.append("INSERT INTO ");
			sql.append(tableName);
			sql.append("(");
			Iterator<String> columnNames = valuesByColumn.keySet().iterator();
			int index = 0;
			while(columnNames.hasNext()) {
				if (index>0) sql.append(", ");
				String columnName = columnNames.next();
				sql.append(columnName);
				index++;
			}
			sql.append(") VALUES (");
			int numColumns = valuesByColumn.size();
			for (int i = 0; i < numColumns; i++) {
				if (i > 0) 	sql.append(", ");
				sql.append("?");
			}
			sql.append(")");
			
			List<String> blobColumnNames = getBlobColumnNames(tableName);
			stmt = cp.getConnection().prepareStatement(sql.toString());
			
			for (int idx = 0; idx < records.size(); idx++ ) {
				if (s_log.isDebugEnabled()) {
					s_log.debug(sql.toString());
					s_log.debug(valuesByColumn);
				}
				setValues(stmt, records.get(idx), 1, blobColumnNames);
				stmt.addBatch();
			}
			stmt.executeBatch();
			
		} catch (Exception e) {
			throw new RMRuntimeException(e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					s_log.error(e);
				}
			}
			cp.returnConnection();
		}		
	}

	/**
	 * Binds map values at consecutive indexes from startingIndex, in key iteration order. A String
	 * that is blank after trimming is bound as a NULL VARCHAR, while a non-blank String is bound
	 * untrimmed. Timestamp and java.sql.Date are tested before java.util.Date, since both extend
	 * it. Any other Date is bound as a Timestamp, which keeps its time of day.
	 */
	private static void setValues(PreparedStatement stmt, Map<String, Object> values, int startingIndex, List<String> blobColumnNames) throws SQLException {
		Iterator<String> columnNames = values.keySet().iterator();
		int parameterIndex = startingIndex;
		
		while(columnNames.hasNext()) {
			String columnName = columnNames.next();
			Object value = values.get(columnName);

			if (value == null) {
				stmt.setObject(parameterIndex, null);
			} else if (blobColumnNames.contains(columnName.toUpperCase())) {
				byte[] bytes = value instanceof byte[]? (byte[])value : Utility.serialize(value);
				ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
				stmt.setBinaryStream(parameterIndex, bais, bytes.length);
			} else if (value instanceof Integer) {
				stmt.setInt(parameterIndex, (Integer)value);
			} else if (value instanceof String) {
				String s = value.toString().trim();
				if (s.length() == 0) 	stmt.setNull(parameterIndex, Types.VARCHAR);
				else					stmt.setString(parameterIndex, (String)value);	
			} else if (value instanceof Short) {
				stmt.setShort(parameterIndex, (Short) value);
			} else if (value instanceof Long) {
				stmt.setLong(parameterIndex, (Long) value);
			} else if (value instanceof Double) {
				stmt.setDouble(parameterIndex, (Double) value);
			} else if (value instanceof Float) {
				stmt.setFloat(parameterIndex, (Float)value);
			} else if (value instanceof BigDecimal) {
				stmt.setBigDecimal(parameterIndex, (BigDecimal)value);
			} else if (value instanceof Timestamp) {
				stmt.setTimestamp(parameterIndex, (Timestamp)value);
			} else if (value instanceof java.sql.Date) {
				stmt.setDate(parameterIndex, (java.sql.Date)value);
			} else if (value instanceof Date) {
				stmt.setTimestamp(parameterIndex, new Timestamp(((Date)value).getTime()));
			} else {
				// covers Clob and Blob
				stmt.setObject(parameterIndex, value); 
			} 
			parameterIndex++;
		}
	}

	public static int executeCount(String sql) {
		ConnectionProvider cp = new ConnectionProvider();
		try {
			return executeCount(sql, cp.getConnection());
		} finally {
			cp.returnConnection();
		}
	}	
	
	public static int executeCount(String sql, int[] types, Object[] args) {
		ConnectionProvider cp = new ConnectionProvider();
		try {
			return executeCount(sql, cp.getConnection(), types, args);
		} finally {
			cp.returnConnection();
		}
	}
	
	public static int executeCount(String sql, Connection con) {
		return executeCount(sql, con, null, null);
	}
	
	/**
	 * Expects exactly one row and returns that row's first column as an int, for example the
	 * single value of 'select count(*) from T'. Zero rows or more than one row throws
	 * RMRuntimeException without a message.
	 */
	public static int executeCount(String sql, Connection con, int[] types, Object[] args) {
		
		ResultSet rs = executeQuery(sql, con, types, args);
		if (rs.getRowCount() == 0) {
			throw new RMRuntimeException();
		}
		if (rs.getRowCount() > 1) {
			throw new RMRuntimeException();
		}
		Row row = rs.getRow(0);
		return row.getInt(0);
		
	}
	
	/**
	 * Holds at most one connection for a single call. getConnection caches the connection it gets,
	 * so repeated calls return the same one. returnConnection gives back only pool connections,
	 * and it clears the field on every path. A second call is therefore a no-op, and the provider
	 * can fetch again afterwards.
	 */
	private static class ConnectionProvider {
		private boolean doReturnConnection = false;
		private Connection con = null;
		
		public ConnectionProvider() {}
		
		public Connection getConnection() {
			if (con == null) {
				// The source is chosen on the first call. The PersistenceService connection is
				// never returned to the pool by this class.
				if (PersistenceService.isInstanceConnected()) {
					con = PersistenceService.getInstance().getConnection();
				} else {
					con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
					doReturnConnection = true;
				}
			}
			return con;
		}
		
		public void returnConnection() {
			if (con != null) {
				try {
					if (doReturnConnection) {
						ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
					}
				} finally {
					// The field is cleared in finally, so a failed return still leaves the
					// provider empty.
					con = null;
				}
			}
		}
	}
	
	/**
	 * This performs pagination using SQL Server's row_number method.
	 * The order is taken from the user's 'order by' clause, or from the
	 * first column of the query when there is none.
	 *    
	 * @param userSQL - the SQL that the user requested
	 * @param firstRow - zero-based first row to fetch
	 * @param lastRow - zero-based last row to fetch
	 * @return the paged SQL
	 */
	public static String getSQLServerPagedSQL(String userSQL, int firstRow, int lastRow) {
		// When userSQL has no ' ORDER ', getOrderBy runs a probe query to find the first column's
		// name, so this call may reach the database.
		return getSQLServerPagedSQL(userSQL, 
									getOrderBy(userSQL),  
									firstRow, 
									lastRow);
	}
	
	/**
	 * This performs pagination using SQL Server's row_number method.
	 * 
	 * @param userSQL - the SQL that the user requested
	 * @param orderBy - the SQL Server 'order by' clause
	 * @param firstRow - zero-based first row to fetch
	 * @param lastRow - zero-based last row to fetch
	 * @return the paged SQL
	 */
	public static String getSQLServerPagedSQL(String userSQL, String orderBy, int firstRow, int lastRow) {
		
		// The order clause is moved into OVER, and getSQL strips it from the inner query.
		// ROW_NUMBER starts at 1 and BETWEEN includes both ends, so firstRow 0 and lastRow 9 give
		// BETWEEN 1 AND 10, which is 10 rows with ROWNUMBER as the first column.
		StringBuffer sql = new StringBuffer();
		
		sql.append("SELECT * FROM (SELECT ROW_NUMBER() OVER ( ");
		sql.append(orderBy);
		sql.append(") AS ROWNUMBER, A.* FROM (");
		sql.append(getSQL(userSQL));
		sql.append(" ) as A) as B ");
		sql.append(" WHERE ROWNUMBER BETWEEN ");
		sql.append(firstRow + 1);
		sql.append(" AND ");
		sql.append(lastRow + 1);
		return sql.toString();
	}
	
	/**
	 * The order clause is stripped before wrapping, as in paging. Example: 'select * from T order
	 * by a' becomes 'SELECT count(*) FROM ( select * from T ) as A '.
	 */
	public static String getSQLServerCountSQL(String userSQL) {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT count(*) FROM ( ");
		sql.append(getSQL(userSQL));
		sql.append(" ) as A ");
		return sql.toString();
	}
	
	/**
	 * Finds the first ' ORDER ' in an upper-cased copy, so ORDER needs a space on each side. A
	 * match inside a subquery also counts. The index is then applied to the original text.
	 */
	private static int getIndexOfOrderBy(String sql) {
		sql = sql.toUpperCase();
        return sql.indexOf(" ORDER ");
 	}
	
	private static String getOrderBy(String sql) {
		
		String orderBy = null;
		
		// check for an order by
		int indexOfOrderBy = getIndexOfOrderBy(sql);
        if (indexOfOrderBy != -1) {
        	// Takes everything from the space before ORDER to the end, in the user's case. For
        	// example, 'select a from t order by a desc' gives ' order by a desc'.
        	orderBy = sql.substring(indexOfOrderBy);
        } else {
        	// The condition 1=2 is never true, so no rows come back but the column names do. The
        	// first column becomes the default order.
        	ResultSet rs = JDBCUtil.executeQuery("SELECT * FROM ( "+sql+" ) AS A WHERE 1=2 ");
        	orderBy = " ORDER BY "+rs.getColumnNames().get(0);
        }		

		return orderBy;
	}
	
	private static String getSQL(String sql) {
		
		String sqlToUse = sql;
		
		// check for an order by
		int indexOfOrderBy = getIndexOfOrderBy(sql);
        if (indexOfOrderBy != -1) {
        	sqlToUse = sql.substring(0, indexOfOrderBy);
        }
        
        return sqlToUse;
	}

//	get the names of all columns that store BLOBs, for the given table name, from within the metadata enclosed with the connection
	private static synchronized List<String> getBlobColumnNames(String tableName) {
		// The first call for a table reads DatabaseMetaData.getColumns with the name exactly as
		// given and without limiting catalog or schema. The cache key is upper-cased, so 'orders'
		// and 'ORDERS' share whatever the first spelling returned. If the lookup throws, nothing
		// is cached and the next call tries again.
		List<String> blobColumnNames = s_blobColumnNamesByTable.get(tableName.toUpperCase());
		if (blobColumnNames == null) {
			blobColumnNames = new ArrayList<String>();
			
			ConnectionProvider cp = new ConnectionProvider();
			try {
				DatabaseMetaData dmd = cp.getConnection().getMetaData();
				java.sql.ResultSet rs = dmd.getColumns(null, null, tableName, null);
				while (rs.next()) {
					int dataType = rs.getInt("DATA_TYPE");
					switch (dataType) {
					case Types.BINARY :
					case Types.BLOB :
					case Types.LONGVARBINARY :
					case Types.VARBINARY :
					case Types.JAVA_OBJECT :
					case Types.CLOB :
					case Types.LONGVARCHAR :
						// On DB2, CLOB columns are left out, so their values go through the
						// ordinary setValues branches instead of being serialized.
						if (dataType == Types.CLOB && DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
							// on DB2, CLOB columns are not treated as binary columns
							break;
						}
						
						// Duplicates are skipped because the lookup is not limited to one schema.
						// Same-named tables in several schemas would otherwise add the same column
						// more than once.
						String columnName = rs.getString("COLUMN_NAME").toUpperCase();
						if (!blobColumnNames.contains(columnName)) {
							blobColumnNames.add(columnName);
						}						
					}
				}
			} catch (Exception e) {
				throw new RMRuntimeException(e);
			} finally {
				cp.returnConnection();
			}
			s_blobColumnNamesByTable.put(tableName.toUpperCase(), blobColumnNames);
		}
		return blobColumnNames;
	}
	
	public static String getDatabaseDriver() {
		try {
			return ConnectionPoolFactory.getInstance().getConnectionPool().getDbDriver();
		} catch (Exception e) {
			throw new RMRuntimeException(e);
		}		
	}
	
	public static String getDatabaseURL() {
		ConnectionProvider cp = new ConnectionProvider();
		try {
			// The URL is read from the metadata of a live connection, which is released
			// afterwards.
			return cp.getConnection().getMetaData().getURL();
		} catch (Exception e) {
			throw new RMRuntimeException(e);
		} finally {
			cp.returnConnection();
		}
	}
	
	public static String getDatabaseUsername() {
		ConnectionProvider cp = new ConnectionProvider();
		try {
			return cp.getConnection().getMetaData().getUserName();
		} catch (Exception e) {
			throw new RMRuntimeException(e);
		} finally {
			cp.returnConnection();
		}
	}
	
	public static String getDatabasePassword() {
		try {
			// Read from the pool configuration rather than from a connection.
			return ConnectionPoolFactory.getInstance().getConnectionPool().getPassword();
		} catch (Exception e) {
			throw new RMRuntimeException(e);
		}		
	}	
	
	public static void executeReorgTable(String tableName) {
		// executeUpdate sees the 'CALL ' prefix and runs this as a CallableStatement, then commits
		// unless PersistenceService batch mode is active.
		JDBCUtil.executeUpdate("CALL SYSPROC.ADMIN_CMD (' REORG TABLE "+tableName+" ')");
	}
		
	public static void executeReorgs() {
		
		// Lists the tables in the current schema that ADMINTABINFO marks REORG_PENDING = 'Y', and
		// reorganizes each one in turn. Each reorg gets and releases its own connection.
		ResultSet rs = executeQuery("select TABNAME from SYSIBMADM.ADMINTABINFO "+
									"where REORG_PENDING = 'Y' and TABSCHEMA = '"+SchemaManager.getInstance().getSchemaName()+"'");
		for (int i = 0; i < rs.getRowCount(); i++) {
			
			Row row = rs.getRow(i);
			String tableName = row.getString(0);
			
			executeReorgTable(tableName);
		}
	}
}
