/*
 * Stand-in for the Equifax company-search service that the supplier discovery's
 * com.jalvolio.app.mdm.discovery.equifax.Search calls: HTTP on 127.0.0.1 only, JSON in and out.
 *
 * Every request must carry the headers username and password given at the start (else 401,
 * {"error":"invalid credentials"}). It keeps the companies it is given and searches them:
 * - POST .../companies: one company as a JSON object (id, companyName, address, city, postalCode,
 *   state, country, phoneNumber, website, stockSymbol, numEmployees, annualSales in millions, and
 *   any other members), kept as given; answered with the count held.
 * - POST to any other path (the URL of the program's setting): the criteria as a JSON object, as
 *   Search sends them; a company matches when its companyName contains the companyName given
 *   (ignoring case), the keywords given stand in one of its members, its city, postalCode, state
 *   and stockSymbol equal those given and its country the countryCode given (ignoring case), and
 *   its numEmployees and annualSales lie within employeeNumMin/Max and annualSalesMin/Max.
 *   Answered as {"companies":[...]} in company name order, or 404 {"error":"no_records_found"}
 *   when none matches.
 *
 * Run: java -cp stubs.jar:<jackson jars> stubs.discovery.EquifaxApiStandIn PORT USERNAME PASSWORD
 */
package stubs.discovery;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import stubs.http.Exchanges;
import stubs.http.LoopbackHttpStandIn;

public class EquifaxApiStandIn extends LoopbackHttpStandIn {
	private static final ObjectMapper JSON = new ObjectMapper();

	private final String username;
	private final String password;
	private final List<ObjectNode> companies = new ArrayList<ObjectNode>();

	/**
	 * Starts the server on 127.0.0.1 at the given port (0 for any free port).
	 */
	public EquifaxApiStandIn(int port, String username, String password) throws IOException {
		super(port, "/");
		this.username = username;
		this.password = password;
		start();
	}

	public void handle(HttpExchange exchange) throws IOException {
		try {
			if (!username.equals(exchange.getRequestHeaders().getFirst("username"))
					|| !password.equals(exchange.getRequestHeaders().getFirst("password"))) {
				Exchanges.answer(exchange, 401, "application/json", "{\"error\":\"invalid credentials\"}");
				return;
			}
			byte[] body = Exchanges.read(exchange);
			if (!"POST".equals(exchange.getRequestMethod())) {
				Exchanges.answer(exchange, 405, "application/json", "{\"error\":\"POST only\"}");
			}
			else if (exchange.getRequestURI().getPath().endsWith("/companies")) {
				Exchanges.answer(exchange, 200, "application/json", "{\"companies\":" + add(new String(body, "UTF-8")) + "}");
			}
			else {
				List<ObjectNode> found = search((ObjectNode) JSON.readTree(body));
				if (found.isEmpty()) {
					Exchanges.answer(exchange, 404, "application/json", "{\"error\":\"no_records_found\"}");
				}
				else {
					ObjectNode answer = JSON.createObjectNode();
					answer.putArray("companies").addAll(found);
					Exchanges.answer(exchange, 200, "application/json", JSON.writeValueAsString(answer));
				}
			}
		}
		catch (IOException | RuntimeException e) {
			Exchanges.answer(exchange, 400, "application/json", "{\"error\":" + JSON.writeValueAsString(String.valueOf(e.getMessage())) + "}");
		}
	}

	/**
	 * Keeps the company given as a JSON object; answers the count held.
	 */
	public synchronized int add(String company) throws IOException {
		companies.add((ObjectNode) JSON.readTree(company));
		return companies.size();
	}

	private synchronized List<ObjectNode> search(ObjectNode criteria) {
		List<ObjectNode> found = new ArrayList<ObjectNode>();
		for (ObjectNode company : companies) {
			if (matches(company, criteria)) {
				found.add(company);
			}
		}
		found.sort(Comparator.comparing((ObjectNode c) -> c.path("companyName").asText().toLowerCase()));
		return found;
	}

	private static boolean matches(ObjectNode company, ObjectNode criteria) {
		String name = criteria.path("companyName").asText(null);
		if (name != null && !company.path("companyName").asText().toLowerCase().contains(name.toLowerCase())) {
			return false;
		}
		String[][] equal = { { "city", "city" }, { "postalCode", "postalCode" }, { "state", "state" },
				{ "countryCode", "country" }, { "stockSymbol", "stockSymbol" } };
		for (String[] member : equal) {
			String value = criteria.path(member[0]).asText(null);
			if (value != null && !value.equalsIgnoreCase(company.path(member[1]).asText())) {
				return false;
			}
		}
		if (!within(company.path("numEmployees"), criteria.path("employeeNumMin"), criteria.path("employeeNumMax"))
				|| !within(company.path("annualSales"), criteria.path("annualSalesMin"), criteria.path("annualSalesMax"))) {
			return false;
		}
		String keywords = criteria.path("keywords").asText(null);
		if (keywords != null) {
			for (Iterator<JsonNode> it = company.elements(); it.hasNext();) {
				if (it.next().asText().toLowerCase().contains(keywords.toLowerCase())) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Whether the value lies within the bounds given; with a bound given, a company without the
	 * value does not match.
	 */
	private static boolean within(JsonNode value, JsonNode min, JsonNode max) {
		if (min.isMissingNode() && max.isMissingNode()) {
			return true;
		}
		return value.isNumber() && (min.isMissingNode() || value.asDouble() >= min.asDouble())
				&& (max.isMissingNode() || value.asDouble() <= max.asDouble());
	}

	public static void main(String[] args) throws IOException {
		new EquifaxApiStandIn(Integer.parseInt(args[0]), args[1], args[2]);
	}
}
