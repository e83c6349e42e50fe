/*
 * Stand-in for the user audit library's com.melnenix.audit.UserAuditEvent, which no registry
 * serves: one user event with its details by name (userName, host, remoteAddr, ...).
 */
package com.melnenix.audit;

import java.util.HashMap;

public interface UserAuditEvent {

	UserAuditEventType getEventType();

	UserAuditEventStatus getEventStatus();

	/**
	 * The details of the event by name; callers add to this map.
	 */
	HashMap<String, String> getEventData();

	/**
	 * Sets the comment recorded with the event.
	 */
	void setComment(String comment);
}
