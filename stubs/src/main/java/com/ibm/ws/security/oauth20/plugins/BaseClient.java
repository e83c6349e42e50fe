/*
 * Stand-in for the class of the same name in the application server's OAuth 2.0 provider
 * (com.ibm.ws.security.oauth20), which no registry serves: a client application registered with
 * an OAuth provider.
 */
package com.ibm.ws.security.oauth20.plugins;

import java.io.Serializable;

public class BaseClient implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String _componentId;
	private final String _clientId;
	private final String _clientSecret;
	private final String _displayName;
	private final String _redirectUri;
	private final boolean _enabled;

	/**
	 * @param componentId the unique id of the provider the client belongs to
	 */
	public BaseClient(String componentId, String clientId, String clientSecret, String displayName,
			String redirectUri, boolean enabled) {
		_componentId = componentId;
		_clientId = clientId;
		_clientSecret = clientSecret;
		_displayName = displayName;
		_redirectUri = redirectUri;
		_enabled = enabled;
	}

	public String getComponentId() {
		return _componentId;
	}

	public String getClientId() {
		return _clientId;
	}

	public String getClientSecret() {
		return _clientSecret;
	}

	public String getDisplayName() {
		return _displayName;
	}

	public String getRedirectUri() {
		return _redirectUri;
	}

	public boolean isEnabled() {
		return _enabled;
	}
}
