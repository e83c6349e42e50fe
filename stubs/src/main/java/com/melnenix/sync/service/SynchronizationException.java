/*
 * Stand-in for the exception of the same name in the data-sync framework (DSF,
 * com.melnenix.sync), which no registry serves: a sync request could not be made.
 */
package com.melnenix.sync.service;

public class SynchronizationException extends Exception {
	private static final long serialVersionUID = 1L;

	public SynchronizationException(String message) {
		super(message);
	}

	public SynchronizationException(String message, Throwable cause) {
		super(message, cause);
	}
}
