/*
 * Every five minutes, appends a timestamped summary of the pool's in-use connections to
 * connections.log, which sits beside the main log file, and also writes the summary to the logger.
 * On the first run after class load, any existing connections.log becomes
 * connections-previous.log, replacing an older backup. getDiagnosticSummary is public and static,
 * so it can be called on its own.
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

/**
 * Dumps a connection summary to the log every five minutes.
 *
 */
public class ConnectionPoolMonitorScheduledService extends ScheduledService {
	private static final Logger s_log = Logger.getLogger(ConnectionPoolMonitorScheduledService.class.getName());
	/**
	 * Static flag, so the backup rotation happens only once per class load.
	 */
	private static boolean s_executedOnce = false;

	ConnectionPoolMonitorScheduledService() {
		super("ConnectionPoolMonitor", false);
	}

	protected void execute() throws Exception {
		File connectionsFile = new File(getLogsDirectory(), "connections.log");
		if (!connectionsFile.getParentFile().exists()) {
			connectionsFile.getParentFile().mkdirs();
		}

		if (!s_executedOnce) {
			// Backup current log file before starting.
			if (connectionsFile.exists()) {
				File backupFile = new File(getLogsDirectory(), "connections-previous.log");
				if (backupFile.exists()) {
					backupFile.delete();
				}
				connectionsFile.renameTo(backupFile);
			}

			s_executedOnce = true;
		}

		PrintWriter pw = null;
		try {
			// Append mode, so summaries build up across runs.
			pw = new PrintWriter(new FileWriter(connectionsFile, true));
			StringBuffer sb = new StringBuffer();
			sb.append(new Date());
			sb.append(" ");
			sb.append(getDiagnosticSummary());
			s_log.info(sb.toString());
			// Four blank lines separate each summary from the one before it.
			pw.println("\n\n\n\n" + sb.toString());
			pw.flush();
		} catch (IOException e) {
			// The IOException is rethrown unchecked.
			throw new RMRuntimeException(e);
		} finally {
			if (pw != null) {
				pw.close();
			}
		}
	}

	protected long getSleepInterval() {
		// 300,000 ms, which is five minutes.
		return 5 * 60 * 1000;
	}

	private static File getLogsDirectory() {
		// The directory is the parent of the configured log file path.
		File logFile = new File(Logger.getLogServiceProvider().getLogFilePath());
		return new File(logFile.getParent());
	}

	public static String getDiagnosticSummary() {
		ConnectionPool pool = ConnectionPoolFactory.getInstance().getConnectionPool();
		List<Connection> connectionsInUse = pool.getConnectionsInUse();
		int numInUse = connectionsInUse.size();
		StringBuffer summary = new StringBuffer();
		summary.append("There are currently ");
		summary.append(numInUse);
		summary.append(" connections in use:");

		// Entries are numbered from 0. Each one shows the connection's string form, and for a
		// ConnectionInUse also its stack trace at acquisition and its current stack trace.
		for (int i = 0; i < numInUse; i++) {
			Connection con = connectionsInUse.get(i);
			summary.append("\n\n");
			summary.append(">>>>> ");
			summary.append(i);
			summary.append(") ");
			summary.append(con);
			if (con instanceof ConnectionInUse) {
				summary.append("\n\nAt acquisition:\n\n");
				summary.append(((ConnectionInUse) con).getStackTraceAtAcquisition());

				summary.append("\n\nNow:\n\n");
				summary.append(((ConnectionInUse) con).getStackTraceNow());
			}
		}

		return summary.toString();
	}

}
