/*
 * Checked exception for step execution failures, built either from a Message reason or by wrapping
 * a cause; its constructors are package-private, so only this package creates it.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

public class StepException extends RMException {
	StepException(Message reason) {
		super(reason);
	}
	
	StepException(Throwable cause) {
		super(cause);
	}
	
}
