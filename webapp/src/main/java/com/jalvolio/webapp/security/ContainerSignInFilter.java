package com.jalvolio.webapp.security;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Keeps the container's sign-in (the form login of j_security_check, which Jetty holds in the HTTP
 * session) when the desktop's own login renews the session (SessionManager.startNewSession
 * invalidates it and carries the application over): the renewed session gets the sign-in, as the
 * application server's sign-in outlives one HTTP session. So the resources that read the
 * container's user principal (the session-timeout configuration) answer after the desktop's login.
 */
public class ContainerSignInFilter implements Filter {

	/** The session attribute of Jetty's form sign-in (SessionAuthentication.__J_AUTHENTICATED). */
	static final String SIGN_IN = "org.eclipse.jetty.security.UserIdentity";

	public void init(FilterConfig filterConfig) throws ServletException {
	}

	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		HttpSession session = request.getSession(false);
		// The attribute is read before the chain, because the desktop's login may invalidate this
		// session during the chain. After that its attributes can no longer be read.
		Object signIn = session == null ? null : session.getAttribute(SIGN_IN);
		chain.doFilter(req, resp);
		HttpSession renewed = request.getSession(false);
		// The sign-in is copied only into a session created during this request, and only if that
		// session has no sign-in of its own. If there was no earlier sign-in, nothing is copied.
		if (signIn != null && renewed != null && renewed != session && renewed.getAttribute(SIGN_IN) == null) {
			renewed.setAttribute(SIGN_IN, signIn);
		}
	}

	public void destroy() {
	}
}
