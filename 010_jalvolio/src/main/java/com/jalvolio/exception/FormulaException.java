/*
 * Checked RMException that takes a cause, a Message, or both; with both, a null Message falls back
 * to the cause's text.
 */
package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

public class FormulaException extends RMException {

	public FormulaException(Throwable cause) {
		super(cause);
	}
	
	public FormulaException(Message msg) {
		super(msg);
	}
	
	public FormulaException(Message msg, Throwable cause) {
		super(msg, cause);
	}
}
