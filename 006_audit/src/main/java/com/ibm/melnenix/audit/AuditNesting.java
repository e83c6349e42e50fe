/*
 * Modes an audit annotation picks to decide whether nested audited calls get audited.
 */
package com.ibm.melnenix.audit;

public enum AuditNesting {
	NONE,
	FULL,
	CROSS_CONTEXT,
	LOGGER_CONTROLLED
}
