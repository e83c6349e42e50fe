/*
 * Stand-in for the class of the same name in the application server's OAuth 2.0 provider
 * (com.ibm.ws.security.oauth20), which no registry serves: the store of one provider's registered
 * clients. In the server it is a database table behind a cache; here it is the client map the
 * provider's configuration holds, for as long as the program runs.
 */
package com.ibm.ws.security.oauth20.plugins.db;

import com.ibm.ws.security.oauth20.api.OAuth20Provider;
import com.ibm.ws.security.oauth20.exception.OAuthDataException;
import com.ibm.ws.security.oauth20.plugins.BaseClient;

import java.util.Map;

public class CachedDBClientProvider {
	private Map<String, BaseClient> _clients;

	public void init(OAuth20Provider.Configuration configuration) {
		_clients = configuration.getClients();
	}

	/**
	 * Registers a new client.
	 *
	 * @throws OAuthDataException if a client with that id is registered already
	 */
	public void put(BaseClient client) throws OAuthDataException {
		if (_clients.putIfAbsent(client.getClientId(), client) != null) {
			throw new OAuthDataException("Client " + client.getClientId() + " is registered already");
		}
	}

	/**
	 * Replaces the client registered under the same id, or registers it.
	 */
	public void update(BaseClient client) {
		_clients.put(client.getClientId(), client);
	}
}
