/*
 * Stand-in for the exception of the same name in the application server's OAuth 2.0 provider
 * (com.ibm.ws.security.oauth20), which no registry serves: the client store refused a change.
 */
package com.ibm.ws.security.oauth20.exception;

public class OAuthDataException extends Exception {
	private static final long serialVersionUID = 1L;

	public OAuthDataException(String message) {
		super(message);
	}
}
