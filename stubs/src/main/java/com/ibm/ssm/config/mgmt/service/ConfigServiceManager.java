/*
 * Stand-in for the service locator of the configuration-server client
 * (com.ibm.ssm.config.mgmt), which no registry serves: hands out the client of the configuration
 * server.
 *
 * The server's base URL is the system property com.ibm.ssm.config.server.url.
 */
package com.ibm.ssm.config.mgmt.service;

import com.ibm.ssm.config.mgmt.client.exception.ConfigFrameworkException;

import java.net.URI;
import java.net.URISyntaxException;

public class ConfigServiceManager {

	/** System property holding the configuration server's base URL. */
	public static final String SERVER_URL_PROPERTY = "com.ibm.ssm.config.server.url";

	private ConfigServiceManager() {
	}

	/**
	 * A client of the configuration server named by the system property.
	 *
	 * @throws ConfigFrameworkException if the property is not set or is no URL
	 */
	public static ConfigManagementService getConfigManagementService() throws ConfigFrameworkException {
		String url = System.getProperty(SERVER_URL_PROPERTY);
		if (url == null || url.trim().length() == 0) {
			throw new ConfigFrameworkException("No configuration server: system property " + SERVER_URL_PROPERTY + " is not set");
		}
		try {
			return new ConfigManagementService(new URI(url.trim()));
		}
		catch (URISyntaxException e) {
			throw new ConfigFrameworkException("Bad configuration server URL " + url, e);
		}
	}
}
