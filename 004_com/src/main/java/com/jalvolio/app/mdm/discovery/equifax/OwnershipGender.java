package com.jalvolio.app.mdm.discovery.equifax;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;

/**
 * Gender of the owners of a company; no value means any gender.
 */
public enum OwnershipGender {
	/**
	 * The only value. execute sends its name, and a null gender leaves the member out.
	 */
	FEMALE_ONLY(MessageVSM.FEMALE_ONLY);

	private final Message _label;

	private OwnershipGender(Message label) {
		_label = label;
	}

	/**
	 * The untranslated label text, which the search forms turn back into a Message for display.
	 */
	public String toString() {
		return _label.getUnTranslatedText();
	}
}
