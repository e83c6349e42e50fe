package com.melnenix.pebbles.app;

import com.melnenix.pebbles.app.db.DatabaseManager;
import com.melnenix.pebbles.app.merge.DeepScanChecker;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * An object which generates various delta files between a base build and a
 * target build.
 * 
 */
public class BuildDiffer {

    private final File databaseLocation;
    private final String databaseName;
    private final File tableLocation;
    private final DatabaseManager database;
    private final String baseTableName;
    private final String targetTableName;
    private boolean needScan = false;
    private Set<Pattern> extractPatterns = null;
    private final Set<Pattern> alwaysIncludePatterns;
    private File baseBuild = null;
    private File targetBuild = null;
    private boolean dropOldTables = false;
    
    /**
     * Constructor for diffs from existing tables
     * 
     * @param databaseLocation
     * @param tableLocation
     * @param baseTableName
     * @param targetTableName
     * @param alwaysIncludePatterns
     */
    public BuildDiffer(File databaseLocation, File tableLocation, String baseTableName, String targetTableName, Set<Pattern> alwaysIncludePatterns) {
        this(databaseLocation, null, tableLocation, baseTableName, targetTableName, alwaysIncludePatterns);
    }
    
    /**
     * Constructor for diffs from existing tables
     * 
     * @param databaseName
     * @param tableLocation
     * @param baseTableName
     * @param targetTableName
     * @param alwaysIncludePatterns
     */
    public BuildDiffer(String databaseName, File tableLocation, String baseTableName, String targetTableName, Set<Pattern> alwaysIncludePatterns) {
        this(null, databaseName, tableLocation, baseTableName, targetTableName, alwaysIncludePatterns);
    }

    private BuildDiffer(File databaseLocation, String databaseName, File tableLocation, String baseTableName, String targetTableName, Set<Pattern> alwaysIncludePatterns) {
        this.databaseLocation = databaseLocation;
        // A null table location falls back to the database location. For name-based construction
        // that location is null, so the table location stays null.
        this.tableLocation = tableLocation == null ? databaseLocation : tableLocation;
        this.baseTableName = baseTableName;
        this.targetTableName = targetTableName;
        this.needScan = false;
        this.alwaysIncludePatterns = alwaysIncludePatterns;
        this.databaseName = databaseName;
        // A file location takes precedence; only when it is null is the database looked up by name
        // together with the table location.
        this.database = databaseLocation != null ? 
                DatabaseManager.getInstance(databaseLocation) : DatabaseManager.getInstance(this.databaseName, tableLocation);
    }
    
    /**
     * Constructor for diffs that first scan the given base and target builds
     * 
     * @param database
     * @param tableLocation
     * @param baseBuild
     * @param baseTableName
     * @param targetBuild
     * @param targetTableName
     * @param extractPatterns
     * @param alwaysIncludePatterns
     */
    public BuildDiffer(File database, File tableLocation, 
            File baseBuild, String baseTableName, File targetBuild, String targetTableName, 
            Set<Pattern> extractPatterns, Set<Pattern> alwaysIncludePatterns) {
        // Delegates to the file-based constructor, so a scanning differ always addresses its
        // database by location, never by name.
        this(database, tableLocation, baseTableName, targetTableName, alwaysIncludePatterns);
        this.baseBuild = baseBuild;
        this.targetBuild = targetBuild;
        this.extractPatterns = extractPatterns;
        // Set last so the first query triggers scanIfNecessary, which scans both builds before any
        // SQL runs.
        this.needScan = true;
    }
    
    /**
     * Control whether old tables should be dropped.
     * 
     */
    public synchronized void setDropOldTables(boolean doDrop) {
        this.dropOldTables = doDrop;
    }

