package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

/**
 * An unchecked error for a value an attribute can't take, e.g. a text longer than the attribute's
 * size; the text is translated when it is built, and the Message is kept for callers.
 */
public class AttributeValidationException extends RMRuntimeException {

	private Message _reason;

	public AttributeValidationException(Message reason) {
		// Translated once, here; the Message is kept so a caller can translate it again or compare
		// reasons.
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
