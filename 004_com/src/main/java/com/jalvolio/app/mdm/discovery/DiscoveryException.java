package com.jalvolio.app.mdm.discovery;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

/**
 * Failure of a supplier discovery service: the provider could not be reached, refused the request
 * or returned something that could not be read.
 */
@SuppressWarnings("serial")
public class DiscoveryException extends RMException {

	/**
	 * Used for a failure described by a message alone, with no underlying exception.
	 */
	public DiscoveryException(Message reason) {
		super(reason);
	}

	/**
	 * Wraps the exception that made the provider call fail.
	 */
	public DiscoveryException(Throwable cause) {
		super(cause);
	}
}
