/*
 * Wraps one servlet request and response pair, reading parameters as trimmed strings, ints,
 * booleans or month/day/year dates, and writing an HTML body or cookies back. Readers without a
 * default throw RuntimeException when the parameter is absent. The overloads that take a default
 * first test for presence and then delegate to them. getDate splits the text on "/" and passes
 * each token through the private static getInt, which turns any parse failure into an RMException
 * carrying the text as entered.
 */
package com.jalvolio.ui.servlet;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.DateFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class Request {

	private HttpServletRequest _request;
	private HttpServletResponse _response;

	
	public Request(HttpServletRequest request, HttpServletResponse response) {
		_request = request;
		_response = response;
	}

	/**
	 * An absent parameter throws, while a present but blank one returns null, so "  " gives null
	 * rather than "".
	 */
	public String getString(String parameter) {
		String value = _request.getParameter(parameter);
		if (value == null) throw new RuntimeException("Parameter \"" + parameter + "\" not found!");
		
		value = value.trim();
		if (value.length() == 0) return null;
		
		return value;
	}

	/**
	 * Parses the parameter as a month/day/year date.
	 *
	 **/
	public Date getDate(String parameter) throws RMException {
		String value = _request.getParameter(parameter);
		if (value == null) throw new RuntimeException("Parameter \"" + parameter + "\" not found!");
		
		value = value.trim();
		
		// StringTokenizer skips empty tokens, so "1//2020" yields only two tokens and throws,
		// while tokens after the third are ignored, so "1/2/2020/5" parses as 1/2/2020.
		StringTokenizer tokenizer = new StringTokenizer(value, "/");
		
		if (!tokenizer.hasMoreTokens()) {
			throw new RMException(Message.INVALID_DATE.args(value, DateFormat.DATE_FORMAT_PREFERENCE_DEFAULT.getValue()));
		}
		
		String month = tokenizer.nextToken();
		
		if (!tokenizer.hasMoreTokens()) {
			throw new RMException(Message.INVALID_DATE.args(value, DateFormat.DATE_FORMAT_PREFERENCE_DEFAULT.getValue()));
		}
		
		String day = tokenizer.nextToken();
		
		if (!tokenizer.hasMoreTokens()) {
			throw new RMException(Message.INVALID_DATE.args(value, DateFormat.DATE_FORMAT_PREFERENCE_DEFAULT.getValue()));
		}
		
		String year = tokenizer.nextToken();

		Calendar cal = Calendar.getInstance();
		// clear() unsets every field, including the time of day, so the result is midnight in the
		// default time zone for the given day.
		cal.clear();
		// The token "02" becomes 2 in getInt and is stored as 1, which is February.
		cal.set(Calendar.MONTH, getInt(value, month) - 1); //Calendar is Zero based month
		cal.set(Calendar.DAY_OF_MONTH, getInt(value, day));
		cal.set(Calendar.YEAR, getInt(value, year));
		
		return cal.getTime();
	}
	
	public Date getDate(String parameter, Date defaultValue) throws RMException {
		String value = _request.getParameter(parameter);
		// Only absence yields the default; a present but malformed value still throws RMException
		// from getDate.
		if (value == null) return defaultValue;
		
		return getDate(parameter);
	}
	
	private static int getInt(String dateAsEntered, String token) throws RMException {
		try {
			// Only one leading zero is stripped, so "07" gives 7 and "007" parses "07" as 7, while
			// "0" leaves "" and fails into RMException.
			if (token.startsWith("0")) return Integer.parseInt(token.substring(1)); //do this to allow 0 as a prefix of any one digit day or month
			
			return Integer.parseInt(token);
		} catch (Throwable e) {
			throw new RMException(Message.INVALID_DATE.args(dateAsEntered, DateFormat.DATE_FORMAT_PREFERENCE_DEFAULT.getValue()));
		}
	}
	
	public boolean getBoolean(String parameter, boolean defaultValue) {
		String value = _request.getParameter(parameter);
		if (value == null) return defaultValue;
		
		// Any present value other than "true" in any letter case gives false, including "yes" and
		// "".
		return value.equalsIgnoreCase("true");
	}
	
	public String getString(String parameter, String defaultValue) {
		if (this.containsParameter(parameter)) return getString(parameter);
		return defaultValue;
	}
			
	public int getInt(String parameter) {
		// A blank value gives 0, a non-numeric one throws NumberFormatException, and an absent one
		// throws from getString.
		String value = getString(parameter);
		if (value != null) return Integer.parseInt(value);
		return 0;
	}
	
	public int getInt(String parameter, int defaultValue) {
		if (this.containsParameter(parameter)) return getInt(parameter);
		return defaultValue;
	}

	public int[] getInts(String parameterName) {
		// Every value of a repeated parameter is parsed, and unlike getInt these values are not
		// trimmed.
		String[] intStrings = _request.getParameterValues(parameterName);
		if (intStrings == null) throw new RuntimeException("Parameter '" + parameterName + "' not found!");
		
		int numInts = intStrings.length;
		int[] ints = new int[numInts];
		for (int i = 0; i < numInts; i++) ints[i] = Integer.parseInt(intStrings[i]);
		return ints;
	}
		
	public String getSessionID() {
		// getSession(false) never creates a session and returns null when none exists, so this
		// needs an existing session.
		HttpSession httpSession = _request.getSession(false);
		return httpSession.getId();
	}
	
	public HttpSession getHttpSession() {
		return _request.getSession(false);
	}

	public void writeResponse(String response) throws IOException {
		// The bytes use the platform default charset, and the content length is taken from this
		// byte count so it matches the body.
		byte[] bytes = response.getBytes();
		int length = bytes.length;
		ByteArrayOutputStream baos = new ByteArrayOutputStream(length);
		baos.write(bytes);
		
		_response.setStatus(HttpServletResponse.SC_OK);
		_response.setContentType("text/html");
		_response.setContentLength(length);
		_response.setHeader("Cache-control", "private");
		
		ServletOutputStream out = null;
		try {
			out = _response.getOutputStream();
			baos.writeTo(out);
		} catch (IllegalStateException e) {
			//ignore
		}
	}

	public void sendNotFound() throws IOException {
		_response.sendError(HttpServletResponse.SC_NOT_FOUND, "Invalid request");
	}
	
	public boolean containsParameter(String parameter) {
		if (_request.getParameter(parameter) != null) {
			return true;
		}
		return false;
	}

	public String getRequestURI() {
		return _request.getRequestURI();
	}
	
	public Enumeration getParameterNames() {
		return _request.getParameterNames();
	}
	
	public HttpServletRequest getRequest() {
		return _request;
	}
	
	public HttpServletResponse getResponse() {
		return _response;
	}

	public String getRequestURL() {
		return _request.getRequestURL().toString();
	}

	public String getQueryString() {
		return _request.getQueryString();
	}

	public String getPathInfo() {
		return _request.getPathInfo();
	}

	public Object getAttribute(String attr) {
		return _request.getAttribute(attr);
	}

	public String getRemoteAddr() {
		return _request.getRemoteAddr();
	}

	public void setCookie(String name, String value) {
		Cookie cookie = new Cookie(name, value);
		// 60 * 60 * 24 * 365 is 31,536,000 seconds.
		cookie.setMaxAge(60 * 60 * 24 * 365); //set to it to active for 1 years
		_response.addCookie(cookie);
	}
	
	public String getCookie(String name) {
		Cookie[] cookies = _request.getCookies();
		if (cookies == null) return null;
		
		for (int i = 0, n = cookies.length; i < n; i++) {
			// Returns the value of the first cookie with a matching name.
			if (cookies[i].getName().equals(name)) return cookies[i].getValue();
		}
		
		return null;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Request[");
		sb.append(_request.getRequestURI());

		Enumeration parameterNames = getParameterNames();
		while (parameterNames.hasMoreElements()) {
			String parameter = (String) parameterNames.nextElement();
			// A blank value comes back null and is appended as "null".
			String value = getString(parameter);
			
			sb.append("; ");
			sb.append(parameter);
			sb.append("=");
			
			// Any parameter whose name contains "password", in any letter case, has its value
			// masked.
			if (parameter.toLowerCase().indexOf("password") != -1) {
				sb.append("*********");
			} else {
				sb.append(value);
			}
		}

		sb.append("]");
		return sb.toString();
	}

}
