package com.melnenix.framework.sso;

import com.jalvolio.security.sso.UserRegistryServlet;

import javax.servlet.http.HttpServletRequest;

/**
 * The platform's user registry servlet answering from the gateway's user registry.
 */
public class SSMUserRegistryServlet extends UserRegistryServlet {

	public String getUserRegistryData(HttpServletRequest request) {
		// A new registry is built for every request; none is kept between calls.
		return getUserRegistryData(request, new SSMUserRegistryImpl());
	}
}
