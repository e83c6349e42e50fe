/*
 * REST endpoints under /cookie write and read cookies through CookieUtil, and each first sets
 * no-cache headers. Plain POST adds one suite-wide cookie and returns it, and POST list adds one
 * cookie per element. GET returns the cookie named in the query from the request. GET username
 * returns the decoded username cookie and removes it in the same response.
 */
package com.jalvolio.rest;

import com.jalvolio.rest.model.CookieRequest;
import com.jalvolio.util.CookieUtil;

import java.io.Serializable;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

@Path("/cookie")
public class CookieResource {

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	public Cookie addSuiteWideCookie(@Context HttpServletResponse response, CookieRequest cookie) {
		// Set no-cache headers.
		ForgotUsernamePasswordUtility.resetCache(response);
	    return CookieUtil.addSuiteWideCookie(response, cookie.getCookieKey(), cookie.getCookieValue());
	}

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Path("list")
	public void addSuiteWideCookie(@Context HttpServletResponse response, List<CookieRequest> cookies) {
		// Set no-cache headers.
		ForgotUsernamePasswordUtility.resetCache(response);
	    // Cookies are added in list order, each with its own key and value; an empty list adds
	    // nothing, and the method returns no body.
	    for(CookieRequest cookie : cookies) {
	    	CookieUtil.addSuiteWideCookie(response, cookie.getCookieKey(), cookie.getCookieValue());
	    }
	}

	@GET
	@Produces(MediaType.APPLICATION_JSON)
	public Cookie getCookieByName(@Context HttpServletRequest request, @Context HttpServletResponse response,
			@QueryParam("cookieName") String cookieName) {
		// Set no-cache headers.
		ForgotUsernamePasswordUtility.resetCache(response);
		return CookieUtil.getCookieByName(cookieName, request.getCookies());
	}
	
	@GET
	@Produces(MediaType.APPLICATION_JSON)
	@Path("username")
	public UsernameCookieResponse getAndDeleteUsernameCookie(@Context HttpServletRequest request, @Context HttpServletResponse response) {
		// Set no-cache headers.
		ForgotUsernamePasswordUtility.resetCache(response);
		// The username starts as an empty string, so when no username cookie is sent the client
		// gets an empty username rather than null.
		UsernameCookieResponse cookieResponse = new UsernameCookieResponse();
		// if username cookie exists, set username on response and delete it on clientside
		Cookie usernameCookie = CookieUtil.getCookieByName("username", request.getCookies());
		if(usernameCookie != null) {
			if(usernameCookie != null) {
				cookieResponse.setUsername(CookieUtil.decode(usernameCookie.getValue()));
				// The cookie's value is decoded before it is returned, and its removal is given
				// the request context path together with the cookie that was found.
				CookieUtil.removeCookie(response, usernameCookie, request.getContextPath());
			}
		}
		return cookieResponse;
	}
	
	// Utility Classes
	private static class UsernameCookieResponse implements Serializable {
		private String username = "";

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}
		
	}
}
