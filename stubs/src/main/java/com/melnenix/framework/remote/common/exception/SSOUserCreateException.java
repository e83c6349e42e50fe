/*
 * Stand-in for the SSO web service fault SSOUserCreateException of the melnenix framework's
 * remote interface (com.melnenix.framework.remote), which no registry serves: a user could not be
 * created.
 */
package com.melnenix.framework.remote.common.exception;

public class SSOUserCreateException extends Exception {
	private static final long serialVersionUID = 1L;

	public SSOUserCreateException(String message) {
		super(message);
	}
}
