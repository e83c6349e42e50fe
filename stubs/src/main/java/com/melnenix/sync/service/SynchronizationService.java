/*
 * Stand-in for the sync service base of the data-sync framework (DSF, com.melnenix.sync), which
 * no registry serves: the application asks it to send an entity (by id) to the sync clients.
 *
 * The service builds the entity's DTO with its DTO builder and hands it, as XStream XML, to the
 * sync server named first in the system property "dsf.server.urls" (POST <server>/dsf/sync; see
 * com.melnenix.sync.server.stub.SyncServerStandIn), which delivers it to the registered clients.
 * Without a builder or a server the request is only logged.
 */
package com.melnenix.sync.service;

import com.melnenix.sync.common.HttpPost;
import com.melnenix.sync.common.SyncAction;
import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Takes the sync requests of one kind of entity.
 *
 * @param <T> the DTO builder type of the service
 */
public class SynchronizationService<T> {
	private static final Logger LOG = Logger.getLogger(SynchronizationService.class.getName());

	/** System property listing the sync server URIs (comma separated); the first one is used. */
	public static final String SERVER_URLS_PROPERTY = "dsf.server.urls";

	/** Path below the sync server's URI that takes the DTOs to deliver. */
	public static final String SYNC_PATH = "/dsf/sync";

	private T dtoBuilder;

	/**
	 * The builder of the DTOs this service sends (an AbstractDTOBuilder).
	 */
	public void setDtoBuilder(T dtoBuilder) {
		this.dtoBuilder = dtoBuilder;
	}

	public T getDtoBuilder() {
		return dtoBuilder;
	}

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

	private void request(String id, String channel, SyncAction action) throws SynchronizationException {
		String request = getClass().getName() + ": id " + id + (channel == null ? "" : ", channel " + channel)
				+ (action == null ? "" : ", action " + action);
		String server = getServerUrl();
		if (!(dtoBuilder instanceof AbstractDTOBuilder) || server == null) {
			LOG.info("Sync requested (no DTO builder or no " + SERVER_URLS_PROPERTY + "): " + request);
			return;
		}
		AbstractDTOBuilder<?> builder = (AbstractDTOBuilder<?>) dtoBuilder;
		Object dto = builder.getDTO(id);
		try {
			post(server, builder.getEntityType().getName(), id, channel, action, new XStream().toXML(dto));
		}
		catch (IOException e) {
			throw new SynchronizationException("Sync server " + server + " refused " + request, e);
		}
		LOG.info("Sync sent to " + server + ": " + request);
	}

	private static String getServerUrl() {
		String urls = System.getProperty(SERVER_URLS_PROPERTY, "");
		for (String url : urls.split(",")) {
			if (url.trim().length() > 0) {
				return url.trim().endsWith("/") ? url.trim().substring(0, url.trim().length() - 1) : url.trim();
			}
		}
		return null;
	}

	private static void post(String server, String entityType, String id, String channel, SyncAction action, String xml)
			throws IOException {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("X-Entity-Type", entityType);
		headers.put("X-Entity-Id", id);
		if (channel != null) {
			headers.put("X-Channel", channel);
		}
		if (action != null) {
			headers.put("X-Action", action.name());
		}
		HttpPost.post(server + SYNC_PATH, "application/xml", headers, xml.getBytes(StandardCharsets.UTF_8));
	}
}
