package com.jalvolio.bpm;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

/**
 * Exception thrown when a problem occurs while executing a {@link BusinessProcess}.
 */
public class BusinessProcessException extends RMException {

	/**
	 * Wraps a lower-level failure while running a process.
	 */
	public BusinessProcessException(Throwable cause) {
		super(cause);
	}
	
	/**
	 * Carries a translatable reason rather than a cause.
	 */
	public BusinessProcessException(Message reason) {
		super(reason);
	}
}
