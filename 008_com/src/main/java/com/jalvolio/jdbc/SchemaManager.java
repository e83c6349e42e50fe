/*
 * Caches database schema metadata, namely table names, views, columns, foreign-key references and
 * indexes, behind one shared instance built when the class is first used. The constructor reads
 * the database version and then calls initSchema, which loads columns, tables and views through
 * DatabaseMetaData. Name lookups are case-insensitive: getTableName maps any spelling to the case
 * the database reports, and most public getters call getColumns first so a reset cache is reloaded
 * on demand. Foreign-key and index data are loaded lazily and cached separately. Each pooled
 * connection is returned in a finally block.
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>SchemaManager class.</p>
 */
public class SchemaManager {

    /**
     * Created during class initialization, so the constructor's database calls happen the first
     * time SchemaManager is touched, and a failure there surfaces as a class-initialization error.
     */
    private static SchemaManager s_instance = new SchemaManager();

    /**
     * Maps the upper-cased table name to the name as the database reports it, for example "ORDERS"
     * to "Orders"; filled by initSchema and emptied by reset.
     */
    private final Map<String, String> _dbTablesByUpperCaseTableName = new HashMap<>();

    /**
     * Tables and views in database case, with no duplicates; getTableNames returns this list
     * directly.
     */
    private final ArrayList<String> _tables = new ArrayList<>();

    /**
     * View names, upper-cased.
     */
    private final Set<String> _views = new HashSet<>();

    /**
     * Full column metadata for the schema; null means not loaded, which makes getColumns reload
     * everything.
     */
    private ResultSet _columns;

    /**
     * Per actual table name, maps each foreign-key column to the table it references; filled one
     * table at a time on request.
     */
    private final HashMap<String, HashMap<String, String>> _referencedTableNamesByColumnNameByTable =
            new HashMap<>();

    /**
     * Table name, then upper-cased index name, then the index's column names in index order. reset
     * does not clear it; only a reload request rebuilds it.
     */
    private Map<String, Map<String, List<String>>> _indicesByTableName;
    private List<String> _allIndexNames;

    /**
     * Read once in the constructor; only hasSupportForFunctionalIndexes uses them.
     */
    private int _dbMajorVersion;
    private int _dbMinorVersion;

    private static final Logger s_log =
            Logger.getLogger(SchemaManager.class.getName());

    private SchemaManager() {

        // This connection is used only for the version numbers and is returned before initSchema
        // takes one of its own.
        Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
        try {

            DatabaseMetaData dmd = con.getMetaData();
            _dbMajorVersion = dmd.getDatabaseMajorVersion();
            _dbMinorVersion = dmd.getDatabaseMinorVersion();

        } catch (SQLException e) {
            throw new RMRuntimeException(e);
        } finally {
            ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
        }

        initSchema();
    }

    /**
     * <p>getInstance.</p>
     *
     * @return a {@link com.jalvolio.jdbc.SchemaManager} object
     */
    public static SchemaManager getInstance() {
        return s_instance;
    }

    /**
     * <p>reset.</p>
     */
    public synchronized void reset() {
        // Clearing _columns is what triggers a full reload, because getColumns and every getter
        // routed through it call initSchema when it is null.
        _dbTablesByUpperCaseTableName.clear();
        _columns = null;
        _tables.clear();
        _views.clear();
        _referencedTableNamesByColumnNameByTable.clear();
        _allIndexNames = null;
    }

    /**
     * <p>Getter for the field <code>columns</code>.</p>
     *
     * @return a {@link com.jalvolio.jdbc.ResultSet} object
     */
    public ResultSet getColumns() {
        return getColumns(false);
    }

    /**
     * <p>Getter for the field <code>columns</code>.</p>
     *
     * @param reload a boolean
     * @return a {@link com.jalvolio.jdbc.ResultSet} object
     */
    public synchronized ResultSet getColumns(final boolean reload) {
        // Locks this instance, the same monitor that initSchema itself uses, so a concurrent
        // reset cannot make it return null.
        if (reload || _columns == null) {
            // initSchema starts with reset, so a reload also replaces the table, view and
            // foreign-key caches, not only the columns.
            initSchema();
        }
        return _columns;
    }

