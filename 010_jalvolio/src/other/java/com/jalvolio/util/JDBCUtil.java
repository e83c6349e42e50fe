/*
 * Runs SQL against the application's database and hides the connection, statement and transaction
 * handling from callers. The methods without a Connection parameter use the persistence service's
 * connection when it is connected, or else borrow a pooled connection and return it in a finally
 * block. Methods that take a Connection leave its lifetime and commit to the caller. Parameter
 * binding goes through prepareStatement, which either takes explicit java.sql.Types codes or
 * derives them from the argument classes. The map-based insert and update methods bind values
 * through setValues instead, using a per-table cache of binary-like column names read from JDBC
 * metadata. SQL Server identity-insert toggling, SQL Server paging SQL and DB2 table
 * reorganisation are built on top of the same update path.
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Utility methods related to querying and updating the database.
 * 
 */
public class JDBCUtil {
    
    private static final Logger s_log = Logger.getLogger(JDBCUtil.class.getName());
    
    /**
     * Cache from upper-cased table name to the upper-cased names of its binary-like columns. It is
     * only read and written inside the synchronized getBlobColumnNames, so every access is
     * serialised on the class lock. Entries are never removed, and an empty list is stored for a
     * table with no such columns so that table is not looked up again.
     */
    private static final Map<String, List<String>> s_blobColumnNamesByTable = new HashMap<String, List<String>>();
    
    /**
     * Executes a database query.  If the persistence service is connected its
     * connection is used; otherwise a connection is taken from the pool and
     * returned to it when the query is complete.
     * 
     * @param sql
     * @return the resulting data set
     */
    public static ResultSet executeQuery(String sql) {
        // Passing null for both types and args makes the four-argument overload run the SQL as a
        // plain Statement with no parameter binding.
        return executeQuery(sql, null, null);
    }
    
    /**
     * A call with only a SQL string resolves to the one-argument overload, because Java tries
     * non-varargs overloads first, and a Connection second argument resolves to
     * executeQuery(String, Connection). Any other arguments land here, and their types are derived
     * from their runtime classes.
     */
    public static ResultSet executeQuery(String sql, Object ... args) {
        return executeQuery(sql, null, args);
    }
    
