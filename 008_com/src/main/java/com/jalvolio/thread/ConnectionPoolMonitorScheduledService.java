/*
 * Every five minutes appends a summary of the pool's in-use connections, with their acquisition
 * and current stack traces, to connections.log beside the main log file, and logs the same text at
 * info level. The first pass after the class loads moves any file from the previous run to
 * connections-previous.log, so each server run starts a new file.
 */
package com.jalvolio.thread;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ConnectionInUse;
import com.jalvolio.jdbc.ConnectionPool;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.log.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.Date;
import java.util.List;

public class ConnectionPoolMonitorScheduledService
    extends ScheduledService
{
    private static final Logger s_log = Logger.getLogger(ConnectionPoolMonitorScheduledService.class.getName());

    /**
     * Static, so the rotation below happens once per loaded class, not once per service instance.
     */
    private static boolean s_executedOnce = false;

    ConnectionPoolMonitorScheduledService()
    {
        super("ConnectionPoolMonitor", false);
    }

    /* (non-Javadoc)
     * @see com.jalvolio.thread.ScheduledService#execute()
     */
    protected void execute() throws Exception
    {
        File connectionsFile = new File(getLogsDirectory(), "connections.log");
        // Creates the log directory if missing so the FileWriter below can open the file.
        if (!connectionsFile.getParentFile().exists())
        {
            connectionsFile.getParentFile().mkdirs();
        }
        if (!s_executedOnce)
        {
            // if this is the first time this thread executed during the life of the
            // application, then move the existing connections file (if any) to
            // connections-previous.log so that a clean file is created for the current
            // server session.
            if (connectionsFile.exists())
            {
                // first delete the existing "connections-previous.log" file
                File backupFile = new File(getLogsDirectory(), "connections-previous.log");
                // Deleting the old backup first frees the name for the rename that follows.
                if (backupFile.exists())
                {
                    backupFile.delete();
                }

                // then rename the current connections.log file to "connections-previous.log".
                connectionsFile.renameTo(backupFile);
            }

            // now that we've handled it, turn off the global flag.
            s_executedOnce = true;
        }

        PrintWriter pw = null;
        try
        {
            // Opened in append mode so each pass adds to the file; four newlines separate entries.
            pw = new PrintWriter(new FileWriter(connectionsFile, true));
            StringBuffer sb = new StringBuffer();
            sb.append(new Date()).append(" ");
            sb.append(getDiagnosticSummary());
            s_log.info(sb.toString());
            pw.println("\n\n\n\n" + sb.toString());
            pw.flush();
        }
        catch (IOException e)
        {
            // An IO failure is rethrown as the unchecked RMRuntimeException; the finally block
            // still closes the writer.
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

    /* (non-Javadoc)
     * @see com.jalvolio.thread.ScheduledService#getSleepInterval()
     */
    protected long getSleepInterval()
    {
        // check the connection pool every 5 minutes
        return 300000;
    }

    private static File getLogsDirectory()
    {
        // The directory holding the main log file, as reported by the log service provider.
        File logFile = new File(Logger.getLogServiceProvider().getLogFilePath());
        return new File(logFile.getParent());
    }

    /**
     * Example: with two connections in use the text starts "There are currently 2 connections in
     * use:" followed by entries numbered 0) and 1); only ConnectionInUse entries get the two stack
     * traces.
     */
    public static String getDiagnosticSummary()
    {
        ConnectionPool pool = ConnectionPoolFactory.getInstance().getConnectionPool();
        List<Connection> connectionsInUse = pool.getConnectionsInUse();
        int numInUse = connectionsInUse.size();
        StringBuffer summary = new StringBuffer();
        summary.append("There are currently ").append(numInUse).append(" connections in use:");
        for (int i = 0; i < numInUse; i++)
        {
            Connection con = connectionsInUse.get(i);
            summary.append("\n\n>>>>> ").append(i).append(") ").append(con);
            if (con instanceof ConnectionInUse)
            {
                summary.append("\n\nAt acquisition:\n\n");
                summary.append(((ConnectionInUse)con).getStackTraceAtAcquisition());
                summary.append("\n\nNow:\n\n");
                summary.append(((ConnectionInUse)con).getStackTraceNow());
            }
        }
        return summary.toString();
    }
}
