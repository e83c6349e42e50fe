package com.jalvolio.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Utility class to handle cookies.
 * 
 * 
 */
public class CookieUtil {

	/** Key for the cookie that stores the preferred language */
	public static final String LANGUAGE = "language";

 	/** List of all supported locale codes */
 	public static String[] LOCALE_CODES = new String[] {"en_US", "es_ES", "it_IT", "fr_FR", "de_DE", "pt_BR", "ja_JP", "zh_CN", "zh_TW", "ko_KR"};

	/**
	 * Resolves a requested language to an index into localeCodes, trying an exact match, then a
	 * locale code that lang starts with, then the first code sharing lang's two-letter prefix.
	 * Returns -1 for null or no match. For example "fr_CA" gets no exact or prefix match, so "fr"
	 * picks "fr_FR" at index 3.
	 */
	private static int getLangIdx(String lang, String[] localeCodes) {
		int langIdx = -1;
		if (lang != null) {
			for (int i = 0; i < localeCodes.length; i++) {
				if (localeCodes[i].equals(lang)) {
					langIdx = i;
					break;
				}
			}
			if (langIdx == -1) {
				for (int i = 0; i < localeCodes.length; i++) {
					if (lang.startsWith(localeCodes[i])) {
						langIdx = i;
						break;
					}
				}
			}
			// A one-character value skips this step, since substring(0, 2) would throw.
			if ((langIdx == -1) && lang.length() >= 2) {
				String code = lang.substring(0, 2);
				for (int i = 0; i < localeCodes.length; i++) {
					if (localeCodes[i].startsWith(code)) {
						langIdx = i;
						break;
					}
				}
			}
		}
		return langIdx;
	}

	/**
	 * Extract the current language choice
	 * @param request object handling the current session
	 * @param response response object returning the cookie to the browser
	 * @return the current language
	 */
	public static String processLanguage (HttpServletRequest request, HttpServletResponse response) {
		return processLanguage (request, response, null);
	}
	
	/**
	 * Extract the current language choice
	 * @param request object handling the current session
	 * @param response response object returning the cookie to the browser
	 * @param localeCodes supported locale codes, or null/empty for {@link #LOCALE_CODES}
	 * @return the current language
	 */
	public static String processLanguage (HttpServletRequest request, HttpServletResponse response, String[] localeCodes) {
		// A null or empty list falls back to the built-in codes, so localeCodes[0] below always
		// exists.
		if (localeCodes == null || localeCodes.length == 0) {
			localeCodes = LOCALE_CODES;
		}
		String lang;
		lang = request.getParameter(LANGUAGE);
		int langIdx = getLangIdx(lang, localeCodes);
		// The request parameter wins over the cookie; the cookie is only read when the parameter
		// is missing or matches nothing.
		if (langIdx == -1) {
			Cookie languageCookie = getCookieByName(LANGUAGE, request.getCookies());
			if (languageCookie != null) {
				lang = languageCookie.getValue();
				langIdx = getLangIdx(lang, localeCodes);
			}
		}
		// With neither source usable, the first entry of localeCodes is the default.
		if(langIdx == -1) { // Set Default Language
			langIdx = 0;
		}
	   	// The returned value is always one of localeCodes, never the raw input, so the cookie only
	   	// ever stores a supported code.
	   	lang = localeCodes[langIdx];
    	// The cookie is rewritten on every call, including when the value came from the cookie
    	// itself.
    	addSuiteWideCookie(response, LANGUAGE, lang);
	   	return lang;
	}

	/**
	 * @param cookieName
	 *            cookie identifier
	 * @param cookies
	 *            cookies set in the current request by the browser
	 * @return Cookie object storing the value of a cookie
	 */
	public static Cookie getCookieByName(final String cookieName, Cookie[] cookies) {
		// Returns the first cookie with that name, or null when cookies is null or none match.
		Cookie result = null;
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				if (cookie.getName().equals(cookieName)) {
					result = cookie;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * 
	 * @param response
	 *            Returns the response back to the browser
	 * @param name
	 *            cookie identifier
	 * @param value
	 *            Value to be set
	 */
	public static void addSuiteWideCookie(HttpServletResponse response, String name,
			String value) {
		Cookie cookie = new Cookie(name, value);
		cookie.setPath("/");
		cookie.setHttpOnly(true);
		response.addCookie(cookie);

	}

	/**
	 * 
	 * @param response
	 *            Returns the response back to the browser
	 * @param cookie
	 *            identifier to be deleted
	 */
	public static void removeSuiteWideCookie(HttpServletResponse response, Cookie cookie) {
		// Browsers delete a cookie only when the name and path match, so the expiring copy must
		// use the same "/" path as addSuiteWideCookie.
		Cookie clone = new Cookie(cookie.getName(), "");
		clone.setPath("/");
		clone.setHttpOnly(true);
		// A max age of zero tells the browser to discard the cookie at once.
		clone.setMaxAge(0);
		response.addCookie(clone);
	}

	/**
	 * 
	 * @param path
	 *            cookie path to validate
	 * @return the path with a leading slash, or "/melnenix" if the path is empty
	 */
	public static String getValidatedPath(String path) {
		// Empty paths fall back to the fixed application path; for example "app" becomes "/app".
		if (StringUtil.isEmptyString(path)) {
			return "/melnenix";
		} else if (!path.startsWith("/")) {
			return ("/" + path);
		} else {
			return path;
		}
	}

	/**
	 * 
	 * @param response
	 *            Returns the response back to the browser
	 * @param name
	 *            cookie identifier
	 * @param value
	 *            Value to be set
	 * @param path
	 *            to set
	 */
	public static void addCookie(HttpServletResponse response, String name, String value, String path) {
		Cookie cookie = new Cookie(name, value);
		cookie.setPath(getValidatedPath(path));
		cookie.setHttpOnly(true);
		response.addCookie(cookie);
	}

	/**
	 * 
	 * @param response
	 *            Returns the response back to the browser
	 * @param cookie
	 *            to be deleted
	 * @param path
	 *            to set
	 */
	public static void removeCookie(HttpServletResponse response, Cookie cookie, String path) {
		// Deletion only works when path resolves to the same value that was used when the cookie
		// was added.
		Cookie clone = new Cookie(cookie.getName(), "");
		clone.setPath(getValidatedPath(path));
		clone.setHttpOnly(true);
		clone.setMaxAge(0);
		response.addCookie(clone);
	}

	/**
	 * UTF-8 is always supported by the JVM, so the wrapped exception is not expected in practice.
	 */
	public static String encode(String string) {
		try {
			return URLEncoder.encode(string, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static String decode(String string) {
		try {
			return URLDecoder.decode(string, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	
	public static String appendQueryParam(String input, String paramName, String paramValue) {
		StringBuilder output = new StringBuilder(input);
		// Uses "&" when the input already has a query string; for example "a?x=1" becomes
		// "a?x=1&name=value".
		output.append(input.contains("?") ? "&" : "?");
		output.append(encode(paramName));
		output.append("=");
		output.append(encode(paramValue));
		return output.toString();
	}
	
}