    /**
     * Executes a database query.  If the persistence service is connected its
     * connection is used; otherwise a connection is taken from the pool and
     * returned to it when the query is complete.
     * 
     * @param sql
     * @param types
     * @param args
     * @return the resulting data set
     */
    public static ResultSet executeQuery(String sql, int [] types, Object [] args) {
        // returnConnection records whether this method borrowed the connection from the pool. Only
        // a borrowed connection is handed back; the persistence service's connection stays with
        // the service.
        Connection con = null;
        boolean returnConnection = false;
        try {
            if (PersistenceService.isInstanceConnected()) {
                con = PersistenceService.getInstance().getConnection();
            } else {
                con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
                returnConnection = true;
            }
            // No commit is issued for a query, so under the persistence service the query runs
            // inside whatever transaction the service has open.
            return executeQuery(sql, con, types, args);
        } finally { 
            // make sure connection gets returned..
            if (con != null && returnConnection) {
                // The finally block runs whether or not the query throws, so a pooled connection
                // goes back to the pool even when the RMRuntimeException propagates.
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }
    }
    
    
    /**
     * Executes a database query.  The database connection must be managed by the
     * caller.
     * 
     * @param sql
     * @param con
     * @return the resulting data set
     */
    public static ResultSet executeQuery(String sql, Connection con) {
        return executeQuery(sql, con, null, null);
    }
    
    /**
     * executes a query.  the connection must be managed by the caller. 
     * 
     * if types and args are both null the sql is executed as a plain statement.
     * otherwise a prepared statement is used; the types are the sql types (as
     * defined in java.sql.Types) of the corresponding args.  if types is null
     * they are derived from the classes of the args.
     * 
     * for example:
     *   executeQuery("select * from foo where a = ? and b = ?", con, null, new Object[] { "test", new Integer(1) });
     * BE SURE TO PASS THE CORRECT TYPES AND OBJECTS
     * 
     * @param sql
     * @param con
     * @param types
     * @param args
     * @return the resulting data set
     */
    public static ResultSet executeQuery(String sql, Connection con, int[] types, Object[] args) {
        Statement stmt = null;
        try {
            // Before the system is initialised, every statement is also echoed to standard output,
            // independent of the logger's debug level.
            if (!SystemInitializer.isInitialized()) {
                System.out.println("Executing SQL: " + sql);
            }
            if (s_log.isDebugEnabled()) {
                s_log.debug(sql);
            }
            ResultSet result = null;
            // Both arrays must be null to take the plain-statement path. If only types is null,
            // the prepared path derives the types. If args is null but types is not,
            // prepareStatement throws a NullPointerException.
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
            // The checked SQLException is wrapped in the unchecked RMRuntimeException, so callers
            // of the query methods do not declare SQLException.
            throw new RMRuntimeException(e);
        } finally {
            // The statement is closed in finally even on success, so the returned ResultSet is
            // used after its JDBC statement has been closed. A failure while closing is only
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
    
    /**
     * designed specifically to facilitate inserts.  if the database dialect
     * is SQL Server then the identity_insert flag will be set on.
     * 
     * @param sql is a sql with a insert statement
     */
    public static void executeInsert(String sql) {
        // default identity insert to true if using SQL Server
        boolean setIdentityInsertOn = DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER;
        // Goes through the update path, so the insert is committed unless the persistence service
        // is connected and in batch mode.
        executeUpdate(sql, setIdentityInsertOn);
    }
    
    /**
     * designed specifically to facilitate inserts.
     * 
     * @param sql is a sql with a insert statement
     * @param setIdentityInsertOn flag to set identity insert on for this update
     */
    public static void executeInsert(String sql, boolean setIdentityInsertOn) {
        executeUpdate(sql, setIdentityInsertOn);
    }
    
    /**
     * executes an update. returns the number of rows affected by this sql. 
     * does not turn identity insert on.
     * 
     * @param sql
     * @return the number of rows affected
     */
    public static int executeUpdate(String sql) {
        // The boolean overload is chosen here over the varargs one, because Java tries non-varargs
        // methods before varargs methods; identity insert is turned off.
        return executeUpdate(sql, false);
    }
    
    /**
     * executes an update. returns the number of rows affected by this sql. 
     * does not turn identity insert on.
     * 
     * @param sql
     * @return the number of rows affected
     */
    public static int executeUpdate(String sql, Object ... args) {
        // Types are left null so prepareStatement derives them from the argument classes; identity
        // insert stays off.
        return executeUpdate(sql, null, args);
    }
    
    public static int executeUpdate(String sql, int [] types, Object [] args) {
        return executeUpdate(sql, false, types, args);
    }
    
    /**
     * executes an update. returns the number of rows affected by this sql.
     * 
     * for SQLServer, you if want to set identity_insert on, then pass in true.
     * 
     * @param sql
     * @param setIdentityInsertOn
     * @return the number of rows affected
     */
    public static int executeUpdate(String sql, boolean setIdentityInsertOn) {
        return executeUpdate(sql, setIdentityInsertOn, null, null);
    }
    
    /**
     * Shared update path for every connection-less executeUpdate overload. It picks a connection
     * the same way as executeQuery, optionally wraps the statement in SQL Server identity_insert
     * on and off, runs it through the Connection overload, and commits. A SQLException is logged
     * with the SQL and rethrown as RMRuntimeException. The pooled connection, when one was
     * borrowed, is always returned.
     */
    public static int executeUpdate(String sql, boolean setIdentityInsertOn, int [] types, Object [] args) {
        Connection con = null;
        boolean returnConnection = false;
        try {
            if (PersistenceService.isInstanceConnected()) {
                con = PersistenceService.getInstance().getConnection();
            } else {
                con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
                returnConnection = true;
            }
            
            String tableName = null;
            if (setIdentityInsertOn) {
                // The table name is parsed from the statement text, so with the flag set the SQL
                // must be an INSERT with a column list; otherwise getTableNameFromInsert throws
                // RMRuntimeException before anything runs.
                tableName = getTableNameFromInsert(sql);
                try {
                    // A failure to switch identity_insert on is only logged as a warning. The
                    // insert itself still runs and reports its own error if explicit identity
                    // values are rejected.
                    executeUpdate("set identity_insert " + tableName + " on", con); 
                } catch (SQLException e) {
                    s_log.warn(e.getMessage());
                }
            } 
            
            int numRowsAffected;
            try {
                numRowsAffected = executeUpdate(sql, con, types, args); 
            } finally {
                // Switching identity_insert off sits in finally, so it also runs when the main
                // statement throws. A failure here is logged, so the original exception, if any,
                // still propagates.
                if (setIdentityInsertOn) {
                    tableName = getTableNameFromInsert(sql);
                    try {
                        executeUpdate("set identity_insert " + tableName + " off", con);
                    } catch (SQLException e) {
                        s_log.warn(e.getMessage());
                    }
                } 
            }
            
            // The commit is skipped only when the persistence service is connected and in batch
            // mode, so the service's own transaction decides when that work is committed. A pooled
            // connection is always committed here before it is returned.
            if (!PersistenceService.isInstanceConnected() || !PersistenceService.isBatchMode()) {
                con.commit();
                s_log.debug("connection committed.");
            }
            
            return numRowsAffected;
        } catch (SQLException e) {
        	// Only SQLException is caught here; a RMRuntimeException from getTableNameFromInsert
        	// passes through unlogged, but the finally block still returns the connection.
        	s_log.error("An error occurred executing sql: " + sql, e);
            throw new RMRuntimeException(e);
        } finally {
            if (con != null && returnConnection) {
                s_log.debug("Returning connection...");
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }
    }
    
    /**
     * executes the given sqls as one batch using a database connection from the pool. 
     * does not turn identity insert on.
     * 
     * @param sqls
     * @return the update counts
     */
    public static int[] executeBatchUpdate(List<String> sqls) {
    	return executeBatchUpdate(sqls, false);
    }
    
    /**
     * Runs all statements in one JDBC batch on a pooled connection, always bypassing the
     * persistence service's connection, and commits once after the batch. On a SQLException the
     * work is rolled back before the exception is wrapped. The returned array holds the driver's
     * update count for each statement, in list order.
     */
    public static int[] executeBatchUpdate(List<String> sqls, boolean setIdentityInsertOn) {
    	Connection con = null;
        Statement stmt = null;
        try {
            con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
            
            if (setIdentityInsertOn) {
            	// Identity insert is switched on once per distinct table, so a list of many
            	// inserts into the same table issues one "on" statement for that table. Every
            	// statement in the list must then contain " into" followed by "(", or
            	// RMRuntimeException is thrown before the batch runs.
            	HashSet<String> tableNames = new HashSet<String>();
            	for (String updatSQL : sqls) {
            		String tableName = getTableNameFromInsert(updatSQL);
            		tableNames.add(tableName);
            	}        		
            	
            	for (String tableName : tableNames) {
	            	try {
	            		executeUpdate("set identity_insert " + tableName + " on", con);
	            	} catch (SQLException e) {
	            		s_log.warn(e.getMessage());
	            	}
            	}
            }
            
    		stmt = con.createStatement();
            for (String updatSQL : sqls) {
                if (s_log.isDebugEnabled()) {
                    s_log.debug(updatSQL);
                    // With debug enabled, each batched statement is also echoed to standard
                    // output.
                    System.out.println("Update SQL: " + updatSQL);
                }
                stmt.addBatch(updatSQL);
            }
            int[] result;
            try {
                // Commit directly follows a successful executeBatch. If executeBatch throws, the
                // commit is skipped, and the catch block below rolls back.
                result = stmt.executeBatch();
                con.commit();
            } finally {
                // The distinct table set is rebuilt from the same list, so the tables switched off
                // match those switched on, and the switch-off runs even when the batch fails.
                if (setIdentityInsertOn) {
                	HashSet<String> tableNames = new HashSet<String>();
                	for (String updatSQL : sqls) {
                		String tableName = getTableNameFromInsert(updatSQL);
                		tableNames.add(tableName);
                	}        		
            	
                	for (String tableName : tableNames) {
    	            	try {
    	            		executeUpdate("set identity_insert " + tableName + " off", con);
    	            	} catch (SQLException e) {
    	            		s_log.warn(e.getMessage());
    	            	}
                	}
                }
            }
            
            return result;
        } catch (SQLException e) {
        	// The rollback is attempted only once a connection exists; a rollback failure is
        	// logged so the original batch exception still reaches the caller.
        	if (con != null) {
        		try {
					con.rollback();
				} catch (SQLException sqle) {
					s_log.error(sqle);
				}
        	}
            s_log.error("An error occurred executing sql: " + sqls, e);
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
                // The connection is returned only after the statement is closed. Both steps run on
                // success and on failure.
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }
    }
    
    /**
     * splits the sql on ';' and executes the parts as one batch using a database
     * connection from the pool. does not turn identity insert on.
     * 
     * @param sql
     * @return the update counts
     */
    public static int[] executeBatchUpdate(String sql) {
    	return executeBatchUpdate(sql, false);
    }
    
    public static int[] executeBatchUpdate(String sql, boolean setIdentityInsertOn) {
    	Connection con = null;
        Statement stmt = null;
        try {
        	// Splits on every ';' with no regard to quoting, and String.split drops trailing empty
        	// strings. For example, "insert a; insert b;" yields two statements. A segment holding
        	// only whitespace is still added to the batch.
        	String[] sqls = sql.split(";");
            con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
            
            if (setIdentityInsertOn) {
            	HashSet<String> tableNames = new HashSet<String>();
            	for (String updatSQL : sqls) {
            		String tableName = getTableNameFromInsert(updatSQL);
            		tableNames.add(tableName);
            	}        		
            	
            	for (String tableName : tableNames) {
	            	try {
	            		executeUpdate("set identity_insert " + tableName + " on", con);
	            	} catch (SQLException e) {
	            		s_log.warn(e.getMessage());
	            	}
            	}
            }
            
    		stmt = con.createStatement();
            for (String updatSQL : sqls) {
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
                	for (String updatSQL : sqls) {
                		String tableName = getTableNameFromInsert(updatSQL);
                		tableNames.add(tableName);
                	}        		
            	
                	for (String tableName : tableNames) {
    	            	try {
    	            		executeUpdate("set identity_insert " + tableName + " off", con);
    	            	} catch (SQLException e) {
    	            		s_log.warn(e.getMessage());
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
            s_log.error("An error occurred executing sql: " + sql);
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
    
    /**
     * Returns the trimmed text between " into" and the first following '('. For "INSERT INTO
     * dbo.Foo (a, b) VALUES (1, 2)", " into" is at index 6 and '(' at 20, so substring(11, 20)
     * gives " dbo.Foo", trimmed to "dbo.Foo". Without a column list the '(' after VALUES is used,
     * and the VALUES keyword becomes part of the result.
     */
    private static String getTableNameFromInsert(String sql) {
        String lc = sql.toLowerCase();
        // The search runs on a lower-cased copy, so the keyword matches in any case, while the
        // substring is cut from the original text to keep the table name's own case. Both strings
        // have equal length for ASCII SQL.
        int index1 = lc.indexOf(" into");
        if (index1 == -1) {
            throw new RMRuntimeException("Couldn't find ' into' within '" + sql + "'!");
        }
        int index2 = lc.indexOf("(", index1);
        if (index2 == -1) {
            throw new RMRuntimeException("Couldn't find '(' within '" + sql + "'!");
        }
        return sql.substring(index1 + " into".length(), index2).trim();
    }
    
    /**
     * The cast picks the four-argument Connection overload with no parameters, so the SQL runs as
     * a plain statement on the caller's connection.
     */
    public static int executeUpdate(String sql, Connection con) throws SQLException {
        return executeUpdate(sql, con, null, (Object[])null);
    }
    
    /**
     * 
     * @param sql
     * @param con
     * @param types
     * @param args
     * @return the number of rows affected
     * @throws SQLException
     */
    public static int executeUpdate(String sql, Connection con, int[] types, Object[] args) throws SQLException {
        Statement stmt = null;
        int result = 0;
        try {
            if (!SystemInitializer.isInitialized()) {
                System.out.println("Executing SQL: " + sql);
            }
            if (s_log.isDebugEnabled()) {
                s_log.debug(sql);
            }
            // Statements are routed by their leading keyword. Text starting with "exec" (checked
            // without trimming) is rewritten into a JDBC call escape. Text starting with "call "
            // after trimming is run directly as a CallableStatement. Everything else is a plain or
            // prepared update. This method never commits and lets SQLException propagate, which
            // lets callers such as the identity-insert toggles catch it.
            if (sql.toLowerCase().startsWith("exec")) {
                executeStoredProcedure(con, sql);
            } else if (sql.trim().toLowerCase().startsWith("call ")) {
                // The stored-procedure and call branches never set result, so both report 0 rows
                // affected whatever the procedure did.
                stmt = con.prepareCall(sql);
                ((CallableStatement)stmt).execute();
            } else if (types == null && args == null) {
                stmt = con.createStatement();
                result = stmt.executeUpdate(sql);
            } else {
            	PreparedStatement pstmt = prepareStatement(con, sql, types, args);
                stmt = pstmt;
            	result = pstmt.executeUpdate();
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
    
    /**
     * Maps an argument's runtime class to a java.sql.Types code for deriveTypes. For example,
     * Integer maps to 4, which is Types.INTEGER, and binds with setInt. Long and Short map to 2,
     * Types.NUMERIC, whose case picks setLong or setShort from the value's class. BigDecimal maps
     * to -5, Types.BIGINT, whose case calls setBigDecimal. java.util.Date maps to 91, Types.DATE,
     * whose case converts it to java.sql.Date.
     */
    private static final Map<Class<?>, Integer> typeMap = new HashMap<Class<?>, Integer>();
    
    static {
    	typeMap.put(Array.class, 2003);
    	typeMap.put(BigDecimal.class, -5);
    	typeMap.put(Boolean.class, 16);
    	typeMap.put(Blob.class, 2004);
    	typeMap.put(Byte.class, -6);
    	typeMap.put(byte[].class, 2004);
    	typeMap.put(Character.class, 1);
    	typeMap.put(Clob.class, 2005);
    	typeMap.put(Date.class, 91);
    	typeMap.put(java.sql.Date.class, 91);
    	typeMap.put(Double.class, 8);
    	typeMap.put(Float.class, 6);
    	typeMap.put(Integer.class, 4);
    	typeMap.put(Long.class, 2);
    	typeMap.put(Reader.class, 2005);
    	typeMap.put(RowId.class, -8);
    	typeMap.put(Short.class, 2);
    	typeMap.put(SQLXML.class, 2009);
    	typeMap.put(String.class, 12);
    	typeMap.put(Time.class, 92);
    	typeMap.put(Timestamp.class, 93);
    	typeMap.put(URL.class, 70);
    }
    
    /**
     * Builds one type code per argument, in the same order as args, so the result always has
     * args.length entries and passes prepareStatement's length check.
     */
    private static int[] deriveTypes(Object[] args) {
		int[] types = new int[args.length];
		for (int i = 0; i < args.length; i++) {
			Object value = args[i];
			Integer type = null;
			if (value != null) {
				// The lookup uses the exact runtime class, not instanceof, so a value whose class
				// is only a subclass or implementation of a key is not found here and ends up as
				// Types.OTHER, which binds with setObject.
				type = typeMap.get(value.getClass());
			} else {
				type = Types.OTHER;
			}
			
			if (type == null) {
				// An unmapped Object[] is typed from its first element, which lets a value travel
				// with extra arguments. For example, {timestamp, calendar} takes 93,
				// Types.TIMESTAMP, from the Timestamp, and the TIMESTAMP case then calls
				// setTimestamp with the Calendar. An empty array, or one whose first element is
				// null, falls back to Types.OTHER.
				if (value instanceof Object[]) {
					Object[] tmp = (Object[])value;
					if (tmp.length >= 1) {
						value = tmp[0];
						type = value == null ? null : typeMap.get(value.getClass());
					}
				}
				
				if (type == null) {
					type = Types.OTHER;
				}
			}
			
			types[i] = type;
		}
		
		return types;
	}
    
    /**
     * Prepares the SQL on the given connection and binds the arguments without adding a batch
     * entry. The statement belongs to the caller, who must close it.
     */
    public static PreparedStatement prepareStatement(Connection con, String sql, int[] types, Object[] args) throws SQLException {
    	return prepareStatement(con.prepareStatement(sql), types, args, false);
    }

    /**
     * Binds args[k] as JDBC parameter k + 1, using the Types code at types[k] to choose the setter
     * and how the value is unpacked. Several types accept an Object[] that carries extra
     * arguments, such as a Calendar, a length or a target SQL type. Casts and auto-unboxing are
     * unchecked: a value of the wrong class throws ClassCastException, and null for a Boolean,
     * Double, Float, Integer, Byte or Short setter throws NullPointerException.
     */
    public static PreparedStatement prepareStatement(PreparedStatement pstmt, int[] types, Object[] args, boolean isBatch) throws SQLException {
		if (args == null) {
			throw new NullPointerException("args may not be null");
		}
		
		if (types == null) {
			types = deriveTypes(args);
		}
		
		// A types array given by the caller must line up one-to-one with args; derived types
		// always do.
		if (types.length != args.length) {
			throw new SQLException("Number of types does not equal number of args.");
		}
      
		// i is advanced inside the body, while the argument is read, so the setters receive the
		// 1-based JDBC index. For example, args[0] is bound as parameter 1.
		for (int i = 0; i < types.length;) {
			int type = types[i];
			Object o = args[i++]; // need to increment index here since JDBC indices start at 1
			switch (type) {
			case Types.BINARY:
				pstmt.setBinaryStream(i, (InputStream)o);
				break;
			case Types.BIT:
			case Types.BOOLEAN:
				pstmt.setBoolean(i, (Boolean)o);
				break;
			case Types.CHAR: {
				// CHAR values must be null or a single character
				String c = o == null ? null : o.toString();
				if (c != null && c.length() != 1) {
					throw new SQLException("CHAR must be null or one character in length.");
				}
				pstmt.setString(i, c);
				break;
			}
			// Accepts a java.sql.Date, a java.util.Date that is converted through its millisecond
			// time, or a two-element {java.sql.Date, Calendar} array. java.sql.Date is tested
			// first because it is itself a java.util.Date.
			case Types.DATE:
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
						throw new SQLException("Object for DATE type must be a java.sql.Date or Array containing a java.sql.Date and Calendar.");
					}
				} 
				break;
			// BigDecimal and String values are bound with setBigDecimal. Other numeric boxes keep
			// their own setter, so an Integer under NUMERIC is bound with setInt.
			case Types.DECIMAL:
			case Types.NUMERIC:
				BigDecimal bd = null;
				if (o instanceof BigDecimal) {
					bd = (BigDecimal)o;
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
					// The String is parsed with new BigDecimal, so text that is not a number
					// throws NumberFormatException, which is not a SQLException, out of this
					// method.
					bd = new BigDecimal((String)o);
				}
				if (bd != null) {
					pstmt.setBigDecimal(i, bd);
				}
				break;
			case Types.DOUBLE:
				pstmt.setDouble(i, (Double)o);
				break;
			case Types.FLOAT:
			case Types.REAL:
				pstmt.setFloat(i, (Float)o);
				break;
			case Types.INTEGER:
				pstmt.setInt(i, (Integer)o);
				break;
			case Types.JAVA_OBJECT:
				// unsupported
				throw new SQLException("JAVA_OBJECT is unsupported.");
			case Types.LONGVARBINARY:
				pstmt.setBytes(i, (byte[])o);
				break;
			// For NULL, the argument is not a value but the SQL type of the null. It is either an
			// Integer type code, or an {Integer type code, String type name} pair for setNull with
			// a type name.
			case Types.NULL:
				if (o instanceof Integer) {
					int sqlType = (Integer)o;
					pstmt.setNull(i, sqlType);
				} else if (o instanceof Object[]) { // an sql type and a type name
					Object[] tmp = (Object[])o;
					if (tmp.length == 2) {
						Integer sqlType = (Integer)tmp[0];
						String typeName = (String)tmp[1];
						pstmt.setNull(i, sqlType, typeName);
					} else {
						throw new SQLException("Incorrect number of arguments for NULL SQL type.  Must be a single Integer or array containing an Integer and String.");
					}
				} else {
					throw new SQLException("Object for NULL type must be an Integer or an array containing an Integer and a String.");
				}
				break;
			// OTHER delegates to setObject. A two-element array is {value, target SQL type}, and a
			// three-element array adds a scale or length. Any array of another length is rejected.
			case Types.OTHER:
				if (o instanceof Object[]) {
					Object[] tmp = (Object[])o;
					if (tmp.length == 2) {
						pstmt.setObject(i, tmp[0], (Integer)tmp[1]);
					} else if (tmp.length == 3) {
						pstmt.setObject(i, tmp[0], (Integer)tmp[1], (Integer)tmp[2]);
					} else {
						throw new SQLException("Incorrect number of arguments for OTHER SQL type.  Must be a single Object or array of size 2 or 3.");
					}
				} else {
					pstmt.setObject(i, o);
				}
				break;
			case Types.REF:
				pstmt.setRef(i, (Ref)o);
				break;
			case Types.STRUCT:
				// unsupported
				throw new SQLException("STRUCT is unsupported.");
			// The Calendar form lets the driver interpret the time in that calendar's time zone.
			// TIMESTAMP below follows the same two forms.
			case Types.TIME:
				if (o instanceof Time) {
					pstmt.setTime(i, (Time)o);
				} else if (o instanceof Object[]) {
					Object[] tmp = (Object[])o;
					if (tmp.length == 2) {
						Time time = (Time)tmp[0];
						Calendar cal = (Calendar)tmp[1];
						pstmt.setTime(i, time, cal);
					} else {
						throw new SQLException("Incorrect number of arguments for TIME SQL type.  Must be a Time or an array containing a Time and Calendar.");
					}
				}
				break;
			case Types.TIMESTAMP:
				if (o instanceof Timestamp) {
					pstmt.setTimestamp(i, (Timestamp)o);
				} else if (o instanceof Object[]) {
					Object[] tmp = (Object[])o;
					if (tmp.length == 2) {
						Timestamp time = (Timestamp)tmp[0];
						Calendar cal = (Calendar)tmp[1];
						pstmt.setTimestamp(i, time, cal);
					} else {
						throw new SQLException("Incorrect number of arguments for TIMESTAMP SQL type.  Must be a Timestamp or an array containing a Timestamp and Calendar.");
					}
				}
				break;
			case Types.TINYINT:
				pstmt.setByte(i, (Byte)o);
				break;
			case Types.SMALLINT:
				pstmt.setShort(i, (Short)o);
				break;
			// VARBINARY binds a byte[] directly, or streams from an InputStream.
			case Types.VARBINARY:
				if (o instanceof byte[]) {
					pstmt.setBytes(i, (byte[])o);
				} else if (o instanceof InputStream) {
					pstmt.setBinaryStream(i, (InputStream)o);
				}
				break;
			case Types.LONGVARCHAR:
			case Types.VARCHAR:
				pstmt.setString(i, (String)o);
				break;
			case Types.ARRAY:
				pstmt.setArray(i, (Array)o);
				break;
			case Types.DATALINK:
				pstmt.setURL(i, (URL)o);
				break;
			case Types.NVARCHAR:
				pstmt.setNString(i, (String)o);
				break;
			case Types.LONGNVARCHAR:
				pstmt.setNString(i, (String)o);
				break;
			case Types.NCHAR:
				pstmt.setNString(i, (String)o);
				break;
			case Types.ROWID:
				pstmt.setRowId(i, (RowId)o);
				break;
			case Types.SQLXML:
				pstmt.setSQLXML(i, (SQLXML)o);
				break;
			// BIGINT values are bound as BigDecimal, which matches the BigDecimal-to-BIGINT entry
			// in typeMap.
			case Types.BIGINT:
				pstmt.setBigDecimal(i, (BigDecimal)o);
				break;
			case Types.NCLOB:
				if (o instanceof Reader) {
					pstmt.setNClob(i, (Reader)o);
				} else if (o instanceof NClob) {
					pstmt.setNClob(i, (NClob)o);
				} else if (o instanceof Object[]) {
					Object[] tmp = (Object[])o;
					if (tmp.length == 2) {
						Reader in = (Reader)tmp[0];
						Long length = (Long)tmp[1];
						pstmt.setNClob(i, in, length);
					} else {
						throw new SQLException("Incorrect number of arguments for setting NCLOB at index ["+i+"].  Only a 2 element array with Reader and length is supported.");
					}
				} else {
					throw new SQLException("Unsupported type for NCLOB: ["+o.getClass().getCanonicalName()+"]");
				}
				break;
			// BLOB accepts a byte[], wrapped in a ByteArrayInputStream, an InputStream, a Blob, or
			// an {InputStream, Long length} pair. A derived byte[] reaches this case, because
			// typeMap maps byte[] to 2004, Types.BLOB.
			case Types.BLOB:
				if (o instanceof byte[]) {
					ByteArrayInputStream in = new ByteArrayInputStream((byte[])o);
					pstmt.setBlob(i, in);
				} else if (o instanceof InputStream) {
					pstmt.setBlob(i, (InputStream)o);
				} else if (o instanceof Blob) {
					pstmt.setBlob(i, (Blob)o);
				} else if (o instanceof Object[]) {
					Object[] tmp = (Object[])o;
					if (tmp.length == 2) {
						InputStream in = (InputStream)tmp[0];
						Long length = (Long)tmp[1];
						pstmt.setBlob(i, in, length);
					} else {
						throw new SQLException("Incorrect number of arguments for setting BLOB at index ["+i+"].  Only a 2 element array with InputStream and length is supported.");
					}
				} else {
					throw new SQLException("Unsupported type for BLOB: ["+o.getClass().getCanonicalName()+"]");
				}
				break;
			case Types.CLOB:
				if (o instanceof Reader) {
					pstmt.setClob(i, (Reader)o);
				} else if (o instanceof Clob) {
					pstmt.setClob(i, (Clob)o);
				} else if (o instanceof Object[]) {
					Object[] tmp = (Object[])o;
					if (tmp.length == 2) {
						Reader in = (Reader)tmp[0];
						Long length = (Long)tmp[1];
						pstmt.setClob(i, in, length);
					} else {
						throw new SQLException("Incorrect number of arguments for setting CLOB at index ["+i+"].  Only a 2 element array with Reader and length is supported.");
					}
				} else {
					throw new SQLException("Unsupported type for CLOB: ["+o.getClass().getCanonicalName()+"]");
				}
				break;
			default:
				// i has already been advanced, so i - 1 reports the 0-based position in args
				// rather than the JDBC parameter number.
				throw new SQLException("Unsupported type ["+type+"] at index ["+(i-1)+"]");
			}
		}
		
		// With isBatch, the bound row is queued with addBatch, so a caller can call this
		// repeatedly on one statement and then execute the batch.
		if (isBatch) {
			pstmt.addBatch();
		}
		return pstmt;
	}
    
    /**
     * Turns "exec name(args)" into the JDBC escape "{call name(args)}". For example, "exec
     * upd_totals(1, 'x')" has its first space at 4, so the procedure text is "upd_totals(1, 'x')".
     * The text must contain a '(' and a later ')'; anything after the ')' is kept in the call.
     */
    private static void executeStoredProcedure(Connection con, String sql) throws SQLException {
        sql = sql.trim();
        int index = sql.indexOf(" ");
        if (index == -1) {
            throw new SQLException("Expecting a space after exec: " + sql);
        }
        String procedure = sql.substring(index).trim();
        int index1 = procedure.indexOf("(");
        if (index1 == -1) {
            throw new SQLException("Expecting a ( after procedure name: " + sql);
        }
        int index2 = procedure.indexOf(")", index1);
        if (index2 == -1) {
            throw new SQLException("Expecting a ) after procedure name: " + sql);
        }

        long t0 = System.currentTimeMillis();
        s_log.debug("Executing stored procedure: " + procedure);
        
        // The CallableStatement is closed in finally and any close failure is ignored, so an
        // exception from execute is the one that reaches the caller.
        CallableStatement stmt = con.prepareCall("{call " + procedure + "}");
        try {			
            stmt.execute();
            long t1 = System.currentTimeMillis();
            s_log.debug("Executed stored procedure in " + (t1 - t0) + "ms");
        } finally {
            try {
                stmt.close();
            } catch (SQLException e) {
                // swallow
            }
        }
    }
    
    /**
     * 
     * @param tableName
     * @param setValuesByColumn
     * @param whereValuesByColumn
     * @return the number of rows affected
     */
    public static int executeUpdate(String tableName, HashMap setValuesByColumn, HashMap whereValuesByColumn) {
        // Builds "UPDATE t SET a = ?, b = ? WHERE c = ? AND d = ?" from the two maps and binds the
        // values through setValues. Both maps must be non-empty: an empty map leaves a bare SET or
        // WHERE in the SQL text. Any exception, including a metadata failure, is wrapped in
        // RMRuntimeException.
        Connection con = null;
        PreparedStatement stmt = null;
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("UPDATE ");
            sql.append(tableName);
            sql.append(" SET ");
            
            Iterator columnNames = setValuesByColumn.keySet().iterator();
            int index = 0;
            while (columnNames.hasNext()) {
                if (index > 0) {
                    sql.append(", ");
                }
                
                String columnName = (String)columnNames.next();
                sql.append(columnName);
                sql.append(" = ");
                sql.append("?");
                
                index++;
            }
            sql.append(" WHERE ");
            columnNames = whereValuesByColumn.keySet().iterator();
            index = 0;
            while (columnNames.hasNext()) {
                if (index > 0) {
                    sql.append(" AND ");
                }
                
                String columnName = (String)columnNames.next();
                sql.append(columnName);
                sql.append(" = ");
                sql.append("?");
                
                index++;
            }
            if (s_log.isDebugEnabled()) {
                if (s_log.isDebugEnabled()) {
                    s_log.debug(sql.toString());
                }
                if (s_log.isDebugEnabled()) {
                    s_log.debug("set: " + setValuesByColumn);
                }
                if (s_log.isDebugEnabled()) {
                    s_log.debug("where: " + whereValuesByColumn);
                }
            }
            
            // The column cache is loaded before this method borrows its own connection, because
            // getBlobColumnNames borrows and returns a separate pooled connection.
            List<String> blobColumnNames = getBlobColumnNames(tableName);
            
            con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
            stmt = con.prepareStatement(sql.toString());
            
            // The SQL text and setValues walk the same map's key set in iteration order, so the
            // placeholders and values line up. The WHERE values start right after the SET values.
            // For example, with 2 SET columns the first WHERE value is parameter 3.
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
            if (con != null) {
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }
    }
    
    /**
     * Builds "INSERT INTO t(a, b) VALUES (?, ?)" with one placeholder per map entry, binds the
     * values in the key iteration order used to build the column list, and commits under the same
     * rule as the string update path. A pooled connection is returned only when one was borrowed.
     */
    public static void executeInsert(String tableName, HashMap valuesByColumn) {
        Connection con = null;
        boolean returnConnection = false;
        PreparedStatement stmt = null;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO ");
            sql.append(tableName);
            sql.append("(");
            
            Iterator columnNames = valuesByColumn.keySet().iterator();
            int index = 0;
            while (columnNames.hasNext()) {
                if (index > 0) {
                    sql.append(", ");
                }
                
                String columnName = (String)columnNames.next();
                sql.append(columnName);
                
                index++;
            }
            sql.append(") VALUES (");
            int numColumns = valuesByColumn.size();
            for (int i = 0; i < numColumns; i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append("?");
            }
            sql.append(")");
            if (s_log.isDebugEnabled()) {
                if (s_log.isDebugEnabled()) {
                    s_log.debug(sql.toString());
                }
                if (s_log.isDebugEnabled()) {
                    s_log.debug(valuesByColumn);
                }
            }
            
            List<String> blobColumnNames = getBlobColumnNames(tableName);
            
            if (PersistenceService.isInstanceConnected()) {
                con = PersistenceService.getInstance().getConnection();
            } else {
                con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
                returnConnection = true;
            }
            stmt = con.prepareStatement(sql.toString());
            
            setValues(stmt, valuesByColumn, 1, blobColumnNames);
            
            stmt.executeUpdate();
            
            // As in the string update path, the commit is left to the persistence service when it
            // is connected and in batch mode.
            if (!PersistenceService.isInstanceConnected() || !PersistenceService.isBatchMode()) {
                con.commit();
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
            if (con != null && returnConnection) {
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }
    }
    
    /**
     * Inserts all records as one prepared-statement batch on a pooled connection. The column list
     * and placeholders come from the first record alone, so every record must have the same keys,
     * iterated in the same order, or values bind to the wrong columns. An empty list returns
     * before any SQL is built or any connection is taken.
     */
    public static void executeBatchInsert(String tableName, List<HashMap> records) {
        if (records.isEmpty()) {
            return;
        }
        
        Connection con = null;
        PreparedStatement stmt = null;
        // get first record in order to deduce the columns
        HashMap valuesByColumn = records.get(0);
        try {
            StringBuffer sql = new StringBuffer();
            sql.append("INSERT INTO ");
            sql.append(tableName);
            sql.append("(");
            
            Iterator columnNames = valuesByColumn.keySet().iterator();
            int index = 0;
            while (columnNames.hasNext()) {
                if (index > 0) {
                    sql.append(", ");
                }
                
                String columnName = (String)columnNames.next();
                sql.append(columnName);
                
                index++;
            }
            sql.append(") VALUES (");
            int numColumns = valuesByColumn.size();
            for (int i = 0; i < numColumns; i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append("?");
            }
            sql.append(")");
            
            List<String> blobColumnNames = getBlobColumnNames(tableName);
            
            con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
            stmt = con.prepareStatement(sql.toString());
            
            for (int idx = 0; idx < records.size(); idx++) {
                if (s_log.isDebugEnabled()) {
                    s_log.debug(sql.toString());
                    s_log.debug(valuesByColumn);
                }
                
                // Each record's values are bound from position 1 and then queued with addBatch, so
                // one prepared statement carries every row.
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
            if (con != null) {
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }
    }
    
    /**
     * Binds the map's values in key iteration order, starting at startingIndex and advancing by
     * one per entry. Null becomes setObject(index, null). A value in a column listed in
     * blobColumnNames is stored as a byte stream. Other values use the setter matching their
     * class, with setObject as the fallback. A column name matches the blob list only after
     * upper-casing, because the cache holds upper-cased names.
     */
    private static void setValues(PreparedStatement stmt, HashMap values, int startingIndex, 
                                  List<String> blobColumnNames) throws SQLException {
        Iterator columnNames = values.keySet().iterator();
        int parameterIndex = startingIndex;
        while (columnNames.hasNext()) {
            String columnName = (String)columnNames.next();
            Object value = values.get(columnName);
            if (value == null) {
                stmt.setObject(parameterIndex, null);
            } else if (blobColumnNames.contains(columnName.toUpperCase())) {
                byte[] bytes = null;
                if (value instanceof byte[]) {
                    bytes = (byte [])value;
                } else {
                    bytes = Utility.serialize(value);
                }
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                stmt.setBinaryStream(parameterIndex, (InputStream)bais, bytes.length);
            } else if (value instanceof Integer) {
                stmt.setInt(parameterIndex, (Integer)value);
            } else if (value instanceof String) {
                // blank strings are stored as NULL
                String s = value.toString().trim();
                // The trimmed copy is used only to detect blanks. For example, "  " is stored as
                // NULL, while " abc " is stored untrimmed.
                if (s.length() == 0) {
                    stmt.setNull(parameterIndex, Types.VARCHAR);
                } else {
                    stmt.setString(parameterIndex, (String)value);
                }
            } else if (value instanceof Short) {
                stmt.setShort(parameterIndex, (Short)value);
            } else if (value instanceof Long) {
                stmt.setLong(parameterIndex, (Long)value);
            } else if (value instanceof Double) {
                stmt.setDouble(parameterIndex, (Double)value);
            } else if (value instanceof Float) {
                stmt.setFloat(parameterIndex, (Float)value);
            } else if (value instanceof BigDecimal) {
                stmt.setBigDecimal(parameterIndex, (BigDecimal)value);
            } else if (value instanceof java.sql.Timestamp) {
                stmt.setTimestamp(parameterIndex, (java.sql.Timestamp)value);
            } else if (value instanceof java.sql.Date) {
                stmt.setDate(parameterIndex, (java.sql.Date)value);
            } else if (value instanceof java.util.Date) {
                // A plain java.util.Date is bound as a Timestamp with the same millisecond value,
                // so its time of day is kept.
                stmt.setTimestamp(parameterIndex, new Timestamp(((java.util.Date)value).getTime()));
            } else {
                stmt.setObject(parameterIndex, value);
            }
            parameterIndex++;
        }
    }
    
    /**
     * Chooses and returns a connection as executeQuery does, then expects the SQL to yield a
     * single numeric value.
     */
    public static int executeCount(String sql) {
    	Connection con = null;
        boolean returnConnection = false;
        try {
            if (PersistenceService.isInstanceConnected()) {
                con = PersistenceService.getInstance().getConnection();
            } else {
                con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
                returnConnection = true;
            }
            return executeCount(sql, con);
        } finally { 
            // make sure connection gets returned..
            if (con != null && returnConnection) {
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }
    }
    
    public static int executeCount(String sql, Connection con) {
        return executeCount(sql, con, null, null);
    }
    
    /**
     * The query must return exactly one row; zero or several rows throw RMRuntimeException without
     * a message. The count is read from the first column of that row.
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
    
    public static String getSQLServerPagedSQL(String userSQL, int firstRow, int lastRow) {
    	return getSQLServerPagedSQL(userSQL, getOrderBy(userSQL), firstRow, lastRow);
    }
    
    /**
     * Wraps the query in a ROW_NUMBER window and keeps the 0-based range firstRow to lastRow
     * inclusive, shifted to the 1-based ROW_NUMBER. For "SELECT id FROM t ORDER BY id" with 20 and
     * 29, the ORDER BY is moved into OVER(...) and the filter reads "BETWEEN 21 AND 30", giving
     * ten rows. orderBy must be a full clause starting with ORDER BY.
     */
    public static String getSQLServerPagedSQL(String userSQL, String orderBy, int firstRow, int lastRow) {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT * FROM (SELECT ROW_NUMBER() OVER ( ");
        sql.append(orderBy);
        sql.append(") AS ROWNUMBER, A.* FROM (");
        sql.append(getSQL(userSQL));
        sql.append(" ) as A) as B ");
        sql.append(" WHERE ROWNUMBER BETWEEN ");
        sql.append((firstRow + 1));
        sql.append(" AND ");
        sql.append((lastRow + 1));
        return sql.toString();
    }

    /**
     * The ORDER BY is stripped first, so the derived table contains only the filtering part of the
     * query.
     */
    public static String getSQLServerCountSQL(String userSQL) {
        StringBuffer sql = new StringBuffer();
        sql.append("SELECT count(*) FROM ( ");
        sql.append(getSQL(userSQL));
        sql.append(" ) as A ");
        return sql.toString();
    }
    
    /**
     * Finds the first " ORDER " in an upper-cased copy, so it matches any case. The index also
     * applies to the original string because upper-casing ASCII text keeps its length.
     */
    private static int getIndexOfOrderBy(String sql) {
    	sql = sql.toUpperCase();
    	int index = sql.indexOf(" ORDER ");
    	return index;
    }
    
    /**
     * Returns the query's own ORDER BY clause, from " ORDER " to the end. Without one, it orders
     * by the query's first result column.
     */
    private static String getOrderBy(String sql) {
    	String orderBy = null;
    	int indexOfOrderBy = getIndexOfOrderBy(sql);
    	if (indexOfOrderBy != -1) {
    		// The returned clause keeps its leading space, which is harmless inside OVER(...).
    		orderBy = sql.substring(indexOfOrderBy);
    	} else {
    		// choose the first column to order by...
    		ResultSet rs = executeQuery("SELECT * FROM ( " + sql + " ) AS A WHERE 1=2 ");
    		// The WHERE 1=2 wrapper returns no rows but still exposes the column names, so this
    		// costs one database round trip per paging call without an ORDER BY.
    		orderBy = " ORDER BY " + rs.getColumnNames().get(0);
    	}
    	return orderBy;
    }
    
    /**
     * Cuts the query at the first " ORDER ", because SQL Server does not allow ORDER BY inside a
     * derived table without TOP; the order is reapplied through OVER(...).
     */
    private static String getSQL(String sql) {
    	String sqlToUse = sql;
    	int indexOfOrderBy = getIndexOfOrderBy(sql);
    	if (indexOfOrderBy != -1) {
    		// strip the ORDER BY clause
    		sqlToUse = sql.substring(0, indexOfOrderBy);
    	}
    	return sqlToUse;
    }
    
    /**
     * Loads the binary-like column names of a table from JDBC metadata on first use and caches
     * them under the upper-cased table name. Because the method is synchronized, concurrent first
     * calls for a table run one at a time, and the second finds the cached list. A failure throws
     * RMRuntimeException and caches nothing, so the next call retries.
     */
    private static synchronized List<String> getBlobColumnNames(String tableName) {
        List<String> blobColumnNames = s_blobColumnNamesByTable.get(tableName.toUpperCase());
        if (blobColumnNames == null) {
            blobColumnNames = new ArrayList<String>();
            Connection con = null;
            try {
                con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
                DatabaseMetaData dmd = con.getMetaData();
                // Catalog and schema are null, so columns of same-named tables in several schemas
                // may be returned; that is why names are de-duplicated below. The table name is
                // passed as given, not upper-cased.
                java.sql.ResultSet rs = dmd.getColumns(null, null, tableName, null);
                while (rs.next()) {
                    int dataType = rs.getInt("DATA_TYPE");
                    switch (dataType) {
                        case Types.BINARY:
                        case Types.BLOB:
                        case Types.CLOB:
                        case Types.JAVA_OBJECT:
                        case Types.LONGVARBINARY:
                        case Types.LONGVARCHAR:
                        case Types.VARBINARY: {
                            // CLOB columns are not treated as binary under DB2
                            if (dataType != Types.CLOB || DatabaseDialect.getDialect() != DatabaseDialect.DB2) {
                                String columnName = rs.getString("COLUMN_NAME").toUpperCase();
                                // contains keeps each column name only once, even if the metadata
                                // lists it several times.
                                if (!blobColumnNames.contains(columnName)) {
                                    blobColumnNames.add(columnName);
                                }
                            }
                            break;
                        }
                    } // end switch
                } // end while
            } catch (Exception e) {
                throw new RMRuntimeException(e);
            } finally {
                if (con != null) {
                    ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
                }
            }
            
            // The entry is stored only after the metadata read succeeded, so a partially built
            // list is never cached.
            s_blobColumnNamesByTable.put(tableName.toUpperCase(), blobColumnNames);
        }
        return blobColumnNames;
    }
    
    /**
     * Returns the database driver.
     */
    public static String getDatabaseDriver() {
        Connection con = null;
        try {
            con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
            return ConnectionPoolFactory.getInstance().getConnectionPool().getDbDriver();
        } catch (Exception e) {
            throw new RMRuntimeException(e);
        } finally {
            if (con != null) {
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }
    }
    
    /**
     * Returns the database URL.
     */
    public static String getDatabaseURL() {
        Connection con = null;
        try {
            con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
            // A pooled connection is borrowed so the URL can be read from its metadata; it is
            // returned in finally.
            return con.getMetaData().getURL();
        } catch (Exception e) {
            throw new RMRuntimeException(e);
        } finally {
            if (con != null) {
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }
    }
    
    /**
     * Returns the database user name.
     */
    public static String getDatabaseUsername() {
        Connection con = null;
        try {
            con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
            // The user name comes from the metadata of a borrowed connection, which is returned in
            // finally.
            return con.getMetaData().getUserName();
        } catch (Exception e) {
            throw new RMRuntimeException(e);
        } finally {
            if (con != null) {
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }
    }
    
    /**
     * Returns the database password. 
     */
    public static String getDatabasePassword() {
        Connection con = null;
        try {
            con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
            return ConnectionPoolFactory.getInstance().getConnectionPool().getPassword();
        } catch (Exception e) {
            throw new RMRuntimeException(e);
        } finally {
            if (con != null) {
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }
    }
    
    /**
     * Runs the DB2 Data Server Instance Admin Command REORG TABLE on the specified table for the Database Schema.
     * @param tableName
     */
    public static void executeReorgTable(String tableName) {
        // Uses the schema name from SchemaManager as the qualifier for the table.
        executeReorgTable(SchemaManager.getInstance().getSchemaName(), tableName);
    }
    
    /**
     * Runs the DB2 Data Server Instance Admin Command REORG TABLE on the specified table for the Database Schema.
     * @param schemaName
     * @param tableName
     */
    public static void executeReorgTable(String schemaName, String tableName) {
        // The statement starts with "CALL ", so the update path runs it as a CallableStatement on
        // the chosen connection and then commits under the usual batch-mode rule.
        executeUpdate("CALL SYSPROC.ADMIN_CMD (' REORG TABLE " + schemaName + "." + tableName + " ')");
    }

    /**
     * A convenience method to detect reorg pending tables and then run the DB2 Data Server Instance Admin Command on them.
     */
    public static void executeReorgs() {
        String schemaName = SchemaManager.getInstance().getSchemaName();
        // Lists every table in the current schema whose REORG_PENDING flag is 'Y'; the schema name
        // is placed inside the quoted literal.
        String sql = "select TABNAME from SYSIBMADM.ADMINTABINFO where REORG_PENDING = 'Y' and TABSCHEMA = '" + schemaName + "'";
        ResultSet rs = executeQuery(sql);
        // Each pending table is reorganised in a separate update call, so each gets its own
        // commit, and a failure stops the loop at that table.
        for (int i = 0; i < rs.getRowCount(); i++) {
            Row row = rs.getRow(i);
            String tableName = row.getString(0);
            executeReorgTable(schemaName, tableName);
        }
    }
}
