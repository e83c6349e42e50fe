/*
 * Stand-in for the user audit library's com.melnenix.audit.AbstractUserAuditServiceProvider, which
 * no registry serves. It keeps whether the log is on and which event types it records, and writes
 * an event as one row of the USER_AUDIT_EVENT_LOG table (the table of the platform's
 * UserAuditEventLog objects). The row's id is the next value of USER_AUDIT_EVENT_LOG_SEQ, kept in
 * the SEQUENCE table (NAME, NEXT_VALUE) as the platform keeps its sequences on MySQL.
 */
package com.melnenix.audit;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractUserAuditServiceProvider {

	private static final String INSERT = "INSERT INTO USER_AUDIT_EVENT_LOG (USER_AUDIT_EVENT_LOG_ID, CREATION_DATE, "
			+ "USER_NAME, EVENT_TYPE, EVENT_STATUS, EVENT_COMMENTS, HOST, REGISTRY_TYPE, REMOTE_HOST, REMOTE_ADDRESS, "
			+ "REMOTE_PORT, REQUEST_URL, REFERER, SESSION_ID) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	private static final String SEQUENCE = "USER_AUDIT_EVENT_LOG_SEQ";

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
			long id = nextId(con);
			PreparedStatement stmt = con.prepareStatement(INSERT);
			try {
				stmt.setLong(1, id);
				stmt.setTimestamp(2, new Timestamp(time));
				setString(stmt, 3, data.get("userName"));
				setString(stmt, 4, event.getEventType().name());
				setString(stmt, 5, event.getEventStatus() == null ? null : event.getEventStatus().name());
				for (int i = 0; i < DETAILS.length; i++) {
					setString(stmt, 6 + i, data.get(DETAILS[i]));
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

	/**
	 * Takes the next value of the sequence: the row is moved on only if no one moved it meanwhile,
	 * else read again. A sequence without a row starts after the greatest id of the table.
	 */
	private static long nextId(Connection con) throws SQLException {
		while (true) {
			Long next = null;
			PreparedStatement select = con.prepareStatement("SELECT NEXT_VALUE FROM SEQUENCE WHERE NAME = ?");
			try {
				select.setString(1, SEQUENCE);
				ResultSet rs = select.executeQuery();
				if (rs.next()) {
					next = Long.valueOf(rs.getLong(1));
				}
			} finally {
				select.close();
			}
			if (next == null) {
				Statement max = con.createStatement();
				long id;
				try {
					ResultSet rs = max.executeQuery("SELECT MAX(USER_AUDIT_EVENT_LOG_ID) FROM USER_AUDIT_EVENT_LOG");
					id = rs.next() ? rs.getLong(1) + 1 : 1;
				} finally {
					max.close();
				}
				PreparedStatement insert = con.prepareStatement("INSERT INTO SEQUENCE (NAME, NEXT_VALUE) VALUES (?, ?)");
				try {
					insert.setString(1, SEQUENCE);
					insert.setLong(2, id + 1);
					insert.executeUpdate();
				} finally {
					insert.close();
				}
				return id;
			}
			PreparedStatement update = con.prepareStatement("UPDATE SEQUENCE SET NEXT_VALUE = ? WHERE NAME = ? AND NEXT_VALUE = ?");
			try {
				update.setLong(1, next.longValue() + 1);
				update.setString(2, SEQUENCE);
				update.setLong(3, next.longValue());
				if (update.executeUpdate() == 1) {
					return next.longValue();
				}
			} finally {
				update.close();
			}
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
