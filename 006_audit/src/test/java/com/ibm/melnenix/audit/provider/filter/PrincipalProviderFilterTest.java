/*
 * Checks that PrincipalProviderFilter makes the request's user principal available to
 * FilterBasedPrincipalProvider only while the filter chain runs. The principal must be gone
 * afterwards, whether the chain returns or throws.
 */
package com.ibm.melnenix.audit.provider.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.Principal;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class PrincipalProviderFilterTest {

	/**
	 * The provider is created apart from the filter, so what the filter sets must be readable
	 * through any provider instance.
	 */
	private final FilterBasedPrincipalProvider provider = new FilterBasedPrincipalProvider();

	@Test
	public void principalIsKeptOnlyDuringTheRequest() throws Exception {
		final Principal alice = new Principal() {
			public String getName() {
				return "alice";
			}
		};
		// A dynamic proxy stands in for the request. It answers only getUserPrincipal and returns
		// null for every other method.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {HttpServletRequest.class}, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return "getUserPrincipal".equals(method.getName()) ? alice : null;
					}
				});
		// An array lets the anonymous chain pass the principal it saw back to the test.
		final Principal[] seen = new Principal[1];
		PrincipalProviderFilter filter = new PrincipalProviderFilter();

		filter.doFilter(request, null, new FilterChain() {
			public void doFilter(ServletRequest req, ServletResponse resp) {
				seen[0] = provider.getCurrentPrincipal();
			}
		});
		assertEquals(alice, seen[0]);
		// Once doFilter has returned, the principal must no longer be available.
		assertNull(provider.getCurrentPrincipal());

		try {
			filter.doFilter(request, null, new FilterChain() {
				public void doFilter(ServletRequest req, ServletResponse resp) throws IOException, ServletException {
					throw new ServletException("failed");
				}
			});
			fail();
		} catch (ServletException expected) {
		}
		// The principal is also cleared when the chain throws, so a failed request leaves nothing
		// behind for the next one.
		assertNull(provider.getCurrentPrincipal());
	}
}
