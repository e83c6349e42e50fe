/*
 * Checked RMException taking a Message, a cause, or both; with both, a null Message falls back to
 * the cause's text.
 */
package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

public class IDMException extends RMException {

	public IDMException(Message msg) {
		super(msg);
	}
	
	public IDMException(Throwable cause) {
		super(cause);
	}
	
	public IDMException(Message msg, Throwable cause) {
		super(msg, cause);
	}
}
