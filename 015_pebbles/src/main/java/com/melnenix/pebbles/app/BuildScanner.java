/*
 * Fills one database table with a flattened, hashed listing of a build directory, unless that
 * table already holds data. All four public constructors delegate to the full constructor, passing
 * null for whichever of database file or database name they do not take, and null for the base
 * checker in the three-pattern forms. scan() then builds the table builder, checks it for existing
 * data, and only then runs the hash generator over the build. BuildDiffer scans its base build
 * first and then its target build with a checker built on the base table.
 */
package com.melnenix.pebbles.app;

import com.melnenix.pebbles.app.db.FileSystemHierarchyTableBuilder;
import com.melnenix.pebbles.app.merge.DeepScanChecker;
import com.melnenix.pebbles.meta.FlattenedArtifactHashGenerator;

import java.io.File;
import java.util.Set;
import java.util.regex.Pattern;

public class BuildScanner {
    
    private final File buildLocation;
    private final File databaseLocation;
    private final File tableLocation;
    private final String tableName;
    private final boolean dropExistingTable;
    /**
     * Handed unchanged to the hash generator; BuildDiffer passes its extract patterns here.
     */
    private final Set<Pattern> deepScanPatterns;
    private final Set<Pattern> alwaysIncludePatterns;
    private final String databaseName;
    /**
     * Null unless a checker constructor was used; BuildDiffer supplies one over the base table
     * only when scanning the target.
     */
    private final DeepScanChecker baseChecker;

    public BuildScanner(File buildLocation, String dbName, File tableLocation, String tableName, boolean dropExistingTable,
            Set<Pattern> deepScanPatterns, Set<Pattern> alwaysIncludePatterns) {
        this(buildLocation, null, dbName, tableLocation, tableName, dropExistingTable, deepScanPatterns, alwaysIncludePatterns, null);
    }
    
    public BuildScanner(File buildLocation, String dbName, File tableLocation, String tableName, boolean dropExistingTable,
            Set<Pattern> deepScanPatterns, Set<Pattern> alwaysIncludePatterns, DeepScanChecker baseChecker) {
        this(buildLocation, null, dbName, tableLocation, tableName, dropExistingTable, deepScanPatterns, alwaysIncludePatterns, baseChecker);
    }
    
    public BuildScanner(File buildLocation, File databaseLocation, File tableLocation, String tableName, boolean dropExistingTable,
            Set<Pattern> deepScanPatterns, Set<Pattern> alwaysIncludePatterns) {
        this(buildLocation, databaseLocation, null, tableLocation, tableName, dropExistingTable, deepScanPatterns, alwaysIncludePatterns, null);
    }

    public BuildScanner(File buildLocation, File databaseLocation, File tableLocation, String tableName, boolean dropExistingTable,
            Set<Pattern> deepScanPatterns, Set<Pattern> alwaysIncludePatterns, DeepScanChecker baseChecker) {
        this(buildLocation, databaseLocation, null, tableLocation, tableName, dropExistingTable, deepScanPatterns, alwaysIncludePatterns, baseChecker);
    }
    
    public BuildScanner(File buildLocation, File databaseLocation, String databaseName, File tableLocation, String tableName, boolean dropExistingTable,
            Set<Pattern> deepScanPatterns, Set<Pattern> alwaysIncludePatterns, DeepScanChecker baseChecker) {
        // Both values are required before any field is set; a null database location or name is
        // not checked here.
        if (buildLocation == null || tableName == null) {
            throw new IllegalStateException("Build location and table name must be specified when scanning a build.");
        }
        this.buildLocation = buildLocation;
        this.databaseLocation = databaseLocation;
        // If both tableLocation and databaseLocation are null, as in the name-based constructors
        // without a table location, the field stays null.
        this.tableLocation = tableLocation == null ? databaseLocation : tableLocation;
        this.tableName = tableName;
        this.dropExistingTable = dropExistingTable;
        this.deepScanPatterns = deepScanPatterns;
        this.alwaysIncludePatterns = alwaysIncludePatterns;
        this.databaseName = databaseName;
        this.baseChecker = baseChecker;
    }

    /**
     * Does the actual scan, unless the table already holds data
     * 
     */
    public void scan() {
        // A database file takes precedence: the name-based builder is used only when
        // databaseLocation is null.
        FileSystemHierarchyTableBuilder builder = databaseLocation != null ?
                new FileSystemHierarchyTableBuilder(buildLocation, databaseLocation, tableLocation, tableName, dropExistingTable, alwaysIncludePatterns) : 
                new FileSystemHierarchyTableBuilder(buildLocation, databaseName, tableLocation, tableName, dropExistingTable, alwaysIncludePatterns);
        // Returning here makes repeated scans of an already filled table cost only this check and
        // leaves its rows as they are.
        if (builder.getTable().hasData()) {
            return; 
        }
        final FlattenedArtifactHashGenerator hg = 
                new FlattenedArtifactHashGenerator(buildLocation, deepScanPatterns, builder, baseChecker);
        try {
            // Any exception, checked or not, is rethrown unchecked with the build's absolute path
            // so callers need no throws clause.
            hg.call();
        } catch (Exception e) {
            throw new RuntimeException("Error while scanning build [" + buildLocation.getAbsolutePath() + "]", e);
        }
    }
}
