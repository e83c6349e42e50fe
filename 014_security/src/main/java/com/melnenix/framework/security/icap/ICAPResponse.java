package com.melnenix.framework.security.icap;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * class representing the icap response from the ICAP server
 * 
 */
public class ICAPResponse {

	/**
	 * Stays 0 until the response handler parses a status line.
	 */
	private int responseCode;

	private Map<String, String> responseHeaders;

	/**
	 * Values are Objects, so extension handlers can store parsed results rather than raw strings.
	 */
	private Map<String, Object> extendedHeaders;

	private byte[] content;

	private ICAPConnection connection;

	/**
	 * @param connection
	 */
	public ICAPResponse(ICAPConnection connection) {
		this.connection = connection;
	}

	/**
	 * @return request
	 */
	public ICAPRequest getRequest() {
		if (connection == null)
			return null;
		return connection.getRequest();
	}

	/**
	 * @return responseCode
	 */
	public int getResponseCode() {
		return responseCode;
	}

	/**
	 * @param responseCode
	 *            the responseCode to set
	 */
	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	/**
	 * @return the keys of response headers
	 */
	public Collection<String> getResponseHeaderKeys() {
		if (responseHeaders == null) {
			// Returns an empty, immutable list instead of null when no headers were set.
			return Collections.emptyList();
		}
		// Returns the live key set, so it reflects later setHeader calls.
		return responseHeaders.keySet();
	}

	/**
	 * @return the keys of extension response headers
	 */
	public Collection<String> getExtensionHeaderKeys() {
		if (extendedHeaders == null) {
			return Collections.emptyList();
		}
		return extendedHeaders.keySet();
	}

	/**
	 * @param headerkey
	 * @param value
	 */
	public void setHeader(final String headerkey, final String value) {
		if (responseHeaders == null) {
			responseHeaders = new HashMap<String, String>();
		}
		responseHeaders.put(headerkey, value);
	}

	/**
	 * @param headerkey
	 * @param value
	 */
	public void setExtendedHeader(final String headerkey, Object value) {
		if (extendedHeaders == null) {
			extendedHeaders = new HashMap<String, Object>();
		}
		extendedHeaders.put(headerkey, value);
	}

	/**
	 * @param headerKey
	 * @return the value corresponding to the key
	 */
	public String getHeader(String headerKey) {
		// Header lookup is case-sensitive and uses the key exactly as received, without trimming.
		if (responseHeaders != null && responseHeaders.containsKey(headerKey)) {
			return responseHeaders.get(headerKey);
		}
		return null;
	}

	/**
	 * @param headerKey
	 * @return the value corresponding to the key
	 */
	public Object getExtendedHeader(String headerKey) {
		if (extendedHeaders != null && extendedHeaders.containsKey(headerKey)) {
			return extendedHeaders.get(headerKey);
		}
		return null;
	}

	/**
	 * @return content
	 */
	public byte[] getContent() {
		return content;
	}

	/**
	 * @param content
	 *            the content to set
	 */
	public void setContent(final byte[] content) {
		// Stores a copy; a null argument throws NullPointerException.
		this.content = new byte[content.length];
		System.arraycopy(content, 0, this.content, 0, content.length);
	}

	/**
	 * 
	 * process the extension headers for further actions.
	 */
	public void processExtensionHeaders() {

	}

}
