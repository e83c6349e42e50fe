/*
 * Caches database catalog metadata behind one instance that is built when the class loads: the
 * column listing, table names looked up without regard to case, foreign-key references per table,
 * index columns per table and all index names. The constructor records the database version and
 * then loads the schema through initSchema. Table lookups call getColumns first, which reloads the
 * column and table caches after reset has cleared them. Each metadata read borrows a pooled
 * connection and returns it in a finally block. The schema filter depends on the dialect and comes
 * from getSchemaName.
 */
package com.jalvolio.jdbc;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.util.JDBCUtil;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchemaManager {

	/**
	 * Created eagerly, so the first use of the class opens a connection and reads the whole
	 * schema, and a failure there surfaces during class initialization.
	 */
	private static SchemaManager s_instance = new SchemaManager();
	
	// This has the all the tables and their true names
	private final Map<String, String> _dbTablesByUpperCaseTableName = new HashMap<String, String>();
	
	// This is the list of tables
	private final ArrayList<String> _tables = new ArrayList<String>();
	/**
	 * Null means the table caches must be reloaded: getColumns checks this field to decide whether
	 * to call initSchema.
	 */
	private ResultSet _columns;
	/**
	 * The outer key is a table's true name. Each inner map takes a foreign-key column name to the
	 * true name of the table it references, and it is filled lazily for each table.
	 */
	private final HashMap<String, HashMap<String, String>> _referencedTableNamesByColumnNameByTable = new HashMap<String, HashMap<String, String>>();
	/**
	 * True table name, then upper-cased index name, then upper-cased column names in index order.
	 * It stays null until the first getIndexes call, and reset leaves it in place.
	 */
	private Map<String, Map<String, List<String>>> _indicesByTableName;
	/**
	 * Upper-cased names of every index, loaded on the first indexExists call; null means the list
	 * is read again on the next call.
	 */
	private List<String> _allIndexNames;
	
	/**
	 * Read once in the constructor and used only by hasSupportForFunctionalIndexes.
	 */
	private int _dbMajorVersion;
	private int _dbMinorVersion;

	private static final Logger s_log = Logger.getLogger(SchemaManager.class.getName());
	
	private SchemaManager() {
		Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
		try {
			DatabaseMetaData dmd = con.getMetaData();
			_dbMajorVersion = dmd.getDatabaseMajorVersion();
			_dbMinorVersion = dmd.getDatabaseMinorVersion();
		} catch (SQLException e) {
			throw new RMRuntimeException(e);
		} finally {
			// Runs whether or not reading the version succeeded; initSchema then borrows its own
			// connection.
			ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
		}
		initSchema();
	}
	
	public static SchemaManager getInstance() {
		return s_instance;
	}

	/**
	 * Nulling _columns makes the next getColumns call reload through initSchema. The per-table
	 * index map and the version fields are not touched.
	 */
	public synchronized void reset() {
		_dbTablesByUpperCaseTableName.clear();
		_columns = null;
		_tables.clear();
		_referencedTableNamesByColumnNameByTable.clear();
		_allIndexNames = null;
	}

	public ResultSet getColumns() {
		return getColumns(false);
	}

	/**
	 * The whole method locks the instance, the same monitor initSchema itself uses, so a
	 * concurrent reset cannot make it return null.
	 */
	public synchronized ResultSet getColumns(boolean reload) {
		if (reload || _columns == null) {
			initSchema();
		}

		return _columns;
	}

	/**
	 * An unknown table gets a new empty map that is not cached. Otherwise the cached map object
	 * itself is returned, keyed by the true table name, and reload drops that entry so it is read
	 * again.
	 */
	public synchronized HashMap<String, String> getReferencedTableNamesByColumnName(String tableName, boolean reload) {
		tableName = getTableName(tableName);
		if (tableName == null) {
			return new HashMap<String, String>();
		}
		
		if (reload) {
			_referencedTableNamesByColumnNameByTable.remove(tableName);
		}
		HashMap<String, String> referencedTableNamesByColumnName = _referencedTableNamesByColumnNameByTable.get(tableName);
		if (referencedTableNamesByColumnName == null) {
			referencedTableNamesByColumnName = getReferencedTableNamesByColumnName(tableName);
			_referencedTableNamesByColumnNameByTable.put(tableName, referencedTableNamesByColumnName);
		}
		
		return referencedTableNamesByColumnName;
	}
	
	private HashMap<String, String> getReferencedTableNamesByColumnName(String primaryTable) {
		HashMap<String, String> referencedTableNamesByColumnName = new HashMap<String, String>();
		Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
		try {
			DatabaseMetaData dmd = con.getMetaData();
			String schemaPattern = getSchemaName(con, dmd.getUserName());

			// Imported keys are the foreign keys of primaryTable, one row for each referencing
			// column.
			ResultSet allKeys = new ResultSet(dmd.getImportedKeys(null, schemaPattern, primaryTable), true);
			int numRows = allKeys.getRowCount();
			for (int i=0; i<numRows; i++) {
				Row row = allKeys.getRow(i);
				String referencedTableName = getTableName(row.getString("PKTABLE_NAME"));
				String columnName = row.getString("FKCOLUMN_NAME");
				if (referencedTableName != null) {
					// Rows whose referenced table is not in the cached schema are skipped; if a
					// column appears in two keys, the later row wins.
					referencedTableNamesByColumnName.put(columnName, referencedTableName);
				}
			}
			
		} catch (SQLException e) {
			throw new RMRuntimeException(e);
		} finally {
			ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
		}
		
		return referencedTableNamesByColumnName;
	}
	
	/**
	 * Clears all caches first, then loads the columns, and then makes two passes over the tables.
	 * The first pass builds the upper-case map, and the second pass needs that map complete
	 * because it resolves each name through it.
	 */
	private synchronized void initSchema() {
		reset();
		
		Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
		try {
			DatabaseMetaData dmd = con.getMetaData();
			String schemaPattern = getSchemaName(con, dmd.getUserName());
			// For DB2 the schema is the trimmed current_schema, which is upper-cased here before
			// it is used as a pattern.
			if( DatabaseDialect.getDialect() == DatabaseDialect.DB2 )
				schemaPattern = schemaPattern.toUpperCase();
			
			// _columns is set before the table loops, so the getColumns call made inside
			// getTableName finds it non-null and does not run initSchema again.
			_columns = new ResultSet(dmd.getColumns(null, schemaPattern, null, null));
			if (_columns.getRowCount() == 0) {
			}

			ResultSet tables = new ResultSet(dmd.getTables(null, schemaPattern, null, null));
			int numTables = tables.getRowCount();
			for (int i=0; i<numTables; i++) {
				String tableName = tables.getRow(i).getString("TABLE_NAME");
				// Names that differ only in case share one key, and the later one wins; for
				// example, "Orders" followed by "ORDERS" leaves ORDERS mapped to "ORDERS".
				_dbTablesByUpperCaseTableName.put(tableName.toUpperCase(), tableName);
			}

			for (int i=0; i<numTables; i++) {
				String tableName = tables.getRow(i).getString("TABLE_NAME");
				tableName = getTableName(tableName);

				// Names that collapsed together above resolve to the same true name, and the
				// contains check keeps them from being listed twice.
				if (tableName != null && !_tables.contains(tableName)) {
					_tables.add(tableName);
				}
			}
		} catch (SQLException e) {
			throw new RMRuntimeException(e);
		} finally {
			ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
		}
	}
	
	/**
	 * MySQL gets null, which means no schema filter; SQL Server gets "dbo"; Oracle gets the
	 * connecting user's name; DB2 gets the current schema read from the database.
	 */
	private String getSchemaName(Connection con, String schemaName) {
		if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
			return null;
		} else if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
			return "dbo";
		} else if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE) {
			return schemaName;
		} else if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
			try (java.sql.Statement stmt = con.createStatement();
				 java.sql.ResultSet rs = stmt.executeQuery("SELECT current_schema FROM sysibm.sysdummy1")) {
				if( rs.next() ) {
					String name = rs.getString(1);
					if( name != null )
						return name.trim();
				}
			} catch (SQLException e) {
				throw new RMRuntimeException("Error selecting current_schema from sysibm.sysdummy1", e);
			}
		}
		
		// Reached for DB2 when the query gives no row or a null name, and for any dialect not
		// listed above. It returns null only when the user name is null and throws otherwise.
		if( schemaName == null )
			return null;
		else
			throw new RMRuntimeException("Schema \"" + schemaName + "\" not found!");
	}

	/**
	 * Returns the table's name as the database spells it, or null with a logged warning if the
	 * table is unknown. A null argument throws NullPointerException from toUpperCase.
	 */
	public String getTableName(String tableName) {
		getColumns();
		
		String dbTableName = _dbTablesByUpperCaseTableName.get(tableName.toUpperCase());
		
		if (dbTableName == null) {
			s_log.warn("Table \"" + tableName + "\" not found!");
		}
		
		return dbTableName;
	}
	
	public boolean doesTableExist(String tableName) {
		getColumns();

		tableName = getTableName(tableName);
		if (tableName == null) {
			return false;
		}
		return _tables.contains(tableName);
	}

	/**
	 * Returns the internal list itself, which reset and initSchema clear and refill in place.
	 */
	public List<String> getTableNames() {
		getColumns();
		return _tables;
	}

	public synchronized Map<String, List<String>> getIndexes(String tableName) {
		return getIndexes(tableName, false);
	}

	/**
	 * A table that is unknown or has no indexes gets a new empty map; otherwise the cached map is
	 * returned.
	 */
	public synchronized Map<String, List<String>> getIndexes(String tableName, boolean reload) {
		Map<String, Map<String, List<String>>> indexesByTableName = getIndexesByTableName(reload);
		
		Map<String, List<String>> indices = null;
		tableName = getTableName(tableName);
		if (tableName != null) {
			indices = indexesByTableName.get(tableName);
		}
		
		if (indices == null) {
			indices = new HashMap<String, List<String>>();
		}
		
		return indices;
	}
	
	/**
	 * Ordering by index name and then column position puts each index's columns in key order. For
	 * example, rows (ORDERS, IX_A, CUSTOMER_ID) and then (ORDERS, IX_A, CREATED) give IX_A ->
	 * [CUSTOMER_ID, CREATED].
	 */
	private synchronized Map<String, Map<String, List<String>>> getIndexesByTableName(boolean reload) {
		if (_indicesByTableName == null || reload) {
			_indicesByTableName = new HashMap<String, Map<String, List<String>>>();

			String sql = null;
			if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
				sql = "SELECT TABLE_NAME, INDEX_NAME, COLUMN_NAME FROM INFORMATION_SCHEMA.STATISTICS WHERE TABLE_SCHEMA = DATABASE() ORDER BY INDEX_NAME, SEQ_IN_INDEX";
			} else if( DatabaseDialect.getDialect() == DatabaseDialect.DB2 ) {
				// getSchemaName() borrows a separate pooled connection to find the DB2 schema.
				sql = "SELECT TABLE_NAME, INDEX_NAME, COLUMN_NAME FROM USER_IND_COLUMNS WHERE INDEX_SCHEMA = '" + getSchemaName() + "' ORDER BY INDEX_NAME, COLUMN_POSITION";
			} else {
				sql = "SELECT TABLE_NAME, INDEX_NAME, COLUMN_NAME FROM USER_IND_COLUMNS ORDER BY INDEX_NAME, COLUMN_POSITION";
			}
			ResultSet rs = JDBCUtil.executeQuery(sql);

			int count = rs.getRowCount();
			for (int i=0; i<count; i++) {
				Row row = rs.getRow(i);
				// Rows for tables missing from the cached schema are dropped, and getTableName
				// logs a warning for each one.
				String tableName = getTableName(row.getString(0).toUpperCase());
				if (tableName != null) {
					String indexName = row.getString(1).toUpperCase();
					String columnName = row.getString(2).toUpperCase();

					Map<String, List<String>> indices = _indicesByTableName.get(tableName);
					if (indices == null) {
						indices = new HashMap<String, List<String>>();
						_indicesByTableName.put(tableName, indices);
					}
					List<String> columns = indices.get(indexName);
					if (columns == null) {
						columns = new ArrayList<String>();
						indices.put(indexName, columns);
					}
					
					columns.add(columnName);
				}
			}
		}
		return _indicesByTableName;
	}
	
	/**
	 * Matches index names case-insensitively against a list loaded once. reset and resetIndexes
	 * clear that list. Outside MySQL the query has no schema filter.
	 */
	public synchronized boolean indexExists(String name) {
		if (_allIndexNames == null) {
			_allIndexNames = new ArrayList<String>();

			String sql = null;
			if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
				sql = "SELECT DISTINCT INDEX_NAME FROM INFORMATION_SCHEMA.STATISTICS WHERE TABLE_SCHEMA = DATABASE()";
			} else {
				sql = "SELECT DISTINCT INDEX_NAME FROM USER_IND_COLUMNS";
			}
			ResultSet rs = JDBCUtil.executeQuery(sql);
			
			int count = rs.getRowCount();
			for (int i=0; i<count; i++) {
				_allIndexNames.add(rs.getRow(i).getString(0).toUpperCase());
			}
		}
		return  _allIndexNames.contains(name.toUpperCase());
	}

	/**
	 * Borrows its own connection. It returns null for MySQL and the upper-cased current schema for
	 * DB2.
	 */
	public String getSchemaName() {
		Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();

		try {
			DatabaseMetaData dmd = con.getMetaData();
			String schemaPattern = getSchemaName(con, dmd.getUserName());
			if( DatabaseDialect.getDialect() == DatabaseDialect.DB2 )
				schemaPattern = schemaPattern.toUpperCase();
			
			return schemaPattern;
		} catch (SQLException e) {
			throw new RMRuntimeException(e);
		} finally {
			ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
		}	
	}

	/**
	 * Clears only the index-name list; the per-table index map stays until getIndexes is called
	 * with reload set to true.
	 */
	public void resetIndexes() {
		_allIndexNames = null;
	}

	/*
	 * Oracle has support for functional/expression indexes. With DB2, the support starts with 10.5
	 */
	public boolean hasSupportForFunctionalIndexes() {
		boolean hasFunctionIndexSupport = DatabaseDialect.getDialect() == DatabaseDialect.ORACLE;

		// DB2 version 10.1 gives false, 10.5 gives true and 11.1 gives true; dialects other than
		// Oracle and DB2 give false.
		if( DatabaseDialect.getDialect() == DatabaseDialect.DB2 ) {
			if( _dbMajorVersion == 10 ) {
				if( _dbMinorVersion >= 5 )
					hasFunctionIndexSupport = true;
			} else if( _dbMajorVersion > 10 )
				hasFunctionIndexSupport = true;
		}
		
		return hasFunctionIndexSupport;
	}
}
