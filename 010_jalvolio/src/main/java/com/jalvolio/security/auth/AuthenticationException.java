/*
 * Checked exception thrown by authentication code that carries either a localized message or a
 * wrapped cause.
 */
package com.jalvolio.security.auth;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

@SuppressWarnings("serial")
public class AuthenticationException extends RMException {

	public AuthenticationException(Message msg) {
		super(msg);
	}

	public AuthenticationException(Throwable cause) {
		super(cause);
	}

}
