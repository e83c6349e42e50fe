/*
 * Stand-in for the SSO web service fault SSOUserLoginNotUniqueException of the melnenix
 * framework's remote interface (com.melnenix.framework.remote), which no registry serves: the
 * login of a user to be created is taken (the message is the login).
 */
package com.melnenix.framework.remote.common.exception;

public class SSOUserLoginNotUniqueException extends Exception {
	private static final long serialVersionUID = 1L;

	public SSOUserLoginNotUniqueException(String message) {
		super(message);
	}
}
