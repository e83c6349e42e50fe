/*
 * Stand-in for the server side of the data-sync framework (DSF, com.melnenix.sync), which no
 * registry serves: the sync server that the application's sync services hand their DTOs to and
 * that delivers them to the sync clients registered with it.
 *
 * HTTP on 127.0.0.1 only:
 * - POST .../dsf/register: a JSON array of client configurations as HttpSyncClientConfigurator
 *   sends them (clientId, applicationName, port, classToServlet); the clients are kept, a client
 *   registering again replaces its entry.
 * - POST .../dsf/sync: one DTO as XStream XML, with the headers X-Entity-Type (the DTO class),
 *   X-Entity-Id and optionally X-Channel and X-Action (as SynchronizationService sends them);
 *   answered 202 at once. Each registered client whose classToServlet names the DTO class, and whose
 *   client id or application name is in the channel (a comma list; no channel means every client),
 *   is sent the XML by POST to http://127.0.0.1:<client port><servlet path>, in the background, in
 *   the order received, tried up to three times.
 * - GET .../dsf/clients and .../dsf/records: the registered clients and the deliveries (one line
 *   each: client, entity type and id, status SENT or FAILED, tries, message).
 *
 * Run: java -cp stubs.jar:<jackson jars> com.melnenix.sync.server.stub.SyncServerStandIn PORT
 */
package com.melnenix.sync.server.stub;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.melnenix.sync.common.HttpPost;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

import stubs.http.Exchanges;
import stubs.http.LoopbackHttpStandIn;

public class SyncServerStandIn extends LoopbackHttpStandIn {
	private static final Logger LOG = Logger.getLogger(SyncServerStandIn.class.getName());
	private static final int TRIES = 3;

	private final ExecutorService transmitter = Executors.newSingleThreadExecutor();
	private final Map<String, Map<String, Object>> clients = new LinkedHashMap<String, Map<String, Object>>();
	private final List<String> records = new ArrayList<String>();

	/**
	 * Starts the server on 127.0.0.1 at the given port (0 for any free port).
	 */
	public SyncServerStandIn(int port) throws IOException {
		super(port, "/");
		start();
		LOG.info("Data-sync server stand-in on 127.0.0.1:" + getPort());
	}

	public void stop() {
		super.stop();
		transmitter.shutdownNow();
	}

	/**
	 * The deliveries made so far, one line each.
	 */
	public synchronized List<String> getRecords() {
		return new ArrayList<String>(records);
	}

	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body = Exchanges.read(exchange);
			if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/dsf/register")) {
				register(body);
				Exchanges.answer(exchange, 200, "text/plain", "registered");
			}
			else if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/dsf/sync")) {
				String type = exchange.getRequestHeaders().getFirst("X-Entity-Type");
				if (type == null) {
					Exchanges.answer(exchange, 400, "text/plain", "X-Entity-Type missing");
					return;
				}
				queue(type, exchange.getRequestHeaders().getFirst("X-Entity-Id"),
						exchange.getRequestHeaders().getFirst("X-Channel"), body);
				Exchanges.answer(exchange, 202, "text/plain", "queued");
			}
			else if ("GET".equals(exchange.getRequestMethod()) && path.endsWith("/dsf/clients")) {
				Exchanges.answer(exchange, 200, "text/plain", lines(new ArrayList<Object>(clientList())));
			}
			else if ("GET".equals(exchange.getRequestMethod()) && path.endsWith("/dsf/records")) {
				Exchanges.answer(exchange, 200, "text/plain", lines(new ArrayList<Object>(getRecords())));
			}
			else {
				Exchanges.answer(exchange, 404, "text/plain", "unknown: " + exchange.getRequestMethod() + " " + path);
			}
		}
		catch (IOException | RuntimeException e) {
			Exchanges.answer(exchange, 400, "text/plain", String.valueOf(e.getMessage()));
		}
	}

	private synchronized void register(byte[] body) throws IOException {
		List<Map<String, Object>> configs = new ObjectMapper().readValue(body, new TypeReference<List<Map<String, Object>>>() {
		});
		for (Map<String, Object> config : configs) {
			clients.put(String.valueOf(config.get("clientId")), config);
			LOG.info("Sync client registered: " + config);
		}
	}

	private synchronized List<Map<String, Object>> clientList() {
		return new ArrayList<Map<String, Object>>(clients.values());
	}

	@SuppressWarnings("unchecked")
	private void queue(String type, String id, String channel, byte[] xml) {
		for (Map<String, Object> client : clientList()) {
			Map<String, String> servlets = (Map<String, String>) client.get("classToServlet");
			String path = servlets == null ? null : servlets.get(type);
			if (path != null && inChannel(client, channel)) {
				String target = "http://127.0.0.1:" + client.get("port") + path;
				String name = client.get("clientId") + " " + type + " " + id;
				transmitter.execute(() -> deliver(name, target, xml));
			}
		}
	}

	private static boolean inChannel(Map<String, Object> client, String channel) {
		if (channel == null) {
			return true;
		}
		for (String name : channel.split(",")) {
			if (name.trim().equalsIgnoreCase(String.valueOf(client.get("clientId")))
					|| name.trim().equalsIgnoreCase(String.valueOf(client.get("applicationName")))) {
				return true;
			}
		}
		return false;
	}

	private void deliver(String name, String target, byte[] xml) {
		String message = null;
		for (int tries = 1; tries <= TRIES; tries++) {
			try {
				HttpPost.post(target, "application/xml", Collections.<String, String> emptyMap(), xml);
				record(name + " SENT " + tries);
				return;
			}
			catch (IOException e) {
				message = String.valueOf(e.getMessage());
			}
			try {
				Thread.sleep(1000L * tries);
			}
			catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
		}
		record(name + " FAILED " + TRIES + " " + message);
	}

	private synchronized void record(String line) {
		records.add(line);
		LOG.info("Sync delivery: " + line);
	}


	private static String lines(List<Object> items) {
		StringBuilder text = new StringBuilder();
		for (Object item : items) {
			text.append(item).append('\n');
		}
		return text.toString();
	}


	public static void main(String[] args) throws IOException {
		new SyncServerStandIn(Integer.parseInt(args[0]));
	}
}
