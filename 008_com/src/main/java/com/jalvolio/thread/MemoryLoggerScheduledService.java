package com.jalvolio.thread;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class MemoryLoggerScheduledService extends ScheduledService
{
    private static final Logger s_log = Logger.getLogger(MemoryLoggerScheduledService.class.getName());
   
    /**
     * Static, so it is shared by every instance in the JVM. It stays false only until the first
     * write, which makes both the file rotation and the header happen once per application start.
     */
    private static boolean s_executedOnce = false;

    MemoryLoggerScheduledService()
    {
        super("MemoryLogger", false);
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    protected void execute() throws Exception
    {
        File memoryFile = new File(getLogsDirectory(), "memory.log");

        // Ensure that the path to the file exists
        if (memoryFile.getParentFile().exists() == false)
        {
            memoryFile.getParentFile().mkdirs();
        }

        // The rename result is ignored. If the rename fails, new rows are appended to the old file
        // after a repeated header.
        if (!s_executedOnce && memoryFile.exists())
        {
            // On the inaugural execution of the memory monitoring thread, an existing
            // memory file belongs to a prior run of the application.
            // Thus we move the old memory.log file to prevmem_[unix time].log and 
            // start over with a new memory file.
            // This will help us go back in time and determine the memory trend for prior 
            // executions of the application (each time the app is restarted, we create a new memory.log file.)
            long currentTimeInMillisecs = System.currentTimeMillis();
            String fileName = "prevmem_" + currentTimeInMillisecs + ".log";

            File backupFile = new File(getLogsDirectory(), fileName);
            memoryFile.renameTo(backupFile);
        }

        PrintWriter pw = null;
        try
        {
            // The file is opened in append mode, so within one run each execution adds a single
            // row under the header printed once.
            pw = new PrintWriter(new FileWriter(memoryFile, true));

            if (s_executedOnce == false)
            {
                // print headers to the memory file, starting from the left:
                // date and time
                // free memory
                // total memory available to the JVM
                // max memory
                // used or allocated memory

                pw.println("Date;DateMillis;Free(Bytes);Free(MB);Total(Bytes);Total(MB);Max(Bytes);Max(MB);Used(Bytes);Used(MB)");
                s_executedOnce = true;
            }

            Runtime runtime = Runtime.getRuntime();
            long freeMemoryInBytes = runtime.freeMemory();
            long freeMemoryInMB = freeMemoryInBytes / 1024 / 1024;
            Date date = new Date();
            s_log.debug("Free Memory available at" + date + ": " +  freeMemoryInMB);

            long totalMemoryInBytes = runtime.totalMemory();
            long totalMemoryInMB = totalMemoryInBytes / 1024 / 1024;

            long maxMemoryInBytes = runtime.maxMemory();
            long maxMemoryInMB = maxMemoryInBytes / 1024 / 1024;

            long usedInBytes = totalMemoryInBytes - freeMemoryInBytes;
            // Subtracting rounded-down megabyte values can differ by 1 from usedInBytes / 1024 /
            // 1024. For example, total 1.9 MB and free 0.95 MB give 1 - 0 = 1 here, while the
            // byte-based value is 0.
            long usedInMB = totalMemoryInMB - freeMemoryInMB;

            // now print the values as columns next to the headers
            String memoryString =
                date + ";" + 
                date.getTime() + ";" + 
                freeMemoryInBytes + ";" +
                freeMemoryInMB + ";" +
                totalMemoryInBytes + ";" +
                totalMemoryInMB + ";" +
                maxMemoryInBytes + ";" +
                maxMemoryInMB + ";" +
                usedInBytes + ";" +
                usedInMB;

            pw.println(memoryString);
            pw.flush();            
        }
        catch (IOException e)
        {
            throw new RMRuntimeException(e);            
        }
        finally
        {
            if (pw != null)
            {
                pw.close();
            }
        }        
    }

    /**
     * Gets the directory containing the application log file.
     * 
     * @return the log directory found
     */
    private static File getLogsDirectory()
    {
        File logFile = new File(Logger.getLogServiceProvider().getLogFilePath());
        // The memory log goes in the same directory as the application log file. mkdirs is called
        // above in case that directory does not exist yet.
        return new File(logFile.getParent());
    }

    @Override
    protected long getSleepInterval()
    {
        // execute every 5 minutes:
        // 60 seconds * 1000 milliseconds = 60000 millis in a minute
        // 60000 millis in a minute * 5 minutes = 300000 milliseconds
        return 300000;
    }    
}