    /**
     * <p>getReferencedTableNamesByColumnName.</p>
     *
     * @param tableName a {@link java.lang.String} object
     * @param reload a boolean
     * @return a {@link java.util.HashMap} object
     */
    public synchronized HashMap<String, String> getReferencedTableNamesByColumnName(final String tableName,
                                                                                    final boolean reload) {
        // Normalizes the name first, so "orders" and "ORDERS" share one cache entry; an unknown
        // table gets a fresh empty map that is not cached.
        String tn = getTableName(tableName);
        if (tn == null) {
            return new HashMap<>();
        }

        if (reload) {
            _referencedTableNamesByColumnNameByTable.remove(tn);
        }

        // The cached map itself is returned, so callers share it and see later reloads only if
        // they ask again.
        HashMap<String, String> referencedTableNamesByColumnName =
                _referencedTableNamesByColumnNameByTable.get(tn);
        if (referencedTableNamesByColumnName == null) {
            referencedTableNamesByColumnName = getReferencedTableNamesByColumnName(tn);
            _referencedTableNamesByColumnNameByTable.put(tn, referencedTableNamesByColumnName);
        }

        return referencedTableNamesByColumnName;
    }

    /**
     * Each imported-key row links a foreign-key column of primaryTable to a primary-key table.
     * Referenced tables missing from the schema map are skipped, and if a column appears in more
     * than one key the last row wins. For example, ORDERS.CUSTOMER_ID referencing CUSTOMERS gives
     * {"CUSTOMER_ID": "CUSTOMERS"}.
     */
    private HashMap<String, String> getReferencedTableNamesByColumnName(final String primaryTable) {

        HashMap<String, String> referencedTableNamesByColumnName =
                new HashMap<>();

        Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
        try {

            DatabaseMetaData dmd = con.getMetaData();

            final String schemaPattern = getSchemaName(con, dmd.getUserName());

            ResultSet allKeys =
                    new ResultSet(dmd.getImportedKeys(null, schemaPattern, primaryTable), true);
            int numRows = allKeys.getRowCount();
            for (int i = 0; i < numRows; i++) {
                Row row = allKeys.getRow(i);
                final String referencedTableName =
                        getTableName(row.getString("PKTABLE_NAME"));
                final String columnName = row.getString("FKCOLUMN_NAME");
                if (referencedTableName != null) {
                    referencedTableNamesByColumnName.put(columnName, referencedTableName);
                }
            }

            return referencedTableNamesByColumnName;

        } catch (SQLException e) {
            throw new RMRuntimeException(e);
        } finally {
            ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
        }
    }

