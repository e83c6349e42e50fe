package com.jalvolio.app.mdm.discovery.equifax;

import com.jalvolio.i18n.Message;

/**
 * Where a discovery search looks for companies.
 */
public enum SearchScope {
	UNITED_STATES(new Message("United States")),
	WORLDWIDE(new Message("Worldwide"));

	/**
	 * Kept as a Message so toString can return the untranslated text rather than a translated one.
	 */
	private final Message _label;

	private SearchScope(Message label) {
		_label = label;
	}

	/**
	 * The untranslated label text, which the search forms turn back into a Message for display.
	 */
	public String toString() {
		return _label.getUnTranslatedText();
	}
}
