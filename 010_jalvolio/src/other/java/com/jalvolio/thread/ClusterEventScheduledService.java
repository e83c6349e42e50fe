/*
 * Polls the CLUSTR_EVENT table every five seconds for events in this cluster whose type runs on
 * this server type, and passes each one to its type's handler. A unicast event is claimed by
 * deleting its row, so only the node whose delete succeeds handles it. A broadcast event is read
 * only if it was created since the previous scan began and came from another node, except
 * REMOVE_SESSION and EXECUTE_JOBS, which also run on the node that raised them. A disabled node
 * skips every event but CLUSTER_CONFIGURATION_CHANGED. An admin Application is created lazily
 * during a scan and disposed when the scan ends.
 */
package com.jalvolio.thread;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.AdminUser;
import com.jalvolio.system.Cluster;
import com.jalvolio.system.ClusterEvent;
import com.jalvolio.system.Node;
import com.jalvolio.system.event.BroadcastType;
import com.jalvolio.system.event.EventType;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ServerType;

import java.util.Date;

/**
 * Checks for cluster events assigned to this server.
 *
 */
public class ClusterEventScheduledService extends ScheduledService {
	private static final Logger s_log = Logger.getLogger(ClusterEventScheduledService.class.getName());

	/**
	 * Starts at server startup so the first scan picks up broadcast events created since this
	 * server came up; it is reset to the start time of each scan.
	 */
	private static Date s_lastScanned = SystemProperties.SERVER_STARTUP;
	/**
	 * Quoted, comma-separated names of the event types whose server types include this server's
	 * type, for example 'A', 'B'. It is built once when the class loads and spliced directly into
	 * the IN clause.
	 */
	private static String s_eventTypes;

	static {
		StringBuffer sb = new StringBuffer();
		ServerType serverType = ServerType.getInstance();
		for (EventType eventType : EventType.getEventTypes()) {
			if (eventType.getServerTypes().contains(serverType)) {
				if (sb.length() > 0) {
					sb.append(", ");
				}
				sb.append("'");
				sb.append(eventType.getName());
				sb.append("'");
			}
		}
		s_eventTypes = sb.toString();
	}

	ClusterEventScheduledService() {
		super("ClusterEventHandler", false);
	}

	protected void execute() throws Exception {
		Date scanStart = new Date();
		// Unicast rows match on cluster and type alone, while broadcast rows also need the
		// creation date and originating node checks.
		String sql = "SELECT CLUSTR_EVENT_ID, EVENT_TYPE, EVENT_DATA, BROADCAST_TYPE" +
					" FROM CLUSTR_EVENT" +
					" WHERE CLUSTR_ID = ?" +
						" AND EVENT_TYPE IN (" + s_eventTypes + ")" +
						" AND (BROADCAST_TYPE = ? OR (BROADCAST_TYPE = ? AND CREATION_DATE >= " + DateUtil.getParameterizedOracleToDateFunction() + " AND (ORIGINATING_NODE_ID != ? OR EVENT_TYPE IN (?, ?)))) " +
					"ORDER BY CLUSTR_EVENT_ID";

		// The arguments follow the placeholders in order: cluster id, unicast code, broadcast
		// code, cutoff date, this node's id, then the two event names that run on their own node.
		ResultSet rs = JDBCUtil.executeQuery(sql, Cluster.getInstance().getId(), BroadcastType.UNICAST.getCode(), BroadcastType.BROADCAST.getCode(), DateUtil.getOracleFormattedDate(s_lastScanned), Node.getInstance().getId(), EventType.REMOVE_SESSION.getName(), EventType.EXECUTE_JOBS.getName());
		int numEvents = rs.getRowCount();

		// The enabled flag is read once, so one scan treats every event the same way.
		boolean disabled = !Node.getInstance().isEnabled();
		Application app = null;
		for (int i = 0; i < numEvents; i++) {
			Row row = rs.getRow(i);
			long clusterEventId = row.getLong(0);
			String name = row.getString(1);
			EventType eventType = EventType.getEventType(name);
			if (eventType != null) {
				String eventData = row.getString(2);
				if (disabled && eventType != EventType.CLUSTER_CONFIGURATION_CHANGED) {
					s_log.debug("Ignoring event because this node is disabled.");
				} else {
					BroadcastType broadcastType = BroadcastType.decode(row.getString(3));
					if (broadcastType == BroadcastType.UNICAST) {
						s_log.debug("Attempting to acquire a unicast cluster event " + eventType.getName() + "," + eventData);
						// The delete acts as the claim. If another node deleted the row first, the
						// count is zero and the event is skipped. A handler that later fails does
						// not bring the row back.
						int updateCount = JDBCUtil.executeUpdate("DELETE FROM CLUSTR_EVENT WHERE CLUSTR_EVENT_ID = " + clusterEventId);
						if (updateCount == 0) {
							s_log.debug("Assuming another node has processed the cluster event " + eventType.getName() + "," + clusterEventId);
							continue;
						}
					}

					StringBuffer msg = new StringBuffer();
					msg.append("Processing event ");
					msg.append(eventType.getName());
					msg.append("(");
					if (eventData != null) {
						msg.append(eventData);
					}
					msg.append(")...");
					s_log.info(msg.toString());

					try {
						// Once created, the Application is kept for later events in the scan, even
						// ones that do not need it. If its user is no longer "admin", it is
						// disposed and replaced with a fresh admin instance.
						if (app != null) {
							if (!app.getUsername().equals("admin")) {
								app.dispose();
								app = Application.createAuthenticatedInstance(AdminUser.getInstance().getUserId(), false);
							}
						} else if (eventType.requiresApplicationInstance() && app == null) {
							app = Application.createAuthenticatedInstance(AdminUser.getInstance().getUserId(), false);
						}

						PersistenceService.closeInstance();

						ClusterEvent e = (ClusterEvent) ClusterEvent.DEFINITION.newInstance();
						e.setEventType(eventType.getName());
						(e).setEventData(eventData);

						// A failure is logged and caught here, so the remaining events in the scan
						// still run.
						eventType.getHandler().handleEvent(e);
					} catch (Throwable t) {
						s_log.error(t);
					}
				}
			}
		}

		if (app != null) {
			app.dispose();
		}

		// The cutoff is the time this scan began, so events created while it was running are read
		// by the next scan.
		s_lastScanned = scanStart;
	}

	/**
	 * Five seconds between scans.
	 */
	protected long getSleepInterval() {
		return 5000;
	}

}
