/*
 * Stand-in for the exception of the same name in the data-sync framework (DSF,
 * com.melnenix.sync), which no registry serves: the sync service cannot be used (not set up,
 * not available in this mode).
 */
package com.melnenix.sync.common;

public class SynchronizationServiceRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public SynchronizationServiceRuntimeException(String message) {
		super(message);
	}

	public SynchronizationServiceRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
