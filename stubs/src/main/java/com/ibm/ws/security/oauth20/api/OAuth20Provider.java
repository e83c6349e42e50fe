/*
 * Stand-in for the interface of the same name in the application server's OAuth 2.0 provider
 * (com.ibm.ws.security.oauth20), which no registry serves: one OAuth provider the server runs,
 * with its configuration. Here the configuration holds the provider's registered clients.
 */
package com.ibm.ws.security.oauth20.api;

import com.ibm.ws.security.oauth20.plugins.BaseClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OAuth20Provider {
	private final Configuration _configuration;

	OAuth20Provider(String id) {
		_configuration = new Configuration(id);
	}

	public Configuration getConfiguration() {
		return _configuration;
	}

	/**
	 * A provider's configuration: its id and the clients registered with it, by client id.
	 */
	public static final class Configuration {
		private final String _uniqueId;
		private final Map<String, BaseClient> _clients = new ConcurrentHashMap<String, BaseClient>();

		Configuration(String uniqueId) {
			_uniqueId = uniqueId;
		}

		public String getUniqueId() {
			return _uniqueId;
		}

		public Map<String, BaseClient> getClients() {
			return _clients;
		}
	}
}
