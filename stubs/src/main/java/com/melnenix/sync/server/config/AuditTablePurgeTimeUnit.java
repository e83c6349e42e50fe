/*
 * Stand-in for the enum of the same name in the data-sync framework (DSF, com.melnenix.sync),
 * which no registry serves: the unit of the age after which audit table rows are purged.
 */
package com.melnenix.sync.server.config;

public enum AuditTablePurgeTimeUnit {
	DAY,
	WEEK,
	MONTH,
	YEAR
}
