package com.jalvolio.thread;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Logs memory to a file after a certain amount of time.
 */
public class MemoryLoggerScheduledService extends ScheduledService {

    private static final Logger s_log = Logger.getLogger(MemoryLoggerScheduledService.class.getName());
    private static boolean s_executedOnce = false;

    /**
     * Default constructor which names the thread; no application instance is needed for this service.
     */
    MemoryLoggerScheduledService() {
        super("MemoryLogger", false);
    }
    
    /**
     * Runs the memory logger.  On the first run an existing memory file is renamed to "prevmem_" + current time in
     * milliseconds + ".log" and a new file with a header line is started.
     */
    protected void execute() throws Exception {
        File memoryFile = new File(getLogsDirectory(), "memory.log");
        if (!memoryFile.getParentFile().exists()) {
            memoryFile.getParentFile().mkdirs();
        }
        // The existing file is set aside only on the first run after startup, so each server start
        // begins a new log with a header.
        if (!s_executedOnce && memoryFile.exists()) {
            //Rename the old memory file
            long currentTimeInMillisecs = System.currentTimeMillis();
            String fileName = "prevmem_" + currentTimeInMillisecs + ".log";
            File backupFile = new File(getLogsDirectory(), fileName);
            memoryFile.renameTo(backupFile);
        }

        PrintWriter pw = null;

        try {
            pw = new PrintWriter(new FileWriter(memoryFile, true));

            if (!s_executedOnce) {
                // Columns are separated by semicolons, matching the line written below.
                pw.println("Date;DateMillis;Free(Bytes);Free(MB);Total(Bytes);Total(MB);Max(Bytes);Max(MB);Used(Bytes);Used(MB)");
                s_executedOnce = true;
            }

            Runtime runtime = Runtime.getRuntime();
            //Free
            long freeMemoryInBytes = runtime.freeMemory();
            long freeMemoryInMB = freeMemoryInBytes / 1024 / 1024;
            
            //Current time
            Date date = new Date();
            s_log.debug("Free Memory available at" + date + ": " + freeMemoryInMB);

            //Total
            long totalMemoryInBytes = runtime.totalMemory();
            long totalMemoryInMB = totalMemoryInBytes / 1024 / 1024;
            //Max
            long maxMemoryInBytes = runtime.maxMemory();
            long maxMemoryInMB = maxMemoryInBytes / 1024 / 1024;
            // Used
            long usedInBytes = totalMemoryInBytes - freeMemoryInBytes;
            // Used MB is taken from the rounded-down MB values, so it can differ by one from
            // usedInBytes / 1024 / 1024.
            long usedInMB = totalMemoryInMB - freeMemoryInMB;

            //Write to file
            String memoryString = date + ";" + date.getTime() + ";" + freeMemoryInBytes + ";" + freeMemoryInMB
                            + ";" + totalMemoryInBytes + ";" + totalMemoryInMB + ";" + maxMemoryInBytes + ";" + maxMemoryInMB
                            + ";" + usedInBytes + ";" + usedInMB;
            pw.println(memoryString);
            pw.flush();
        } catch (IOException e) {
            throw new RMRuntimeException(e);
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }

    private static File getLogsDirectory() {
        File logFile = new File(Logger.getLogServiceProvider().getLogFilePath());
        return new File(logFile.getParent());
    }

    /**
     * Returns the poll interval (5 minutes).
     */
    protected long getSleepInterval() {
        return 300000;
    }
}
