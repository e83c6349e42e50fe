/*
 * Checked RMException built either from a wrapped cause or from a Message reason.
 */
package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

public class PersonalizationException extends RMException {

	public PersonalizationException(Throwable cause) {
		super(cause);
	}

	public PersonalizationException(Message reason) {
		super(reason);
	}
}
