/*
 * Lists the validation kinds, each holding a Message; toString returns that message's translated
 * text, so printing a constant shows its localized label.
 */
package com.jalvolio.report;

import com.jalvolio.i18n.Message;

public enum ValidationType {

	DEFAULT			(Message.DEFAULT),
	REFERENCE_CATEGORY	(Message.REFERENCE_CATEGORY),
	SQL				    (Message.SQL),
	VALUES              (Message.VALUES),
	EXPRESSION			(Message.EXPRESSION);

	Message _name;

	private ValidationType(Message name) {
		_name = name;
	}

	public String toString() {
		return _name.getTranslatedText();
	}
}
