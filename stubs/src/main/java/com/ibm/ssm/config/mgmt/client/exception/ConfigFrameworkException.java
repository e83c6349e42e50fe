/*
 * Stand-in for the exception of the configuration-server client (com.ibm.ssm.config.mgmt), which
 * no registry serves: the configuration server could not be used.
 */
package com.ibm.ssm.config.mgmt.client.exception;

public class ConfigFrameworkException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConfigFrameworkException(String message) {
		super(message);
	}

	public ConfigFrameworkException(String message, Throwable cause) {
		super(message, cause);
	}
}
