/*
 * Stand-in for the exception of the same name in the data-sync framework (DSF,
 * com.melnenix.sync), which no registry serves: a client could not handle a DTO it was sent.
 */
package com.melnenix.sync.common;

public class SynchronizationHandlingException extends Exception {
	private static final long serialVersionUID = 1L;

	public SynchronizationHandlingException(String message) {
		super(message);
	}

	public SynchronizationHandlingException(String message, Throwable cause) {
		super(message, cause);
	}
}
