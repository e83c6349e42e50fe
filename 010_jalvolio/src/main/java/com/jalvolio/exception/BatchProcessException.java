/*
 * Checked RMException built either from a wrapped cause or from a Message reason.
 */
package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

public class BatchProcessException extends RMException {

	public BatchProcessException(Throwable cause) {
		super(cause);
	}
	
	public BatchProcessException(Message reason) {
		super(reason);
	}
}
