/*
 * Stand-in for the action enum of the data-sync framework (DSF, com.melnenix.sync), which no
 * registry serves: what a sync request does to the entity on the receiving side.
 */
package com.melnenix.sync.common;

/**
 * Action carried by a sync request. A request without an action leaves the receiver to create
 * or update as it finds the entity.
 */
public enum SyncAction {
	CREATE,
	UPDATE,
	DELETE
}
