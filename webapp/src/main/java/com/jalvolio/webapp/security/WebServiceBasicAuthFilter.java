package com.jalvolio.webapp.security;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * HTTP Basic sign-in for the SOAP services (/melnenix-ws/*) and the JAX-RS resources (/jaxrs/*): the credentials of the Authorization
 * header are checked by the container's login service ({@link PlatformUserRegistryLoginModule}
 * through {@link HttpServletRequest#login}), so the signed-in user is the principal the services'
 * WebServiceContext gives. Requests without credentials (the WSDL) go on unauthenticated; wrong
 * credentials are answered 401.
 */
public class WebServiceBasicAuthFilter implements Filter {

	private static final Logger s_log = Logger.getLogger(WebServiceBasicAuthFilter.class);

	public void init(FilterConfig filterConfig) throws ServletException {
	}

	public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		String header = request.getHeader("Authorization");
		// Only a Basic header on a request that has no principal yet is checked. Other schemes,
		// and requests with no header, go on unauthenticated.
		if (header != null && header.regionMatches(true, 0, "Basic ", 0, 6) && request.getUserPrincipal() == null) {
			String credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
			int colon = credentials.indexOf(':');
			try {
				// The name ends at the first colon, and the password may hold colons. "ann:pa:ss"
				// gives "ann" and "pa:ss". With no colon, colon is -1, so the name is "" and the
				// password is the whole string.
				request.login(credentials.substring(0, Math.max(colon, 0)), credentials.substring(colon + 1));
			} catch (ServletException e) {
				s_log.info("web service sign-in refused: " + e.getMessage());
				HttpServletResponse response = (HttpServletResponse) resp;
				response.setHeader("WWW-Authenticate", "Basic realm=\"Jalvolio\"");
				// Refused credentials get 401 with a Basic challenge, and the chain is not called,
				// so the service never runs.
				response.sendError(HttpServletResponse.SC_UNAUTHORIZED);
				return;
			}
		}
		chain.doFilter(req, resp);
	}

	public void destroy() {
	}
}
