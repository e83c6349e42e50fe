/*
 * Stands in for the configuration server that the configuration-server client
 * (com.ibm.ssm.config.mgmt.service.ConfigManagementService) writes the branding values to:
 * PUT <server>/applications/<application>/properties/<name> with the property as JSON
 * ({"name","dataType","value","actor"}). It listens on 127.0.0.1 only and keeps each property
 * it is given, the last one per application and name; GET <server>/applications/<application>/properties
 * answers those kept for the application, GET .../properties/<name> the one property (404 if none).
 * The program finds it through the system property com.ibm.ssm.config.server.url
 * (http://127.0.0.1:<port>).
 */
package stubs.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.http.Exchanges;
import stubs.http.LoopbackHttpStandIn;

public class ConfigServerStandIn extends LoopbackHttpStandIn {

	private static final String ROOT = "/applications/";
	private static final ObjectMapper JSON = new ObjectMapper();

	private final Map<String, Map<String, Object>> properties = new LinkedHashMap<String, Map<String, Object>>();

	/**
	 * @param port 0 for any free port
	 */
	public ConfigServerStandIn(int port) throws IOException {
		super(port, ROOT);
	}

	/** Usage: ConfigServerStandIn port */
	public static void main(String[] args) throws IOException {
		if (args.length != 1) {
			System.err.println("usage: ConfigServerStandIn <port>");
			System.exit(2);
		}
		ConfigServerStandIn standIn = new ConfigServerStandIn(Integer.parseInt(args[0]));
		standIn.start();
		System.out.println("configuration server stand-in: -Dcom.ibm.ssm.config.server.url=" + standIn.getUrl());
	}

	/** The property last written under the application and name, null if none. */
	@SuppressWarnings("unchecked")
	public synchronized Map<String, Object> getProperty(String application, String name) {
		Map<String, Object> kept = properties.get(application);
		return kept == null ? null : (Map<String, Object>) kept.get(name);
	}

	@SuppressWarnings("unchecked")
	public void handle(HttpExchange exchange) throws IOException {
		// <application>/properties[/<name>]
		String[] path = exchange.getRequestURI().getRawPath().substring(ROOT.length()).split("/");
		String application = URLDecoder.decode(path[0], "UTF-8");
		String name = path.length == 3 ? URLDecoder.decode(path[2], "UTF-8") : null;
		boolean propertiesPath = path.length >= 2 && "properties".equals(path[1]);
		Object answer = null;
		if (propertiesPath && "PUT".equals(exchange.getRequestMethod()) && name != null) {
			answer = JSON.readValue(Exchanges.read(exchange), Map.class);
			synchronized (this) {
				if (!properties.containsKey(application)) {
					properties.put(application, new LinkedHashMap<String, Object>());
				}
				properties.get(application).put(name, answer);
			}
		}
		else if (propertiesPath && "GET".equals(exchange.getRequestMethod())) {
			synchronized (this) {
				answer = name != null ? getProperty(application, name) : properties.get(application);
			}
		}
		Exchanges.answer(exchange, answer == null ? 404 : 200, "application/json", JSON.writeValueAsBytes(answer));
	}
}
