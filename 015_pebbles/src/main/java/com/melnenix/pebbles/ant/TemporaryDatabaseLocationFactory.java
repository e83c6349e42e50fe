/*
 * Provides a temporary directory that is deleted on JVM exit, and random database names that are
 * unique within this JVM. The instance is created eagerly when the class loads, so that directory
 * is created and its shutdown hook registered on first use of the class.
 */
package com.melnenix.pebbles.ant;

import com.melnenix.pebbles.util.IOUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.tools.ant.BuildException;

public class TemporaryDatabaseLocationFactory {

    /**
     * Thread-safe set recording every name handed out by this JVM.
     */
    private static final Set<String> generatedDatabaseNames = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private static TemporaryDatabaseLocationFactory instance = new TemporaryDatabaseLocationFactory();
    private final File tempDb;

    private TemporaryDatabaseLocationFactory() {
        try {
            tempDb = IOUtil.getTempDir();
        } catch (FileNotFoundException e) {
            throw new BuildException("Could not create a temporary database.");
        } finally {
            Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    // The hook deletes the whole temporary directory when the JVM shuts down.
                    IOUtil.delete(TemporaryDatabaseLocationFactory.this.tempDb);
                }
            });
        }
    }

    public static synchronized File getInstance() {
        return instance.tempDb;
    }

    public static synchronized String getNewTemporaryName() {
        String databaseName = null;

        // retry until the name has not been handed out before
        do {
            // Names take the form "HSQLDB_" followed by up to 16 hex digits of a random long;
            // being synchronized, the check and the add cannot interleave across threads.
            databaseName = "HSQLDB_" + Long.toHexString(new Random().nextLong());
        } while(generatedDatabaseNames.contains(databaseName));

        generatedDatabaseNames.add(databaseName);

        return databaseName;
    }
}
