/*
 * Stands in for the contract server (ECM) whose web services ContractHelper calls through the
 * com.solmevex.webservices client stand-ins: ContractServices (search, get), ContractClassServices
 * (getContractClasses) and UserServices (get), at <host>/webservices/services/<Service>/<operation>,
 * JSON in and out with the field names of the client's classes. It listens on 127.0.0.1 only and
 * keeps the contracts, contract classes and users it is given, over HTTP or from the caller:
 *
 *   POST ContractServices/put            a contract ({"id":...,"name":...,"_class":...,...})
 *   POST ContractClassServices/put       {"contractClass":"NDA"}
 *   POST UserServices/put                {"id":...,"username":...}
 *
 * A search answers the descriptors of the contracts held that match every criterion given (class,
 * name, number, the primary external party's master id and name); a get answers the contract or
 * user held under the id, else 404. Calls without an authenticated user (user and token) get 403.
 * The program finds it through the system property com.ibm.ecm.backend.url
 * (http://127.0.0.1:<port>).
 */
package com.solmevex.stub;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.http.Exchanges;
import stubs.http.LoopbackHttpStandIn;

public class ContractServerStandIn extends LoopbackHttpStandIn {

	private static final String ROOT = "/webservices/services/";
	private static final ObjectMapper JSON = new ObjectMapper();

	private final Map<String, Map<String, Object>> contracts = new LinkedHashMap<String, Map<String, Object>>();
	private final List<String> contractClasses = new ArrayList<String>();
	private final Map<String, Map<String, Object>> users = new LinkedHashMap<String, Map<String, Object>>();

	/**
	 * @param port 0 for any free port
	 */
	public ContractServerStandIn(int port) throws IOException {
		super(port, ROOT);
	}

	/** Usage: ContractServerStandIn port */
	public static void main(String[] args) throws IOException {
		if (args.length != 1) {
			System.err.println("usage: ContractServerStandIn <port>");
			System.exit(2);
		}
		ContractServerStandIn standIn = new ContractServerStandIn(Integer.parseInt(args[0]));
		standIn.start();
		System.out.println("contract server stand-in: -Dcom.ibm.ecm.backend.url=" + standIn.getUrl());
	}

	public synchronized void putContract(Map<String, Object> contract) {
		contracts.put(String.valueOf(contract.get("id")), contract);
	}

	public synchronized void putContractClass(String contractClass) {
		if (!contractClasses.contains(contractClass)) {
			contractClasses.add(contractClass);
		}
	}

	public synchronized void putUser(Map<String, Object> user) {
		users.put(String.valueOf(user.get("id")), user);
	}

