package com.jalvolio.i18n;

/**
 * Components interested in being notified when the user sets the language
 * preference should implement this interface.
 */
public interface LocaleListener {

	/**
	 * Invoked when the user changes the language preference.
	 */
	public void localeChanged();
}
