/*
 * Stand-in for the exception of the same name in the application server's security API
 * (com.ibm.websphere.security), which no registry serves: the registry itself failed.
 */
package com.ibm.websphere.security;

public class CustomRegistryException extends Exception {
	private static final long serialVersionUID = 1L;

	public CustomRegistryException(String message) {
		super(message);
	}

	public CustomRegistryException(Throwable cause) {
		super(cause);
	}
}
