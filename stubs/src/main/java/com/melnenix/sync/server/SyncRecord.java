/*
 * Stand-in for the sync record of the data-sync framework (DSF, com.melnenix.sync), which no
 * registry serves: one entity waiting to be (or failed to be) sent to one client, as kept in the
 * sync record table (TARGET_CLIENT, ENTITY_ID, ENTITY_TYPE, STATUS, RETRIES, CREATED,
 * LAST_MODIFIED, MESSAGE).
 */
package com.melnenix.sync.server;

import java.util.Date;

public class SyncRecord {

	private final String targetClient;
	private final String entityId;
	private final String entityType;
	private final String status;
	private final int retries;
	private final Date created;
	private final Date lastModified;
	private final String message;

	public SyncRecord(String targetClient, String entityId, String entityType, String status, int retries, Date created,
			Date lastModified, String message) {
		this.targetClient = targetClient;
		this.entityId = entityId;
		this.entityType = entityType;
		this.status = status;
		this.retries = retries;
		this.created = created;
		this.lastModified = lastModified;
		this.message = message;
	}

	public String getTargetClient() {
		return targetClient;
	}

	public String getEntityId() {
		return entityId;
	}

	public String getEntityType() {
		return entityType;
	}

	public String getStatus() {
		return status;
	}

	public int getRetries() {
		return retries;
	}

	public Date getCreated() {
		return created;
	}

	public Date getLastModified() {
		return lastModified;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "SyncRecord[" + targetClient + ", " + entityType + " " + entityId + ", " + status + ", retries " + retries + "]";
	}
}