	@SuppressWarnings("unchecked")
	public void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		Object answer;
		try {
			String call = exchange.getRequestURI().getPath().substring(ROOT.length());
			Map<String, Object> request = JSON.readValue(exchange.getRequestBody(), Map.class);
			synchronized (this) {
				answer = answer(call, request);
			}
			if (answer == null) {
				status = 404;
				answer = "nothing held for " + call + " " + request.get("requestData");
			}
		}
		catch (SecurityException e) {
			status = 403;
			answer = e.getMessage();
		}
		catch (RuntimeException e) {
			status = 400;
			answer = String.valueOf(e);
		}
		if (status == 200) {
			Exchanges.answer(exchange, status, "application/json", JSON.writeValueAsBytes(answer));
		}
		else {
			Exchanges.answer(exchange, status, "text/plain", String.valueOf(answer));
		}
	}

	@SuppressWarnings("unchecked")
	private Object answer(String call, Map<String, Object> request) {
		if (call.equals("ContractServices/put")) {
			putContract(request);
			return Collections.emptyMap();
		}
		if (call.equals("ContractClassServices/put")) {
			putContractClass((String) request.get("contractClass"));
			return Collections.emptyMap();
		}
		if (call.equals("UserServices/put")) {
			putUser(request);
			return Collections.emptyMap();
		}
		Map<String, Object> auth = (Map<String, Object>) request.get("authentication");
		Map<String, Object> credential = auth == null ? null : (Map<String, Object>) auth.get("credential");
		Map<String, Object> secret = credential == null ? null : (Map<String, Object>) credential.get("sharedSecret");
		if (auth == null || auth.get("user") == null || secret == null || secret.get("token") == null) {
			throw new SecurityException("no authenticated user");
		}
		Map<String, Object> data = (Map<String, Object>) request.get("requestData");
		if (call.equals("ContractClassServices/getContractClasses")) {
			return Collections.singletonMap("contractClass", contractClasses);
		}
		if (call.equals("UserServices/get")) {
			Map<String, Object> user = users.get(data.get("individualId"));
			return user == null ? null : Collections.singletonMap("responseData", user);
		}
		if (call.equals("ContractServices/get")) {
			Map<String, Object> contract = contracts.get(data.get("id"));
			return contract == null ? null : Collections.singletonMap("responseData", contract);
		}
		if (call.equals("ContractServices/search")) {
			List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> contract : contracts.values()) {
				if (matches(contract, data)) {
					found.add(descriptor(contract));
				}
			}
			return Collections.singletonMap("responseData", Collections.singletonMap("contractDescriptor", found));
		}
		throw new IllegalArgumentException("no operation " + call);
	}

	@SuppressWarnings("unchecked")
	private boolean matches(Map<String, Object> contract, Map<String, Object> data) {
		List<String> classes = (List<String>) data.get("contractClass");
		if (classes != null && !classes.contains(contract.get("_class"))) {
			return false;
		}
		Map<String, Object> supplier = primaryParty(contract, "externalParties", "externalPartiesData");
		return matches((Map<String, Object>) data.get("contractName"), contract.get("name"))
				&& matches((Map<String, Object>) data.get("masterId"), supplier == null ? null : supplier.get("partyId"))
				&& matches((Map<String, Object>) data.get("companyName"), supplier == null ? null : supplier.get("partyName"))
				&& matchesNumber((Map<String, Object>) data.get("contractNumber"), contract.get("contractNumber"));
	}

	private static boolean matches(Map<String, Object> criteria, Object value) {
		if (criteria == null) {
			return true;
		}
		if (value == null) {
			return false;
		}
		String text = value.toString().toLowerCase();
		String wanted = String.valueOf(criteria.get("value")).toLowerCase();
		String operation = String.valueOf(criteria.get("operation"));
		if (operation.equals("Starts_With")) {
			return text.startsWith(wanted);
		}
		if (operation.equals("Ends_With")) {
			return text.endsWith(wanted);
		}
		if (operation.equals("Contains")) {
			return text.contains(wanted);
		}
		return text.equals(wanted);
	}

	private static boolean matchesNumber(Map<String, Object> criteria, Object value) {
		if (criteria == null) {
			return true;
		}
		if (value == null) {
			return false;
		}
		int order = new BigDecimal(value.toString()).compareTo(new BigDecimal(criteria.get("value1").toString()));
		String operation = String.valueOf(criteria.get("operation"));
		if (operation.equals("Below")) {
			return order < 0;
		}
		if (operation.equals("At_Or_Below")) {
			return order <= 0;
		}
		if (operation.equals("Above")) {
			return order > 0;
		}
		if (operation.equals("At_Or_Above")) {
			return order >= 0;
		}
		return order == 0;
	}

	/** The first party of the list whose role is Primary, or null. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> primaryParty(Map<String, Object> contract, String parties, String list) {
		Map<String, Object> holder = (Map<String, Object>) contract.get(parties);
		List<Map<String, Object>> data = holder == null ? null : (List<Map<String, Object>>) holder.get(list);
		if (data != null) {
			for (Map<String, Object> party : data) {
				if ("Primary".equalsIgnoreCase((String) party.get("role"))) {
					return party;
				}
			}
		}
		return null;
	}

	private Map<String, Object> descriptor(Map<String, Object> contract) {
		Map<String, Object> descriptor = new LinkedHashMap<String, Object>();
		descriptor.put("reference", Collections.singletonMap("id", contract.get("id")));
		for (String field : new String[] { "contractNumber", "name", "status", "_class", "effectiveStartDate", "effectiveStartTime" }) {
			descriptor.put(field, contract.get(field));
		}
		Map<String, Object> internal = primaryParty(contract, "internalParties", "internalPartiesData");
		Map<String, Object> contact = internal == null ? null : users.get(internal.get("primaryContactId"));
		descriptor.put("internalPartyPrimaryContactName", contact == null ? null : contact.get("username"));
		return descriptor;
	}
}
