package com.jalvolio.app.mdm.discovery.equifax;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;

/**
 * Source of an ownership classification: a certification, a third-party classification or the company's own statement.
 */
public enum OwnershipCategoryLevel {
	/**
	 * execute sends the constant name, not the label. Renaming a constant therefore changes the
	 * value sent.
	 */
	CERTIFICATION(MessageVSM.CERTIFICATION),
	CLASSIFICATION(MessageVSM.CLASSIFICATION),
	SELF_CLASSIFIED(MessageVSM.SELF_CLASSIFIED);

	private final Message _label;

	private OwnershipCategoryLevel(Message label) {
		_label = label;
	}

	/**
	 * The untranslated label text, which the search forms turn back into a Message for display.
	 */
	public String toString() {
		return _label.getUnTranslatedText();
	}
}
