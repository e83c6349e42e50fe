/*
 * Stand-in for the client configurator of the data-sync framework (DSF, com.melnenix.sync),
 * which no registry serves: registers this application's sync clients with the sync servers.
 *
 * doConfigure() POSTs the client configurations as a JSON array to <server URI>/dsf/register on
 * every server URI it was given (plain HTTP, one request per server); any 2xx answer counts as
 * registered. A server that cannot be reached or refuses is logged and the next one is tried.
 */
package com.melnenix.sync.client.config;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melnenix.sync.common.HttpPost;
import com.melnenix.sync.common.config.HttpSyncClientConfig;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the client configurations and the sync server URIs and registers the former with the
 * latter.
 */
public class HttpSyncClientConfigurator {

	/** Path below a sync server's URI that takes client registrations. */
	public static final String REGISTRATION_PATH = "/dsf/register";

	private static final Logger LOG = Logger.getLogger(HttpSyncClientConfigurator.class.getName());
	private static final ObjectMapper JSON = new ObjectMapper()
			.setVisibility(PropertyAccessor.ALL, Visibility.NONE)
			.setVisibility(PropertyAccessor.FIELD, Visibility.ANY);

	private volatile Set<HttpSyncClientConfig> configuration = Collections.emptySet();
	private volatile Set<URI> syncServerUrls = Collections.emptySet();

	public void setConfiguration(Set<HttpSyncClientConfig> configuration) {
		this.configuration = new HashSet<HttpSyncClientConfig>(configuration);
	}

	public void setSyncServerUrls(Set<URI> syncServerUrls) {
		this.syncServerUrls = new HashSet<URI>(syncServerUrls);
	}

	/**
	 * Registers the client configurations with every sync server, one after the other.
	 */
	public void doConfigure() {
		List<HttpSyncClientConfig> configs = new ArrayList<HttpSyncClientConfig>(configuration);
		for (URI server : syncServerUrls) {
			try {
				register(server, configs);
				LOG.info("Registered sync clients " + configs + " with " + server);
			}
			catch (IOException e) {
				LOG.log(Level.WARNING, "Could not register sync clients with " + server, e);
			}
		}
	}

	/**
	 * Runs doConfigure() in a background thread, so a slow or missing server does not hold up
	 * the caller.
	 */
	public void doConfigureAsynchronously() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				doConfigure();
			}
		}, "DSF client registration");
		thread.setDaemon(true);
		thread.start();
	}

	private static void register(URI server, List<HttpSyncClientConfig> configs) throws IOException {
		String base = server.toString();
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		HttpPost.post(base + REGISTRATION_PATH, "application/json", Collections.<String, String> emptyMap(),
				JSON.writeValueAsBytes(configs));
	}
}
