/*
 * Stand-in for the class of the same name in the application server's OAuth 2.0 provider
 * (com.ibm.ws.security.oauth20), which no registry serves: the OAuth providers the server runs, by
 * id. In the server they are part of its own configuration; here they are named, comma separated,
 * in the system property com.ibm.ws.security.oauth20.providers, read on first use.
 */
package com.ibm.ws.security.oauth20.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OAuth20ProviderFactory {
	public static final String PROVIDERS_PROPERTY = "com.ibm.ws.security.oauth20.providers";

	private static Map<String, OAuth20Provider> s_providers;

	private OAuth20ProviderFactory() {
	}

	public static synchronized Map<String, OAuth20Provider> getAllOAuth20Providers() {
		if (s_providers == null) {
			Map<String, OAuth20Provider> providers = new LinkedHashMap<String, OAuth20Provider>();
			for (String id : System.getProperty(PROVIDERS_PROPERTY, "").split(",")) {
				if (id.trim().length() > 0) {
					providers.put(id.trim(), new OAuth20Provider(id.trim()));
				}
			}
			s_providers = Collections.unmodifiableMap(providers);
		}
		return s_providers;
	}

	/**
	 * @return the provider, or null if none has that id
	 */
	public static OAuth20Provider getOAuth20Provider(String id) {
		return getAllOAuth20Providers().get(id);
	}
}
