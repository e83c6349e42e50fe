package com.jalvolio.rest.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JSON body naming a suite-wide cookie to set: its key and value.
 */
@XmlRootElement
public class CookieRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Key and value are taken as sent, with no check here. Either is null when the JSON leaves it
	 * out.
	 */
	private String cookieKey;
	private String cookieValue;

	public String getCookieKey() {
		return cookieKey;
	}

	public void setCookieKey(String cookieKey) {
		this.cookieKey = cookieKey;
	}

	public String getCookieValue() {
		return cookieValue;
	}

	public void setCookieValue(String cookieValue) {
		this.cookieValue = cookieValue;
	}
}
