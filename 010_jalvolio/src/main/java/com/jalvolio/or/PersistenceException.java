/*
 * Persistence-layer exception built from either a localized Message reason or a wrapped cause.
 */
package com.jalvolio.or;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

@SuppressWarnings("serial")
public class PersistenceException extends RMException {
	public PersistenceException(Message reason) {
		super(reason);
	}

	public PersistenceException(Throwable cause) {
		super(cause);
	}
}
