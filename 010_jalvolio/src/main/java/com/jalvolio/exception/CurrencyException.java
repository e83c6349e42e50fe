/*
 * Unchecked exception whose text is the reason's translated text, fixed at construction, while the
 * Message itself stays available through getReason.
 */
package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

public class CurrencyException extends RMRuntimeException {
	
	private Message _reason;
	
	public CurrencyException(Message reason) {
		
		super(reason.getTranslatedText());
		_reason = reason;
	}

	/**
	 * @return the reason
	 */
	public Message getReason() {
		return _reason;
	}
}
