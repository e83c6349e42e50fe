/*
 * Stand-in for the user audit library's com.melnenix.audit.UserAuditEventStatus, which no registry
 * serves: whether the recorded event succeeded or was denied.
 */
package com.melnenix.audit;

public enum UserAuditEventStatus {
	SUCCESS,
	DENIED
}
