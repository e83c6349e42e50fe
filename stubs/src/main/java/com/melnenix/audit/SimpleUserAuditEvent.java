/*
 * Stand-in for the user audit library's com.melnenix.audit.SimpleUserAuditEvent, which no registry
 * serves: an event of a type and status for a user, its details kept in a map.
 */
package com.melnenix.audit;

import java.util.HashMap;

public class SimpleUserAuditEvent implements UserAuditEvent {

	private final UserAuditEventType _type;
	private final UserAuditEventStatus _status;
	private final HashMap<String, String> _eventData = new HashMap<String, String>();

	public SimpleUserAuditEvent(UserAuditEventType type, UserAuditEventStatus status, String userName) {
		_type = type;
		_status = status;
		_eventData.put("userName", userName);
	}

	public UserAuditEventType getEventType() {
		return _type;
	}

	public UserAuditEventStatus getEventStatus() {
		return _status;
	}

	public HashMap<String, String> getEventData() {
		return _eventData;
	}

	public void setComment(String comment) {
		_eventData.put("eventComments", comment);
	}
}
