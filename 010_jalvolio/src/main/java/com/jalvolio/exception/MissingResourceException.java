/*
 * Unchecked exception carrying a plain String reason instead of a Message; each constructor, for
 * no argument, a reason, a cause or both, passes straight through to RMRuntimeException.
 */
package com.jalvolio.exception;

public class MissingResourceException extends RMRuntimeException {

    private static final long serialVersionUID = 5241277730612163767L;

	public MissingResourceException() {

	}

	public MissingResourceException(String reason) {
		super(reason);
	}
	
	public MissingResourceException(Throwable cause) {
		super(cause);
	}
    
    public MissingResourceException(String reason, Throwable cause) {
        super(reason, cause);
    }
}