    /**
     * Returns the total number of bytes that has changed or been added in the
     * target. This does <b> not </b> take into account files that have been
     * removed.
     * 
     * @throws SQLException 
     * 
     */
    public long getDeltaBytes() throws SQLException {
        this.scanIfNecessary();
        long total = 0;
        Statement s = null;
        ResultSet rs = null;
        // calculate sum of all new files first
        final String newFileSql = "SELECT SUM(SIZE) as SIZE FROM " + this.getTargetTableName() + " t1 WHERE NOT EXISTS (SELECT * FROM " + this.getBaseTableName() + " t2 WHERE t2.PATH = t1.PATH)";
        try {
            s = this.database.getConnection().createStatement();
            rs = s.executeQuery(newFileSql);
            while (rs.next()) {
                // SUM over no rows yields SQL NULL, and getLong reads that as 0. An empty
                // difference therefore adds nothing. For example, 3 new files of 10, 20 and 5
                // bytes contribute 35.
                total += rs.getLong("SIZE");
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
                rs = null;
            }
            if (s != null) {
                s.close();
                s = null;
            }
        }

        // calculate sum of all files that exist in both but have checksum differences
        final String modifiedFileSql = "SELECT SUM(t2.SIZE) as SIZE FROM " +
            this.getBaseTableName() + " t1, " + this.getTargetTableName() +
            " t2 WHERE t1.PATH = t2.PATH AND t1.CHECKSUM <> t2.CHECKSUM";

        try {
            s = this.database.getConnection().createStatement();
            rs = s.executeQuery(modifiedFileSql);
            while (rs.next()) {
                total += rs.getLong("SIZE");
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (s != null) {
                s.close();
            }
        }

        // The database is closed only after both sums have been read. If either query throws, this
        // line is skipped.
        this.database.close();
        return total;
    }

    /**
     * Returns a collection of filenames that are in the target <b>but</b> not
     * the base.
     * 
     * @throws SQLException
     * 
     */
    public Collection<String> getNewFiles() throws SQLException {
        final String sql = "SELECT PATH FROM " + this.getTargetTableName() +
            " t1 WHERE NOT EXISTS (SELECT * FROM " + this.getBaseTableName() +
            " t2 WHERE t2.PATH = t1.PATH)";
        return this.executeForField(sql, "PATH", false);
    }

    /**
     * Returns a collection of filenames that exist in both but have different
     * checksums.
     * 
     * @throws SQLException
     * 
     */
    public Collection<String> getModifiedFiles() throws SQLException {
        final String sql = "SELECT t1.PATH AS PATH, t1.CHECKSUM AS BASE_CS, t2.CHECKSUM AS PATCH_CS FROM " +
            this.getBaseTableName() + " t1, " + this.getTargetTableName() +
            " t2 WHERE t1.PATH = t2.PATH AND t1.CHECKSUM <> t2.CHECKSUM";
        return executeForField(sql, "PATH", false);
    }
    
    /**
     * Returns a collection of filenames that have been marked as 'always include'.
     * 
     */
    public Collection<String> getAlwaysIncludedFiles() throws SQLException {
        final String sql = "SELECT PATH FROM " + 
            this.getTargetTableName() + " WHERE ALWAYSINCLUDE = 'TRUE'";
        return executeForField(sql, "PATH", false);
    }

    /**
     * Returns a collection of filenames that exist in base but not in target
     * 
     * @throws SQLException
     */
    public Collection<String> getRemovedFiles() throws SQLException {
        final String sql = "SELECT PATH FROM " + this.getBaseTableName() + " t1 WHERE NOT EXISTS (" +
                "SELECT * FROM " + this.getTargetTableName() + " t2 WHERE t2.PATH = t1.PATH)";
        return this.executeForField(sql, "PATH", false);       
    }

    /**
     * Returns a collection of filenames with their hashes that are in the target <b>but</b>
     * not in the base.
     * 
     * @param includeAlwaysIncluded should 'always included' files be included in the returned collection
     * @throws SQLException
     * 
     */
    public Collection<List<String>> getNewFilesWithHashes(boolean includeAlwaysIncluded) throws SQLException {
        // With the flag set the clause reads "ALWAYSINCLUDE = 'TRUE' OR NOT EXISTS (...)". An
        // always-included row is then returned even when the same path exists in the base.
        String alwaysIncluded = 
            (includeAlwaysIncluded ? "ALWAYSINCLUDE = 'TRUE' OR" : "");
        String newFilesSql = "SELECT PATH, CHECKSUM FROM " + this.getTargetTableName() + 
            " t1 WHERE " + alwaysIncluded + " NOT EXISTS (SELECT * FROM " + this.getBaseTableName() +
            " t2 WHERE t2.PATH = t1.PATH)";
        Collection<List<String>> deltaFilesWithHashes = this.executeForFields(newFilesSql, "PATH", "CHECKSUM");
        // Wrapped read-only so callers cannot alter the collected result; the inner lists are not
        // wrapped.
        return Collections.unmodifiableCollection(deltaFilesWithHashes);
    }
    
    /**
     * Returns a collection of filenames with their hashes that exist in both but have different
     * checksums.
     * 
     * @throws SQLException
     * 
     */
    public Collection<List<String>> getModifiedFilesWithHashes() throws SQLException {
        String modifiedFilesSql = "SELECT t1.PATH AS PATH, t1.CHECKSUM AS BASE_CS, t2.CHECKSUM AS PATCH_CS FROM " +
            this.getBaseTableName() + " t1, " + this.getTargetTableName() +
            " t2 WHERE t1.PATH = t2.PATH AND t1.CHECKSUM <> t2.CHECKSUM";
        // Returns each path paired with its target checksum (PATCH_CS); the base checksum is
        // selected but dropped.
        Collection<List<String>> deltaFilesWithHashes = this.executeForFields(modifiedFilesSql, "PATH", "PATCH_CS");
        return Collections.unmodifiableCollection(deltaFilesWithHashes);
    }
    
    /**
     * Returns a collection of filenames with their hashes that are marked as 'always included'.
     * These filenames are not subjected to any other kind of checks.
     * 
     */
    public Collection<List<String>> getAlwaysIncludedFilesWithHashes() throws SQLException {
        String sql = "SELECT PATH, CHECKSUM FROM " + 
            this.getTargetTableName() + " WHERE ALWAYSINCLUDE = 'TRUE'";
        Collection<List<String>> alwaysIncludedFilesWithHashes = this.executeForFields(sql, "PATH", "CHECKSUM");
        return Collections.unmodifiableCollection(alwaysIncludedFilesWithHashes);
    }
    
    /**
     * Returns a collection of all files that have been scanned for the base build.
     * 
     * @return A collection of all files that have been scanned for the base build.
     * @throws SQLException
     */
    public Collection<String> getBaseFiles() throws SQLException {
        final String sql = "SELECT PATH FROM " + 
            this.getBaseTableName();
        return executeForField(sql, "PATH", false);
    }
    
    /**
     * Returns a collection of expanded file names for the base build.
     * 
     * @throws SQLException
     */
    public Collection<String> getBaseExpandedPaths() throws SQLException {
        return getExpandedPaths(this.getBaseTableName());
    }
    
    /**
     * Returns a collection of expanded file names for the target build.
     * 
     * @throws SQLException
     */
    public Collection<String> getTargetExpandedPaths() throws SQLException {
        return getExpandedPaths(this.getTargetTableName());
    }
    
    private Collection<String> getExpandedPaths(final String tableName) throws SQLException {
        final String sql = "SELECT PATH FROM " + 
            tableName + " WHERE EXPANDED = 'TRUE'";
        return executeForField(sql, "PATH", false);
    }

    /**
     * Executes a query which is expected to return only one field per record.
     * Each field is added to a resulting Collection of Strings
     * 
     * @throws SQLException
     * 
     */
    private Collection<String> executeForField(String sql, String field, boolean allowNull) throws SQLException {
        // Every query runs the pending scan first, so the first query on a scanning differ pays
        // for both build scans and later ones do not.
        this.scanIfNecessary();
        final Collection<String> result = new ArrayList<String>();
        Statement s = null;
        ResultSet rs = null;
        try {
            s = this.database.getConnection().createStatement();
            rs = s.executeQuery(sql);
            while (rs.next()) {
                String path = rs.getString(field);
                // Null values are rejected unless allowNull is set. Every caller in this class
                // passes false, so a NULL PATH row aborts the whole query with
                // IllegalStateException.
                if (path != null || allowNull) {
                    result.add(path);
                } else {
                    throw new IllegalStateException("Query returned null [" + field + "]");
                }
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (s != null) {
                s.close();
            }
        }
        // The database is closed after each query. Every public query therefore obtains a fresh
        // connection through getConnection.
        this.database.close();
        return result;
    }

    /**
     * Executes a query which is expected to return one or more fields per record.
     * The given fields of each record are collected into a list.
     * 
     * @throws SQLException
     * 
     */
    private Collection<List<String>> executeForFields(String sql, String... fields) throws SQLException {
        this.scanIfNecessary();
        final Collection<List<String>> result = new ArrayList<List<String>>();
        Statement s = null;
        ResultSet rs = null;
        try {
            s = this.database.getConnection().createStatement();
            rs = s.executeQuery(sql);
            while (rs.next()) {
                List<String> record = new ArrayList<String>();
                for (String field : fields) {
                    // Unlike executeForField, SQL NULLs are not checked here. A NULL column
                    // becomes a null element in that record's list.
                    record.add(rs.getString(field));
                }
                result.add(record);
            }
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (s != null) {
                s.close();
            }
        }
        this.database.close();
        return result;
    }

    /**
     * Scans builds if necessary
     * 
     */
    private synchronized void scanIfNecessary() {
        // The base build is scanned before the target because the DeepScanChecker below reads the
        // base table, which must already be filled when the target scan uses it.
        if (this.needScan) {
            try {
                //scan file-system
                BuildScanner scanner = new BuildScanner(baseBuild, this.databaseLocation, this.tableLocation, this.getBaseTableName(), 
                        this.dropOldTables, this.extractPatterns, this.alwaysIncludePatterns);
                scanner.scan();
                //create a checker for chksum file-generator
                DeepScanChecker checker = new DeepScanChecker(this.database, this.getBaseTableName());  
                scanner = new BuildScanner(targetBuild, this.databaseLocation, this.baseTableName, this.tableLocation,
                        this.getTargetTableName(), this.dropOldTables, this.extractPatterns, this.alwaysIncludePatterns, checker);
                scanner.scan();
            } catch (Exception e) {
                // Any scan failure is wrapped unchecked, so callers of the query methods see a
                // RuntimeException rather than a SQLException for scan problems.
                throw new RuntimeException("Error scanning builds.", e);
            }
        }
        // Reached only when no exception escaped the scan, so a failed scan leaves needScan true
        // and the next query tries both scans again.
        needScan = false;
    }

    /**
     * @return the baseTableName
     */
    private String getBaseTableName() {
        return baseTableName;
    }

    /**
     * @return the targetTableName
     */
    private String getTargetTableName() {
        return targetTableName;
    }
}
