/*
 * Wraps an HSQLDB database reached through plain JDBC, either file-backed, with its location in
 * the URL, or in-memory, known only by its name. Connections are opened lazily by a ThreadLocal
 * and also recorded in a shared set, so closeAll can reach connections that other threads opened.
 * A separate table location decides where text-table files go. Table code such as
 * BuildArtifactTable uses hasTable, getTableLocation and getTableFile, and the
 * textdb.allow_full_path system property chooses between the two locations. close ends only the
 * caller's connection; closeAll shuts the whole database down.
 */
package com.melnenix.pebbles.app.db;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One manager per database name or absolute path, cached until its closeAll. Each thread gets its
 * own JDBC connection.
 */
public class DatabaseManager
{
    /**
     * Runs once when the class initialises; if the driver is missing, class initialisation fails
     * and no manager can be built.
     */
    static
    {
        try
        {
            Class.forName("org.hsqldb.jdbc.JDBCDriver");
        }
        catch (ClassNotFoundException e)
        {
            throw new RuntimeException("Could not load HSQL driver!", e);
        }
    }
    
    /**
     * Not final because closeAll sets it to null, after which getConnection and close throw
     * NullPointerException.
     */
    private ThreadLocal<Connection> connectionTl;
    /**
     * A concurrent set, so threads opening their first connection at the same time can add to it
     * without locking.
     */
    private final Set<Connection> allConnections = Collections.newSetFromMap(new ConcurrentHashMap<Connection, Boolean>());

    private final File databaseLocation;
    private final File databaseTableLocation;
    /**
     * True exactly when the constructor gets no database location, which happens only through the
     * name-keyed getInstance.
     */
    private final boolean isMemoryDatabase;
    private final String databaseName;
    
    /**
     * Guarded by the class lock, held by the synchronized getInstance methods and by closeAll.
     */
    private static Map<String, DatabaseManager> managerCache = new HashMap<String, DatabaseManager>();
    
    public static synchronized DatabaseManager getInstance(File dbLocation)
    {
        // The database directory doubles as the table location.
        return getInstance(dbLocation, dbLocation);
    }
    
    public static synchronized DatabaseManager getInstance(String dbName, File databaseTableLocation)
    {
        // Keyed by the bare name, which shares the map with absolute-path keys, so a name equal to
        // a file's absolute path returns that file-backed manager.
        DatabaseManager manager = managerCache.get(dbName);
        if (manager == null)
        {
            manager = new DatabaseManager(dbName, null, databaseTableLocation);
            managerCache.put(dbName, manager);            
        }
        return manager;
    }
    
    public static synchronized DatabaseManager getInstance(File dbLocation, File databaseTableLocation)
    {
        // Keyed by absolute path, so relative and absolute Files for one place share a manager; a
        // later call with another table location still gets the first one's location.
        DatabaseManager manager = managerCache.get(dbLocation.getAbsolutePath());
        if (manager == null)
        {
            manager = new DatabaseManager(dbLocation.getAbsolutePath(), dbLocation, databaseTableLocation);
            managerCache.put(dbLocation.getAbsolutePath(), manager);            
        }
        return manager;
    }
    
    private DatabaseManager(File databaseLocation)
    {
        this(databaseLocation.getAbsolutePath(), databaseLocation, databaseLocation);
    }
        
    private DatabaseManager(String dbName, final File databaseLocation, File databaseTableLocation)
    {
        this.databaseLocation = databaseLocation;
        this.databaseTableLocation = databaseTableLocation;
        isMemoryDatabase = databaseLocation == null;
        databaseName = dbName;
        connectionTl = new ThreadLocal<Connection>()
        {
            @Override
            protected Connection initialValue()
            {
                try
                {
                    // A file manager at /data/db gives jdbc:hsqldb:file:/data/db; a memory manager
                    // named builds gives jdbc:hsqldb:mem:builds. Both log in as SA with an empty
                    // password.
                    String storageType = isMemoryDatabase ? "mem" : "file";
                    String storageName = isMemoryDatabase ? databaseName : databaseLocation.getAbsolutePath();
                    
                    Connection c = DriverManager.getConnection("jdbc:hsqldb:" + storageType + ":" + storageName, "SA", "");
                    // Recorded so closeAll can close connections owned by other threads.
                    allConnections.add(c);
                    return c;
                }
                catch (SQLException e)
                {
                    throw new RuntimeException("Could not get connection.", e);
                }
            }
        };
    }
    
