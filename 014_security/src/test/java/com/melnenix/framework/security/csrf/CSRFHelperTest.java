/*
 * Tests CSRFHelper with dynamic-proxy fakes of the servlet API: each request gets its own session
 * map with an id and the shared context, and carries a token under CSRFHelper.CSRF_TOKEN. A token
 * issued for a session and action must repeat, differ for another action, and validate only for
 * that session and action; a request without a session is refused.
 */
package com.melnenix.framework.security.csrf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class CSRFHelperTest {

	/** A servlet object answering getters from the map and keeping attributes in it. */
	private static <T> T fake(Class<T> type, Map<String, Object> values) {
		// Attribute and parameter calls use their first argument as the key; every other method
		// returns the value stored under its own name, so a getter not put in the map returns
		// null.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
			if (method.getName().equals("setAttribute"))
				return values.put((String) args[0], args[1]);
			if (method.getName().equals("getAttribute") || method.getName().equals("getParameter"))
				return values.get(args[0]);
			return values.get(method.getName());
		}));
	}

	/**
	 * One context for all requests of a test, so anything the helper keeps in it outlives the
	 * per-request session maps.
	 */
	private final ServletContext context = fake(ServletContext.class, new HashMap<String, Object>());

	private HttpServletRequest request(String sessionId, String token) {
		Map<String, Object> session = new HashMap<String, Object>();
		session.put("getId", sessionId);
		session.put("getServletContext", context);
		Map<String, Object> request = new HashMap<String, Object>();
		request.put("getSession", fake(HttpSession.class, session));
		request.put(CSRFHelper.CSRF_TOKEN, token);
		return fake(HttpServletRequest.class, request);
	}

	@Test
	public void tokenIssuedForActionValidates() {
		CSRFHelper helper = new CSRFHelper();
		HttpServletRequest page = request("session-1", null);
		String token = helper.getCsrfToken(page, "save");
		assertEquals(token, helper.getCsrfToken(page, "save"));
		assertNotEquals(token, helper.getCsrfToken(page, "delete"));

		assertTrue(helper.validateCsrfToken(request("session-1", token), "save"));
	}

	@Test
	public void tokenThatDoesNotMatchIsRejected() {
		CSRFHelper helper = new CSRFHelper();
		String token = helper.getCsrfToken(request("session-1", null), "save");

		assertFalse(helper.validateCsrfToken(request("session-1", token), "delete"));
		assertFalse(helper.validateCsrfToken(request("session-2", token), "save"));
		assertFalse(helper.validateCsrfToken(request("session-1", null), "save"));
	}

	@Test(expected = SecurityException.class)
	public void requestWithoutSessionIsRefused() {
		// An empty map makes getSession return null.
		new CSRFHelper().getCsrfToken(fake(HttpServletRequest.class, new HashMap<String, Object>()), "save");
	}
}
