/*
 * Stand-in for the settings service of the configuration-server client
 * (com.ibm.ssm.config.mgmt), which no registry serves: writes setting values to the
 * configuration server.
 *
 * setPropertyValue PUTs the property as JSON to <server>/applications/<application>/properties/<name>
 * (plain HTTP): {"name":..., "dataType":"STRING"|"BINARY", "value":..., "actor":...}, a BINARY
 * value base64-encoded. Any 2xx answer counts as written.
 */
package com.ibm.ssm.config.mgmt.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.ssm.config.mgmt.client.exception.ConfigFrameworkException;
import com.ibm.ssm.config.mgmt.type.BaseProperty;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;

public class ConfigManagementService {

	private static final ObjectMapper JSON = new ObjectMapper();

	private final String serverUrl;

	ConfigManagementService(URI serverUrl) {
		String url = serverUrl.toString();
		this.serverUrl = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}

	/**
	 * Writes the property's value as the application's setting of that name.
	 *
	 * @throws ConfigFrameworkException if the server cannot be reached or refuses the value
	 */
	public void setPropertyValue(String applicationName, BaseProperty<?> property) throws ConfigFrameworkException {
		String target = serverUrl + "/applications/" + encode(applicationName) + "/properties/" + encode(property.getName());
		try {
			HttpURLConnection connection = (HttpURLConnection) URI.create(target).toURL().openConnection();
			try {
				connection.setRequestMethod("PUT");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				try {
					JSON.writeValue(out, property);
				}
				finally {
					out.close();
				}
				int status = connection.getResponseCode();
				if (status < 200 || status > 299) {
					throw new ConfigFrameworkException("Configuration server refused " + property.getName() + ": HTTP " + status + " "
							+ connection.getResponseMessage());
				}
			}
			finally {
				connection.disconnect();
			}
		}
		catch (IOException e) {
			throw new ConfigFrameworkException("Could not write " + property.getName() + " to " + target, e);
		}
	}

	private static String encode(String pathPart) {
		try {
			return URLEncoder.encode(pathPart, "UTF-8").replace("+", "%20");
		}
		catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
