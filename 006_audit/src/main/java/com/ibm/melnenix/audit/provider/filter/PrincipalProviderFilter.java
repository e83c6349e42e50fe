package com.ibm.melnenix.audit.provider.filter;

import java.io.IOException;
import java.security.Principal;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Servlet filter that obtains the current user Principal for later use by the
 * AuditActionFactory. The current Principal is stashed in a thread local
 * variable.
 */
public class PrincipalProviderFilter implements Filter {

	/*
	 * Note, this Filter could be used with other types of PrincipalProvider
	 * implementation.
	 */

	private static final ThreadLocal<Principal> threadPrincipal = new ThreadLocal<Principal>();

	/**
	 * Called by the servlet engine.
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
		/* do nothing */
	}

	/**
	 * Called by the servlet engine.
	 */
	public void destroy() {
		/* do nothing */
	}

	/**
	 * Pulls the security Principal off the servlet request and stores it in the
	 * current thread of execution.
	 */
	public void doFilter(ServletRequest req, ServletResponse resp,
			FilterChain chain) throws IOException, ServletException {

		// Non-HTTP requests, and unauthenticated HTTP ones, store null.
		Principal p = null;
		if (req instanceof HttpServletRequest) {
			p = ((HttpServletRequest) req).getUserPrincipal();
		}

		try {
			threadPrincipal.set(p);
			chain.doFilter(req, resp);
		} finally {
			// Removing in finally keeps a pooled servlet thread from carrying this user's
			// principal into the next request.
			threadPrincipal.remove();
		}

	}

	/**
	 * Package-private so only FilterBasedPrincipalProvider reads it.
	 */
	static Principal getCurrentPrincipal() {
		return threadPrincipal.get();
	}
}
