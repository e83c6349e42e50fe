/*
 * Stand-in for the D&B (Dun & Bradstreet) company-search REST API that the supplier discovery's
 * DNBClient calls: HTTP on 127.0.0.1 only, JSON in and out.
 *
 * Every request must carry the headers API-KEY, username and password given at the start (else
 * 401). It keeps the companies it is given and searches them:
 * - POST .../companies: one company as a JSON object (dunsNumber, companyName, city, countryCode,
 *   and any other members), kept as given; answered with the count held.
 * - POST .../search?hit_offset=N&max_records=M&...: the criteria as a JSON object; a company
 *   matches when its companyName contains the companyName given (ignoring case), its dunsNumber,
 *   city and countryCode equal those given (ignoring case) and the keywords given stand in one of
 *   its members. Answered as {"searchResults":{"totalHits":n,"company":[...]}} in company name
 *   order, the page from hit_offset on (at most max_records; 0 means all).
 * - POST .../referenceData stores a reference data document as given; GET .../referenceData
 *   answers it (empty countries, states and industries until one is given).
 *
 * Run: java -cp stubs.jar:<jackson jars> stubs.discovery.DnbApiStandIn PORT KEY USERNAME PASSWORD
 */
package stubs.discovery;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import stubs.http.Exchanges;
import stubs.http.LoopbackHttpStandIn;

public class DnbApiStandIn extends LoopbackHttpStandIn {
	private static final ObjectMapper JSON = new ObjectMapper();

	private final String key;
	private final String username;
	private final String password;
	private final List<ObjectNode> companies = new ArrayList<ObjectNode>();
	private String referenceData = "{\"countries\":{\"country\":[]},\"states\":{\"stateName\":[]},\"dnbIndustries\":{\"dnbicInfo\":[]}}";

	/**
	 * Starts the server on 127.0.0.1 at the given port (0 for any free port).
	 */
	public DnbApiStandIn(int port, String key, String username, String password) throws IOException {
		super(port, "/");
		this.key = key;
		this.username = username;
		this.password = password;
		start();
	}

	public void handle(HttpExchange exchange) throws IOException {
		try {
			if (!key.equals(exchange.getRequestHeaders().getFirst("API-KEY"))
					|| !username.equals(exchange.getRequestHeaders().getFirst("username"))
					|| !password.equals(exchange.getRequestHeaders().getFirst("password"))) {
				Exchanges.answer(exchange, 401, "application/json", "{\"error\":\"invalid credentials\"}");
				return;
			}
			String path = exchange.getRequestURI().getPath();
			String method = exchange.getRequestMethod();
			byte[] body = Exchanges.read(exchange);
			if ("POST".equals(method) && path.endsWith("/companies")) {
				Exchanges.answer(exchange, 200, "application/json", "{\"companies\":" + add((ObjectNode) JSON.readTree(body)) + "}");
			}
			else if ("POST".equals(method) && path.endsWith("/search")) {
				Exchanges.answer(exchange, 200, "application/json", search((ObjectNode) JSON.readTree(body), parameters(exchange.getRequestURI().getRawQuery())));
			}
			else if (path.endsWith("/referenceData")) {
				if ("POST".equals(method)) {
					JSON.readTree(body);
					referenceData = new String(body, StandardCharsets.UTF_8);
				}
				Exchanges.answer(exchange, 200, "application/json", referenceData);
			}
			else {
				Exchanges.answer(exchange, 404, "application/json", "{\"error\":\"unknown: " + method + " " + path + "\"}");
			}
		}
		catch (IOException | RuntimeException e) {
			Exchanges.answer(exchange, 400, "application/json", "{\"error\":" + JSON.writeValueAsString(String.valueOf(e.getMessage())) + "}");
		}
	}

	private synchronized int add(ObjectNode company) {
		companies.add(company);
		return companies.size();
	}

	private synchronized String search(ObjectNode criteria, Map<String, String> parameters) throws IOException {
		List<ObjectNode> found = new ArrayList<ObjectNode>();
		for (ObjectNode company : companies) {
			if (matches(company, criteria)) {
				found.add(company);
			}
		}
		found.sort(Comparator.comparing((ObjectNode c) -> c.path("companyName").asText().toLowerCase()));
		int offset = Integer.parseInt(parameters.getOrDefault("hit_offset", "0"));
		int max = Integer.parseInt(parameters.getOrDefault("max_records", "0"));
		ObjectNode results = JSON.createObjectNode();
		results.put("totalHits", found.size());
		ArrayNode page = results.putArray("company");
		for (int i = offset; i < found.size() && (max <= 0 || i < offset + max); i++) {
			page.add(found.get(i));
		}
		ObjectNode answer = JSON.createObjectNode();
		answer.set("searchResults", results);
		return JSON.writeValueAsString(answer);
	}

	private static boolean matches(ObjectNode company, ObjectNode criteria) {
		String name = text(criteria, "companyName");
		if (name != null && !company.path("companyName").asText().toLowerCase().contains(name.toLowerCase())) {
			return false;
		}
		for (String member : new String[] { "dunsNumber", "city", "countryCode" }) {
			String value = text(criteria, member);
			if (value != null && !value.equalsIgnoreCase(company.path(member).asText())) {
				return false;
			}
		}
		String keywords = text(criteria, "keywords");
		if (keywords != null) {
			for (Iterator<Map.Entry<String, com.fasterxml.jackson.databind.JsonNode>> it = company.fields(); it.hasNext();) {
				if (it.next().getValue().asText().toLowerCase().contains(keywords.toLowerCase())) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	private static String text(ObjectNode node, String member) {
		String value = node.path(member).asText(null);
		return value == null || value.trim().length() == 0 ? null : value.trim();
	}

	private static Map<String, String> parameters(String query) {
		Map<String, String> parameters = new HashMap<String, String>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					parameters.put(pair.substring(0, equals), pair.substring(equals + 1));
				}
			}
		}
		return parameters;
	}



	public static void main(String[] args) throws IOException {
		new DnbApiStandIn(Integer.parseInt(args[0]), args[1], args[2], args[3]);
	}
}
