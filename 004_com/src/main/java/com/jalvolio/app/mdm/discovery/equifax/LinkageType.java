package com.jalvolio.app.mdm.discovery.equifax;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;

/**
 * Which companies a search returns with respect to corporate linkage (family trees).
 */
public enum LinkageType {
	ALREADY_RELATED_COMPANIES(MessageVSM.ALREADY_RELATED_COMPANIES),
	UNRELATED_COMPANIES(MessageVSM.UNRELATED_COMPANIES),
	AFFILIATES(MessageVSM.AFFILIATE);

	/**
	 * toString gives the label text, but execute sends name(). Renaming a constant changes the
	 * request, and relabelling it does not.
	 */
	private final Message _label;

	private LinkageType(Message label) {
		_label = label;
	}

	/**
	 * The untranslated label text, which the search forms turn back into a Message for display.
	 */
	public String toString() {
		return _label.getUnTranslatedText();
	}
}