    private synchronized void initSchema() {

        // Clears every cache first, so tables dropped since the last load do not linger.
        reset();
        Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
        try {

            DatabaseMetaData dmd = con.getMetaData();

            String schemaPattern = getSchemaName(con, dmd.getUserName());

            // DB2 schema names are matched in upper case, so the pattern is upper-cased before it
            // is passed to the metadata calls.
            if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
                schemaPattern = schemaPattern.toUpperCase();
            }

            // _columns is set before the table loops below. Those loops call getTableName, which
            // calls getColumns; because _columns is no longer null, that call does not re-enter
            // initSchema.
            _columns = new ResultSet(dmd.getColumns(null, schemaPattern,
                                                    null, null));
            _columns.getRowCount();

            // A null type filter returns every table type, views included, so views are also
            // entered into the name map and _tables.
            final ResultSet tables =
                    new ResultSet(dmd.getTables(null, schemaPattern,
                                                null, null));
            final int numTables = tables.getRowCount();
            String tableName;
            // The first pass fills the whole name map; the second pass relies on it to turn each
            // name into its stored spelling through getTableName.
            for (int i = 0; i < numTables; i++) {
                tableName = tables.getRow(i).getString("TABLE_NAME");
                _dbTablesByUpperCaseTableName.put(tableName.toUpperCase(), tableName);
            }

            for (int i = 0; i < numTables; i++) {
                tableName = tables.getRow(i).getString("TABLE_NAME");
                tableName = getTableName(tableName);
                if (tableName != null
                   && !(_tables.contains(tableName))) {
                   _tables.add(tableName);
                }
            }

            // A second metadata query limited to type VIEW fills _views on its own, with names
            // upper-cased.
            final ResultSet views =
                    new ResultSet(dmd.getTables(null, schemaPattern,
                                                null, new String[]{"VIEW"}));
            final int numViews = views.getRowCount();
            String viewName;
            for (int i = 0; i < numViews; i++) {
                viewName = views.getRow(i).getString("TABLE_NAME");
                if (viewName != null) {
                    viewName = viewName.toUpperCase();
                    _views.add(viewName);
                }
            }

        } catch (SQLException e) {
            throw new RMRuntimeException(e);
        } finally {
            ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
        }
    }

    /**
     * Picks the schema per dialect: no schema for MySQL, "dbo" for SQL Server, the login name for
     * Oracle, and the trimmed current schema queried from DB2. In any other case, including a DB2
     * query that returns no name, a null user name gives null and any other user name throws
     * RMRuntimeException.
     */
    private String getSchemaName(final Connection con, final String schemaName) {

        // in MySQL, no schema name is used
        if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
            return null;
        } else

        // in SQL Server, the schema name is always dbo
        if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
            return "dbo";
        } else

        // in Oracle, the login/username is a schema name
        if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE) {
            return schemaName;
        } else

        // in DB2, a native SQL statement is used to determine the schema name
        if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
            try (java.sql.Statement stmt = con.createStatement();
                 java.sql.ResultSet rs = stmt.executeQuery("SELECT current_schema FROM sysibm.sysdummy1")) {
                if (rs.next()) {
                    final String name = rs.getString(1);
                    if (name != null) {
                        return name.trim();
                    }
                }
            } catch (SQLException e) {
                throw new RMRuntimeException("Error selecting current_schema from sysibm.sysdummy1", e);
            }
        }

        if (schemaName == null) {
            return null;
        }

        throw new RMRuntimeException("Schema \""+ schemaName +"\" not found!");
    }

    /**
     * <p>getTableName.</p>
     *
     * @param tableName a {@link java.lang.String} object
     * @return a {@link java.lang.String} object
     */
    public String getTableName(final String tableName) {
        // Makes sure the caches are loaded before the map is read, since a reset may have emptied
        // them.
        getColumns();
        // Lookup ignores case: "orders" becomes key "ORDERS" and returns the stored spelling. An
        // unknown name is logged as a warning and returns null.
        final String dbTableName = _dbTablesByUpperCaseTableName.get(tableName.toUpperCase());
        if (dbTableName == null) {
            s_log.warn("Table \""+ tableName +"\" not found!");
        }
        return dbTableName;
    }

    /**
     * <p>doesTableExist.</p>
     *
     * @param tableName a {@link java.lang.String} object
     * @return a boolean
     */
    public boolean doesTableExist(final String tableName) {
        getColumns();
        String t = getTableName(tableName);
        if (t == null) {
            return false;
        }
        // Reached only when the map knows the name; _tables is then checked using the stored
        // spelling.
        return _tables.contains(t);
    }

    /**
     * <p>getTableNames.</p>
     *
     * @return a {@link java.util.List} object
     */
    public List<String> getTableNames() {
        getColumns();
        // Returns the live cached list, so the caller sees it change when the schema is reloaded.
        return _tables;
    }

    /**
     * <p>getViewNames.</p>
     *
     * @return a {@link java.util.Set} object
     */
    public Set<String> getViewNames() {
        // Returns the cached set without calling getColumns first, so right after a reset it stays
        // empty until some other getter triggers a reload.
        return _views;
    }

    /**
     * <p>getIndexes.</p>
     *
     * @param tableName a {@link java.lang.String} object
     * @return a {@link java.util.Map} object
     */
    public synchronized Map<String, List<String>> getIndexes(final String tableName) {
        return getIndexes(tableName, false);
    }

    /**
     * <p>getIndexes.</p>
     *
     * @param tableName a {@link java.lang.String} object
     * @param reload a boolean
     * @return a {@link java.util.Map} object
     */
    public synchronized Map<String, List<String>> getIndexes(final String tableName, final boolean reload) {

        Map<String, Map<String, List<String>>> indexesByTableName =
                getIndexesByTableName(reload);

        Map<String, List<String>> indices = null;
        // Unknown tables and tables without indexes both give a new empty map, which is not stored
        // in the cache.
        String tn = getTableName(tableName);

        if (tn != null) {
            indices = indexesByTableName.get(tn);
        }

        if (indices == null) {
            indices = new HashMap<>();
        }

        return indices;
    }

    private synchronized Map<String, Map<String, List<String>>> getIndexesByTableName(final boolean reload) {

        // Rebuilds the whole index map when it has never been loaded or when a reload is
        // requested.
        if (_indicesByTableName == null || reload) {

            _indicesByTableName = new HashMap<>();

            String sql = null;
            if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
                sql = "SELECT TABLE_NAME, INDEX_NAME, COLUMN_NAME "+
                      "FROM INFORMATION_SCHEMA.STATISTICS "+
                      "WHERE TABLE_SCHEMA = DATABASE() "+
                      "ORDER BY INDEX_NAME, SEQ_IN_INDEX";
            } else if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
                // The DB2 query embeds the schema name from getSchemaName(), which borrows its own
                // pooled connection for the lookup.
                sql = "SELECT TABLE_NAME, INDEX_NAME, COLUMN_NAME "+
                      "FROM USER_IND_COLUMNS "+
                      "WHERE INDEX_SCHEMA = '" + getSchemaName() + "' "+
                      "ORDER BY INDEX_NAME, COLUMN_POSITION";
            } else {
                sql = "SELECT TABLE_NAME, INDEX_NAME, COLUMN_NAME "+
                      "FROM USER_IND_COLUMNS "+
                      "ORDER BY INDEX_NAME, COLUMN_POSITION";
            }

            ResultSet rs = JDBCUtil.executeQuery(sql);
            final int count = rs.getRowCount();

            String tableName;
            String indexName;
            String columnName;
            Row row;
            Map<String, List<String>> indices;
            List<String> columns;
            // Rows arrive sorted by index name and then column position, so appending keeps each
            // list in index order. For example, two rows for index IX_A on ORDERS, first STATUS
            // and then DATE, give ORDERS -> {IX_A: [STATUS, DATE]}. Rows for tables not in the
            // schema map are skipped.
            for (int i = 0; i < count; i++) {

                row = rs.getRow(i);

                tableName = getTableName(row.getString(0).toUpperCase());

                if (tableName != null) {
                    indexName = row.getString(1).toUpperCase();
                    columnName = row.getString(2).toUpperCase();

                    indices = _indicesByTableName.get(tableName);
                    if (indices == null) {
                        indices = new HashMap<>();
                        _indicesByTableName.put(tableName, indices);
                    }

                    columns = indices.get(indexName);
                    if (columns == null) {
                        columns = new ArrayList<>();
                        indices.put(indexName, columns);
                    }

                    columns.add(columnName);
                }
            }
        }

        return _indicesByTableName;
    }

    /**
     * <p>indexExists.</p>
     *
     * @param name a {@link java.lang.String} object
     * @return a boolean
     */
    public synchronized boolean indexExists(final String name) {

        // Loaded once and then reused until reset or resetIndexes sets it back to null. Every
        // dialect except MySQL reads USER_IND_COLUMNS here, with no schema filter.
        if (_allIndexNames == null) {
            _allIndexNames = new ArrayList<>();
            String sql = null;
            if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
                sql = "SELECT DISTINCT INDEX_NAME FROM INFORMATION_SCHEMA.STATISTICS WHERE TABLE_SCHEMA = DATABASE()";
            } else {
                sql = "SELECT DISTINCT INDEX_NAME FROM USER_IND_COLUMNS";
            }
            ResultSet rs = JDBCUtil.executeQuery(sql);
            int count = rs.getRowCount();
            for (int i = 0; i < count; i++) {
                _allIndexNames.add(rs.getRow(i).getString(0).toUpperCase());
            }
        }

        // Both sides are upper-cased, so the check ignores case.
        return _allIndexNames.contains(name.toUpperCase());
    }

    /**
     * Resolves the schema the same way initSchema does, with DB2 upper-cased, but borrows a
     * separate pooled connection on each call.
     */
    public String getSchemaName() {
        Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
        try {
            DatabaseMetaData dmd = con.getMetaData();
            String schemaPattern = getSchemaName(con, dmd.getUserName());
            if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
                schemaPattern = schemaPattern.toUpperCase();
            }
            return schemaPattern;
        } catch (SQLException e) {
            throw new RMRuntimeException(e);
        } finally {
            ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
        }
    }

    /**
     * Clears only the list of index names; the per-table index map remains until getIndexes is
     * called with reload set to true.
     */
    public void resetIndexes() {
        _allIndexNames = null;
    }

    /**
     * <p>hasSupportForFunctionalIndexes.</p>
     *
     * @return a boolean
     */
    public boolean hasSupportForFunctionalIndexes() {
        // Oracle always qualifies. DB2 qualifies from version 10.5 on: 10.1 gives false, while
        // 10.5 and 11.1 give true. Every other dialect gives false.
        boolean hasFunctionIndexSupport =
                (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE);
        if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
            if (_dbMajorVersion == 10) {
                if (_dbMinorVersion >= 5) {
                    hasFunctionIndexSupport = true;
                }
            } else if (_dbMajorVersion > 10) {
                hasFunctionIndexSupport = true;
            }
        }
        return hasFunctionIndexSupport;
    }

}
