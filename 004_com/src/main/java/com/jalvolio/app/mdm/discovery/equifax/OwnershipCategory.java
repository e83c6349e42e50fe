package com.jalvolio.app.mdm.discovery.equifax;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;

/**
 * Kind of ownership classification a company holds.
 */
public enum OwnershipCategory {
	MINORITY_OWNED(MessageVSM.MINORITY_OWNED),
	WOMEN_OWNED(MessageVSM.WOMEN_OWNED),
	/**
	 * These two labels are literal text, not MessageVSM entries, so toString returns that text as
	 * it stands.
	 */
	VETERAN_OWNED(new Message("Veteran Owned")),
	DISABLED_OWNED(new Message("Disabled Owned"));

	private final Message _label;

	private OwnershipCategory(Message label) {
		_label = label;
	}

	/**
	 * The untranslated label text, which the search forms turn back into a Message for display.
	 */
	public String toString() {
		return _label.getUnTranslatedText();
	}
}
