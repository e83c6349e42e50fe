/*
 * Stand-in for the user audit library's com.melnenix.audit.UserAuditEventType, which no registry
 * serves: the kinds of user events the platform records.
 */
package com.melnenix.audit;

public enum UserAuditEventType {
	USER_AUTH,
	USER_LOGIN,
	USER_LOGOUT,
	USER_REDIRECT,
	USER_SUSPENDED,
	USER_TERMS_OF_USE
}