    public File getDatabaseLocation()
    {
        return databaseLocation;
    }
    
    public boolean isInMemoryDatabase()
    {
        return isMemoryDatabase;
    }
    
    public boolean hasTable(String tableName)
    {
        boolean tableExists = false;
        
        Connection c = getConnection();
        Statement s = null;
        ResultSet rs = null;
        try
        {
            s = c.createStatement();
            // Lists every table and compares names case-insensitively, so a lower-case argument
            // still matches an upper-case stored name.
            rs = c.getMetaData().getTables(null, null, null, null);
            
            // Stops at the first match.
            while (rs.next() && !tableExists)
            {
                tableExists = tableName.equalsIgnoreCase(rs.getString("TABLE_NAME"));
            }
        }
        catch (SQLException e)
        {
            // a failed lookup is reported as a missing table
        }
        finally
        {
            if (s != null)  try { s.close(); }  catch (SQLException e1) { e1.printStackTrace(); }
            if (rs != null) try { rs.close(); } catch (SQLException e1) { e1.printStackTrace(); }
        }
        
        return tableExists;
    }
    
    public Connection getConnection()
    {
        // The first call on a thread opens the connection; later calls on that thread reuse it.
        return connectionTl.get();
    }
    
    public void close()
    {
        try
        {
            // Only this thread's connection is closed; if the thread had none, get opens one just
            // to close it.
            connectionTl.get().close();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        
        // Removing the value makes the next getConnection on this thread open a fresh connection;
        // the closed one stays in allConnections.
        connectionTl.remove();
    }
    
    /**
     * SHUTDOWN COMPACT is issued through this thread's connection, then every recorded connection
     * is closed. Afterwards the manager can no longer hand out connections, and it is dropped from
     * the cache.
     */
    public synchronized void closeAll()
    {
        // Uses this thread's connection, opening one if needed, to issue the shutdown.
        Connection c = connectionTl.get();
        Statement s = null;
        
        try
        {
            s = c.createStatement();
            s.execute("SHUTDOWN COMPACT");
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (s != null)
            {
                try
                {
                    s.close();
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                }
            }
            
            try
            {
                c.close();
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        
        // Connections already closed by close or by the shutdown are closed again; each failure is
        // printed and the loop goes on.
        for (Connection con : allConnections)
        {
            try
            {
                con.close();
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        this.connectionTl = null;
        synchronized (DatabaseManager.class)
        {
            // The two-argument remove drops the entry only if it still maps to this instance.
            managerCache.remove(databaseName, this);
        }
    }
    
    public String getTableLocation(String tableName)
    {
        String location = null;
        
        // Example with the property set, table location /data/tables and table ARTS: the parent is
        // /data/tables, its name is tables, and the result is /data/tables/../tables/ARTS, the
        // same file written as a full path.
        if (isAlternateTableFileLocationAllowed())
        {
            File locationFile = new File(databaseTableLocation, tableName);
            File locationDir  = locationFile.getParentFile();
            String locationDirName = locationDir.getName();
            
            location = locationDir.getAbsolutePath() + "/../" + locationDirName + "/" + tableName;
        }
        else
        {
            // Without the property, the bare table name is passed to the database as the source.
            location = tableName;
        }
        
        return location;
    }
    
    public File getTableFile(String tableName)
    {
        // In-memory managers have no database location, so they use the table location. File
        // managers use it only with the property set; otherwise the table file is, for example,
        // /data/db/ARTS.
        return (isMemoryDatabase || isAlternateTableFileLocationAllowed()) ?
               new File(databaseTableLocation, tableName) : new File(databaseLocation, tableName);
    }
    
    public boolean isAlternateTableFileLocationAllowed()
    {
        // Read on every call, so changing the property at runtime changes later results; anything
        // other than "true", in any case, means false.
        return Boolean.parseBoolean(System.getProperty("textdb.allow_full_path", "false"));
    }
}
