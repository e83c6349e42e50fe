/*
 * Stand-in for the exception of the same name in the application server's security API
 * (com.ibm.websphere.security), which no registry serves: a user name and password do not match.
 */
package com.ibm.websphere.security;

public class PasswordCheckFailedException extends Exception {
	private static final long serialVersionUID = 1L;

	public PasswordCheckFailedException(String message) {
		super(message);
	}
}
