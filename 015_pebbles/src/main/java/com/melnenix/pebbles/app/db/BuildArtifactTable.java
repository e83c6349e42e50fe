/*
 * Keeps one HSQLDB text table of build artifacts, whose rows live in a CSV file, and tracks
 * whether that file is attached as the table's source. create and drop issue DDL through the
 * calling thread's connection from the shared DatabaseManager. connect and disconnect switch the
 * file source on and off, so other code can rewrite the file while it is detached. The isConnected
 * flag is the only state; connect and disconnect hold the instance lock and skip their statements
 * when the flag already matches, so repeated calls do nothing.
 */
package com.melnenix.pebbles.app.db;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class BuildArtifactTable
{
    private final String tableName;
    private final DatabaseManager database;
    
    /**
     * Starts false even for a table that already exists, so the first connect on a new instance
     * issues the source statements again.
     */
    private volatile boolean isConnected = false;
    
    public BuildArtifactTable(DatabaseManager database, String tableName)
    {
        this.tableName = tableName;
        this.database = database;
    }
    
    public boolean exists()
    {
        return database.hasTable(tableName);
    }
    
    public boolean tableFileExists()
    {
        // Asks about the file that DatabaseManager maps the name to, not the table, so the file
        // and the table can each exist without the other.
        return database.getTableFile(tableName).exists();
    }
    
    public boolean hasData()
    {
        // A missing table counts as empty, so false comes back without any query.
        boolean hasData = false;
        
        if (exists())
        {
            try
            {
                Statement s  = null;
                ResultSet rs = null;
                try
                {
                    Connection c = database.getConnection();
                    s = c.createStatement();
                    // The table name is pasted into the SQL, so it must be a plain identifier.
                    rs = s.executeQuery("SELECT COUNT(*) FROM " + tableName);
                    
                    if (rs.next())
                    {
                        // COUNT(*) yields a single row; any count above zero means the table holds
                        // data.
                        hasData = rs.getLong(1) > 0L;
                    }
                }
                finally
                {
                    if (s != null)  s.close();
                    if (rs != null) rs.close();
                }
            }
            catch (SQLException e)
            {
                // SQL failures are rethrown unchecked with the table name, so callers need not
                // handle SQLException.
                throw new RuntimeException("Error while getting COUNT(*) from table [" + tableName + "]", e);
            }
        }
        
        return hasData;
    }
    
    public synchronized void disconnect()
    {
        if (isConnected)
        {
            // Detaching leaves the table defined but stops the database from using the file until
            // connect runs.
            execute("SET TABLE " + tableName + " SOURCE OFF");
            isConnected = false;
        }
    }
    
    public synchronized void connect()
    {
        if (!isConnected)
        {            
            // The source path is set before SOURCE ON, because turning the source on reads the
            // file named by the earlier statement.
            execute("SET TABLE " + tableName + " SOURCE " + "\"" + database.getTableLocation(tableName) + "\"");
            execute("SET TABLE " + tableName + " SOURCE ON");
            isConnected = true;
        }
    }
    
    /**
     * Errors are printed and swallowed, so connect and disconnect change isConnected even when
     * their statement failed.
     */
    private void execute(String sql)
    {
        Statement s = null;
        Connection c = database.getConnection();
        try
        {
            try
            {
                s = c.createStatement();
                s.execute(sql);
            }
            finally
            {
                if (s != null) s.close();
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }
    
    public void create()
    {
        // Does nothing when the table exists; in that case the source is not attached here.
        if (!exists())
        {
            try
            {
                Statement s = null;
                try
                {
                    Connection c = database.getConnection();
                    s = c.createStatement();
                    // The column order must match the field order of each CSV line written by
                    // FileSystemHierarchyTableBuilder's writer thread.
                    s.execute("CREATE TEXT TABLE " + tableName +
                              "(PATH LONGVARCHAR, FILENAME LONGVARCHAR, FILETYPE VARCHAR(128), SIZE BIGINT, EXPANDED BOOLEAN, ALWAYSINCLUDE BOOLEAN, CHECKSUM VARCHAR(255))");
                    // Indexes are created only for file-backed databases; the unique index
                    // requires PATH values to be distinct.
                    if (!database.isInMemoryDatabase())
                    {
                        s.execute("CREATE UNIQUE INDEX IDX_" + tableName + " ON " + tableName + "(PATH)");
                        s.execute("CREATE INDEX IDX_ALWAYSUPDATE_" + tableName + " ON " + tableName + "(ALWAYSINCLUDE)");
                    }
                    
                    File tableFile = database.getTableFile(tableName);
                    // A missing backing file and its parent directories are created empty, so
                    // connect has a file to attach.
                    if (!tableFile.exists())
                    {
                        File parent = tableFile.getParentFile();
                        if (!parent.exists() && !parent.mkdirs())
                        {
                            throw new RuntimeException("Could not create parent directory [" + parent.getAbsolutePath() + "]");
                        }
                        
                        try
                        {
                            if (!tableFile.createNewFile())
                            {
                                throw new RuntimeException("Could not create table file [" + tableFile.getAbsolutePath() + "]");
                            }
                        }
                        catch (IOException e)
                        {
                            throw new RuntimeException("Could not create table file [" + tableFile.getAbsolutePath() + "]", e);
                        }
                    }
                    connect();
                }
                finally
                {
                    if (s != null) s.close();
                }
            }
            catch (SQLException e)
            {
                throw new RuntimeException("Error while creating table [" + tableName + "]", e);
            }
        }
    }
        
    /**
     * The source is attached before TRUNCATE and DROP run, and isConnected is cleared afterwards
     * because the table is gone.
     */
    public void drop(boolean truncate)
    {
        if (exists())
        {
            connect();
            
            Statement s = null;
            
            try
            {
                try
                {
                    Connection c = database.getConnection();
                    
                    s = c.createStatement();
                    s.executeUpdate("TRUNCATE TABLE " + tableName);
                    s.executeUpdate("DROP TABLE " + tableName);                
                }
                finally
                {
                    if (s != null) s.close();
                }            
            }
            catch (SQLException e)
            {
                throw new RuntimeException("Error while dropping table [" + tableName + "]", e);
            }
            
            // Cleared under the same instance lock that connect and disconnect hold.
            synchronized (this)
            {
                isConnected = false;
            }
        }
    }
}
