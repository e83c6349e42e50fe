package com.jalvolio.ui.servlet;

import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * The parameters of a request, kept after the request is over (e.g. a drill the application runs
 * once the user has logged in): each name with its first value.
 */
public class RequestParameters extends HashMap<String, String>
{
	private static final long serialVersionUID = 1L;

	/**
	 * Only the first value of a repeated parameter is kept, and plain strings stay usable once the
	 * request is over.
	 */
	public RequestParameters(HttpServletRequest request)
	{
		for (Enumeration<?> names = request.getParameterNames(); names.hasMoreElements();)
		{
			String name = (String)names.nextElement();
			put(name, request.getParameter(name));
		}
	}

	/**
	 * @return the parameter's value, or null when the request has no such parameter.
	 */
	public String getString(String name)
	{
		return get(name);
	}
}
