/*
 * Static entry points that build a BuildScanner for one archive and run it with start, end and
 * duration output. The overloads differ along two axes: the database is given either as a File
 * location or as a name plus a directory, and the eight-argument forms also build a
 * DeepScanChecker over the named base table, for a target scan. Every overload ends in doScan,
 * which calls scanner.scan once.
 */
package com.melnenix.pebbles.ant;

import com.melnenix.pebbles.app.BuildScanner;
import com.melnenix.pebbles.app.db.DatabaseManager;
import com.melnenix.pebbles.app.merge.DeepScanChecker;

import java.io.File;
import java.util.Date;
import java.util.Set;
import java.util.regex.Pattern;

public class Scanner {
    /**
     * Named-database form without a checker; the diff task uses it for the base scan when no
     * database location is set.
     */
    public static void scan(final File archive, final String databaseName,
            final File outputLocation, final String tableName,
            final boolean dropExistingTable,
            final Set<Pattern> deepScanPatterns,
            final Set<Pattern> alwaysIncludePatterns) {
        BuildScanner scanner = new BuildScanner(archive, databaseName,
                outputLocation, tableName, dropExistingTable, deepScanPatterns,
                alwaysIncludePatterns);

        doScan(scanner, archive);
    }

    public static void scan(final File archive,
            final File databaseLocation, final File outputLocation,
            final String tableName, final boolean dropExistingTable,
            final Set<Pattern> deepScanPatterns,
            final Set<Pattern> alwaysIncludePatterns) {
        BuildScanner scanner = new BuildScanner(archive, databaseLocation,
                outputLocation, tableName, dropExistingTable, deepScanPatterns,
                alwaysIncludePatterns);

        doScan(scanner, archive);
    }

    /**
     * The checker is built from the DatabaseManager for this location and from the base table's
     * name, and is passed to the scanner as its last argument.
     */
    public static void scan(final File archive,
            final File databaseLocation, final File outputLocation,
            final String tableName, final boolean dropExistingTable,
            final Set<Pattern> deepScanPatterns,
            final Set<Pattern> alwaysIncludePatterns, final String baseTableName) {

        DeepScanChecker checker = new DeepScanChecker(DatabaseManager
                .getInstance(databaseLocation), baseTableName);
        BuildScanner scanner = new BuildScanner(archive, databaseLocation,
                outputLocation, tableName, dropExistingTable, deepScanPatterns,
                alwaysIncludePatterns, checker);
        doScan(scanner, archive);
    }

    public static void scan(final File archive, final String databaseName, final File databaseFilesLocation,
            final String tableName, final boolean dropExistingTable,
            final Set<Pattern> deepScanPatterns, final Set<Pattern> alwaysIncludePatterns,
            final String baseTableName) {

        // Unlike the File-based overload, this obtains the DatabaseManager from both the name and
        // the table-file directory.
        DeepScanChecker checker = new DeepScanChecker(DatabaseManager.getInstance(databaseName, databaseFilesLocation),
                                                      baseTableName);
        BuildScanner scanner = new BuildScanner(archive, databaseName, databaseFilesLocation, tableName,
                                                dropExistingTable, deepScanPatterns, alwaysIncludePatterns, checker);
        doScan(scanner, archive);
    }

    private static void doScan(final BuildScanner scanner, final File archive) {
        System.out.println("About to scan [" + archive.getAbsolutePath() + "]");
        long start = System.currentTimeMillis();
        System.out.println("Starting scanning at " + new Date());
        scanner.scan();
        // The duration is truncated to whole seconds, e.g. 2999 ms prints 0 and 3000 ms prints 3.
        System.out.println("Scan completed at " + new Date() + "  ["
                + ((System.currentTimeMillis() - start) / 1000)
                + " seconds]");
    }
}
