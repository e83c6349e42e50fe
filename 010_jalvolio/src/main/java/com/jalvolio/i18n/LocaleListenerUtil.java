package com.jalvolio.i18n;

import nextapp.echo2.app.Component;

public class LocaleListenerUtil {

	private LocaleListenerUtil() {
		
	}

	/**
	 * Recursively fire the localeChanged event for the given component and all
	 * of its children that implement the LocaleListener interface.
	 * 
	 */
	public static void fireLocaleChanged(Component c) {
		if(c instanceof LocaleListener) {
			((LocaleListener)c).localeChanged();
		}
		
		// Children are visited after the component itself, so a parent reacts to the locale change
		// before its descendants; the walk is depth-first over the whole subtree.
		Component[] children = c.getComponents();
		for(int i = 0; i < children.length; i++) {
			fireLocaleChanged(children[i]);
		}
	}

}
