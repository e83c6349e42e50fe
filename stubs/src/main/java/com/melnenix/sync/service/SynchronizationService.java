/*
 * Stand-in for the sync service base of the data-sync framework (DSF, com.melnenix.sync), which
 * no registry serves: the application asks it to send an entity (by id) to the sync clients.
 *
 * Sending to the clients is the sync server's work, which this stand-in does not do: it logs each
 * request it is given.
 */
package com.melnenix.sync.service;

import com.melnenix.sync.common.SyncAction;

import java.util.logging.Logger;

/**
 * Takes the sync requests of one kind of entity.
 *
 * @param <T> the DTO builder type of the service
 */
public class SynchronizationService<T> {
	private static final Logger LOG = Logger.getLogger(SynchronizationService.class.getName());

	/**
	 * Sync the entity to all clients; the clients create or update it as they find it.
	 */
	public void sync(String id) throws SynchronizationException {
		request(id, null, null);
	}

	/**
	 * Sync the entity to all clients with the given action.
	 */
	public void sync(String id, SyncAction action) throws SynchronizationException {
		request(id, null, action);
	}

	/**
	 * Sync the entity to the clients of one channel (e.g. a data source name).
	 */
	public void sync(String id, String channel) throws SynchronizationException {
		request(id, channel, null);
	}

	/**
	 * Sync the entity to the clients of one channel with the given action.
	 */
	public void sync(String id, String channel, SyncAction action) throws SynchronizationException {
		request(id, channel, action);
	}

	private void request(String id, String channel, SyncAction action) {
		LOG.info("Sync requested by " + getClass().getName() + ": id " + id + (channel == null ? "" : ", channel " + channel)
				+ (action == null ? "" : ", action " + action));
	}
}
