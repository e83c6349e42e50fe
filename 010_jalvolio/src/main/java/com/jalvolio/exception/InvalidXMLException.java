/*
 * Checked RMException built either from a Message reason or from a wrapped cause.
 */
package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

public class InvalidXMLException extends RMException {

	public InvalidXMLException(Message reason) {
		super(reason);
	}
		
	public InvalidXMLException(Throwable cause) {
		super(cause);
	}
}
