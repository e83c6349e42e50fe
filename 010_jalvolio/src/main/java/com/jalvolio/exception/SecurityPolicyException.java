/*
 * Checked RMException that can only be built from a Message reason.
 */
package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

public class SecurityPolicyException extends RMException {

	public SecurityPolicyException( Message message ) {
		super(message);
	}

}
