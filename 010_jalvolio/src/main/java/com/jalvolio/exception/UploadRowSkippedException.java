/*
 * Checked RMException that can only be built from a Message reason.
 */
package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

public class UploadRowSkippedException extends RMException {
	
	public UploadRowSkippedException(Message reason) {
		super(reason);
	}

}
