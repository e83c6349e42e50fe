/*
 * Turns per-file hashing results from the transform pipeline into rows of a build-artifact text
 * table, one line per file or directory. The constructor picks a DatabaseManager and creates,
 * drops or reattaches the table through BuildArtifactTable before any result arrives. handle turns
 * each file into a Record and queues it; the first call starts one writer thread that detaches the
 * table, writes queued records as CSV straight into the table file, and reattaches it when done.
 * finish must follow the last handle: it queues the end marker, waits for the writer and reports
 * its failure. If handle never ran, no writer exists and the file is left as it was.
 */
package com.melnenix.pebbles.app.db;

import com.melnenix.pebbles.meta.FlatHasher;
import com.melnenix.pebbles.xform.BaseXform;
import com.melnenix.pebbles.xform.XformResultListener;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Pattern;

public class FileSystemHierarchyTableBuilder implements XformResultListener
{
    private final DatabaseManager database;
    private final String tableName;
    /**
     * Cut from the front of every handled file's absolute path, so stored paths are relative to
     * the artifact root.
     */
    private final int artifactRootPathLength;
    private BuildArtifactTable table = null;
    /**
     * Copied from the given set; a null set means no patterns, so no row is marked
     * always-included.
     */
    private final Pattern[] alwaysInluded;
      
    private static final int BATCH_SIZE = 5000;
    
    private final ThreadLocal<StatementWithCounter> stmtSrc;
    private final Set<StatementWithCounter> allSwcs = Collections.newSetFromMap(new ConcurrentHashMap<StatementWithCounter, Boolean>());
    
    private final boolean useSqlInserts = false;     
    
    /**
     * The writer compares records to this sentinel by identity, so only this instance ends the
     * loop.
     */
    private static final Record END_RECORD = new Record();
    
    /**
     * Unbounded, so handle never waits on the writer; any number of threads may add while the one
     * writer takes.
     */
    private final BlockingQueue<Record> recordQueue = new LinkedBlockingQueue<Record>();
    /**
     * Volatile so finish, running on another thread, sees the writer once it has started.
     */
    private volatile Thread tableWriterThread = null;
    private volatile boolean tableWriterFailed = false;
    
    /**
     * One row as handle computed it; null filename, extension or hash becomes an empty field in
     * the file.
     */
    private static class Record
    {
        String path = null;
        String hash = null;
        String extension = null;
        String filename = null;
        long size = 0L;
        boolean wasExpanded;
        boolean alwaysInclude;
    }
    
    private static class StatementWithCounter
    {
        PreparedStatement stmt;
        int counter;
    }
    
    public FileSystemHierarchyTableBuilder(File artifact, String dbName, File tableLocation, String tableName, boolean dropExistingTable, Set<Pattern> alwaysIncluded)
    {
        this(artifact, null, dbName, tableLocation, tableName, dropExistingTable, alwaysIncluded);
    }
    
    public FileSystemHierarchyTableBuilder(File artifact, File dbLocation, File tableLocation, String tableName, boolean dropExistingTable, Set<Pattern> alwaysIncluded)
    {
        this(artifact, dbLocation, null, tableLocation, tableName, dropExistingTable, alwaysIncluded);
    }
    
    private FileSystemHierarchyTableBuilder(File artifact, File dbLocation, String dbName, File tableLocation,
                                    final String tableName, boolean dropExistingTable, Set<Pattern> alwaysIncluded)
    {
        // A non-null dbLocation selects the file-backed manager; otherwise the name-keyed
        // in-memory one.
        database = (dbLocation != null) ? DatabaseManager.getInstance(dbLocation, tableLocation) :
                                          DatabaseManager.getInstance(dbName, tableLocation);
        this.tableName = tableName;
        artifactRootPathLength = artifact.getAbsolutePath().length();
        alwaysInluded = (alwaysIncluded != null) ? alwaysIncluded.toArray(new Pattern[alwaysIncluded.size()]) : new Pattern[0];
        
        // Runs in the constructor, so building the object already creates, drops or attaches the
        // table.
        buildTable(dropExistingTable);
        
        stmtSrc = new ThreadLocal<StatementWithCounter>()
        {            
            @Override
            public StatementWithCounter initialValue()
            {
                StatementWithCounter swc = new StatementWithCounter();
                try
                {
                    swc.stmt = database.getConnection().prepareStatement("INSERT INTO " + tableName + " VALUES(?, ?, ?, ?, ?)");
                }
                catch (SQLException e)
                {
                    throw new RuntimeException("Error preparing statement", e);
                }
                swc.counter = 0;
                allSwcs.add(swc);
                return swc;
            }
        };
    }
    
    private StatementWithCounter getInsertStatement() throws SQLException
    {
        return stmtSrc.get();
    }
    
    private void buildTable(boolean dropExistingTable)
    {
        try
        {
            table = new BuildArtifactTable(database, tableName);
            boolean tableExists = table.exists();

            // Three cases: an existing table with drop requested is dropped and recreated; a
            // missing one is created, which also attaches its file; an existing one kept is
            // reattached.
            if (tableExists && dropExistingTable)
            {
                table.drop(true);
                tableExists = false;
            }

            if (!tableExists)
            {
                table.create();
            }
            else
            {
                table.connect();
            }
        }
        catch (Exception e)
        {
            throw new RuntimeException("Error creating table.", e);
        }
    }
    
    public BuildArtifactTable getTable()
    {
        return table;
    }
    
