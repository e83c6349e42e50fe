/*
 * Stand-in for the user audit library's com.melnenix.audit.AbstractUserAuditServiceProvider, which
 * no registry serves. It keeps whether the log is on and which event types it records, and writes
 * an event as one row of the USER_AUDIT_EVENT_LOG table (the table of the platform's
 * UserAuditEventLog objects; its id column is filled by the database).
 */
package com.melnenix.audit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractUserAuditServiceProvider {

	private static final String INSERT = "INSERT INTO USER_AUDIT_EVENT_LOG (CREATION_DATE, USER_NAME, EVENT_TYPE, "
			+ "EVENT_STATUS, EVENT_COMMENTS, HOST, REGISTRY_TYPE, REMOTE_HOST, REMOTE_ADDRESS, REMOTE_PORT, "
			+ "REQUEST_URL, REFERER, SESSION_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	/** The event details written, in the order of the columns after EVENT_STATUS */
	private static final String[] DETAILS = { "eventComments", "host", "registryType", "remoteHost", "remoteAddr",
			"remotePort", "requestUrl", "Referer", "sessionId" };

	private static boolean s_enableAuditEventLog;
	private static Map<UserAuditEventType, ?> s_eventFilters = new HashMap<UserAuditEventType, Object>();

	public static void setEnableAuditEventLog(boolean enable) {
		s_enableAuditEventLog = enable;
	}

	/**
	 * The event types recorded are the keys of the map.
	 */
	public static void setEventFilters(Map<UserAuditEventType, ?> eventFilters) {
		s_eventFilters = eventFilters;
	}

	public Map<UserAuditEventType, ?> getEventFilters() {
		return s_eventFilters;
	}

	/**
	 * Writes the event with the connection, unless the log is off. The time is the event's
	 * eventTime (milliseconds) when it has one, else now.
	 */
	protected void writeEvent(Connection con, UserAuditEvent event) {
		if (!s_enableAuditEventLog) {
			return;
		}
		Map<String, String> data = event.getEventData();
		long time = data.get("eventTime") != null ? Long.parseLong(data.get("eventTime")) : System.currentTimeMillis();
		try {
			PreparedStatement stmt = con.prepareStatement(INSERT);
			try {
				stmt.setTimestamp(1, new Timestamp(time));
				setString(stmt, 2, data.get("userName"));
				setString(stmt, 3, event.getEventType().name());
				setString(stmt, 4, event.getEventStatus() == null ? null : event.getEventStatus().name());
				for (int i = 0; i < DETAILS.length; i++) {
					setString(stmt, 5 + i, data.get(DETAILS[i]));
				}
				stmt.executeUpdate();
			} finally {
				stmt.close();
			}
			if (!con.getAutoCommit()) {
				con.commit();
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Could not write the user audit event " + event.getEventType(), e);
		}
	}

	private static void setString(PreparedStatement stmt, int index, String value) throws SQLException {
		if (value == null) {
			stmt.setNull(index, Types.VARCHAR);
		} else {
			stmt.setString(index, value);
		}
	}
}