    @Override
    public void handle(File f, BaseXform xform)
    {
        // Results from any other transform are ignored.
        if (!(xform instanceof FlatHasher.FlatHasherXform))
        {
            return;
        }
        
        FlatHasher.FlatHasherXform fhxform = (FlatHasher.FlatHasherXform) xform;
        
        String path = null;
        String hash = null;
        String extension = null;
        String filename = null;
                
        path = f.getAbsolutePath();
        // With root /work/app, the file /work/app/lib/a.jar becomes /lib/a.jar, and the root
        // itself becomes an empty string.
        path = path.substring(artifactRootPathLength);
        
        if ("".equals(path))
        {
            // The root is stored as "/" with filename "/" rather than the root directory's own
            // name.
            path = "/";
            filename = "/";
        }
        else
        {
            filename = f.getName();
        }
        // Backslash separators become forward slashes before pattern matching, so patterns are
        // written with "/".
        path = path.replace('\\', '/');       

        int dotIdx = filename.lastIndexOf('.');
        // For a.tar.gz the extension is gz; dotIdx > 0 gives names such as .profile no extension,
        // and a name ending in a dot gets an empty one.
        extension = ((dotIdx > 0) && (dotIdx < filename.length())) ? filename.substring(dotIdx + 1) : null;
        
        // Directories are stored with size 0.
        long size = f.isDirectory() ? 0L : f.length();
        
        hash = fhxform.getHash();
        hash = (hash != null) ? hash.trim() : hash;
        boolean wasExpanded = fhxform.wasExpanded();
        boolean alwaysInclude = false;
        
        for (Pattern p : alwaysInluded)
        {
            // matches needs the whole relative path to fit; for example /lib/.* matches
            // /lib/a.jar. The first matching pattern ends the search.
            alwaysInclude = p.matcher(path).matches();
            if (alwaysInclude)  break;
        }
        
        // Started before the record is queued, so every queued record has a consumer; once the
        // thread exists this returns at once.
        startTableWriter();
        
        Record r = new Record();
        r.path = path;
        r.hash = hash;
        r.extension = extension;
        r.filename = filename;
        r.size = size;
        r.wasExpanded = wasExpanded;
        r.alwaysInclude = alwaysInclude;
        recordQueue.add(r);
    }
    
    @Override
    public void finish()
    {
        // Queued behind every record from handle calls that already returned, so the writer drains
        // those first.
        recordQueue.add(END_RECORD);
        
        // The join is retried after an interrupt, so finish returns only once the writer has
        // ended; with no writer it goes straight on.
        while ((tableWriterThread != null) && tableWriterThread.isAlive())
        {
            try
            {
                tableWriterThread.join();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
        
        // The uncaught-exception handler sets this flag before the thread ends, so it is visible
        // once the writer is no longer alive.
        if (tableWriterFailed)
        {
            throw new RuntimeException("Unable to write database table.");
        }
    }
    
    /**
     * Synchronized so concurrent handle calls cannot both see no writer and start two.
     */
    public synchronized void startTableWriter()
    {
        if (tableWriterThread == null)
        {
            Runnable writer = new Runnable()
            {
                @Override
                public void run()
                {
                    // Detached first so the database is not using the file while it is rewritten.
                    table.disconnect();
                    
                    File tableFile = database.getTableFile(tableName);
                    
                    BufferedWriter out = null;
                    try
                    {
                        // FileWriter without append truncates the file, so its old rows are
                        // replaced by the queued records, written in the platform default charset.
                        out = new BufferedWriter(new FileWriter(tableFile));
                        
                        Record r = null;
                        
                        // take blocks until the next record or the end marker arrives.
                        while ((r = recordQueue.take()) != END_RECORD)
                        {
                            StringBuilder sb = new StringBuilder();
                            // Each field is double-quoted and comma-separated in the table's
                            // column order, such as
                            // "/lib/a.jar","a.jar","jar","1024","FALSE","FALSE","ab12".
                            sb.append('"').append(r.path).append("\",\"");
                            if (r.filename != null)  sb.append(r.filename);
                            sb.append("\",\"");
                            if (r.extension != null) sb.append(r.extension);
                            sb.append("\",\"");
                            sb.append(r.size).append("\",\"");
                            sb.append(r.wasExpanded ? "TRUE" : "FALSE").append("\",\"");
                            sb.append(r.alwaysInclude ? "TRUE" : "FALSE").append("\",\"");
                            if (r.hash != null)      sb.append(r.hash);
                            sb.append('"');
                            
                            out.write(sb.toString());
                            out.newLine();
                        }
                    }
                    catch (Exception ioe)
                    {
                        // The rethrow ends the thread through its uncaught-exception handler,
                        // after the finally block below has run.
                        throw new RuntimeException("Writing to database failed!", ioe);
                    }
                    finally
                    {
                        if (out != null)
                        {
                            try
                            {
                                out.flush();
                                out.close();
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        
                        // Reattached in finally, so the table picks up the file even after a
                        // failed write.
                        table.connect();
                    }
                }
            };
            
            tableWriterThread = new Thread(writer);
            // Non-daemon, so the JVM does not exit while records are still being written.
            tableWriterThread.setDaemon(false);
            tableWriterThread.setName("Writer for " + tableName);
            
            final FileSystemHierarchyTableBuilder selfRef = this;
            tableWriterThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler()
            {
                @Override
                public void uncaughtException(Thread thread, Throwable t)
                {
                    // Records the failure for finish to report.
                    selfRef.tableWriterFailed = true;
                    System.err.println("Failing table writer thread.");
                    t.printStackTrace();
                }
            });
            
            tableWriterThread.start();
        }
    }
}
