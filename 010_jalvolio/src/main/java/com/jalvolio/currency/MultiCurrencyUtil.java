/*
 * Walks an Echo2 component tree depth-first, starting with the given parent itself. It calls
 * setCurrency or convertToCurrency on each component that implements MultiCurrencyAware, handling
 * a parent before its children.
 */
package com.jalvolio.currency;

import com.jalvolio.model.Currency;

import nextapp.echo2.app.Component;

public class MultiCurrencyUtil {
	
	private MultiCurrencyUtil() {
	}

	public static void setCurrency(Component parent, Currency currency) {
		
		if(parent instanceof MultiCurrencyAware) {	
			((MultiCurrencyAware)parent).setCurrency(currency);
		}
		
		for(Component child : parent.getComponents()) {
			setCurrency(child, currency);
		}
	}

	public static void convertToCurrency(Component parent, Currency currency) {
		
		if(parent instanceof MultiCurrencyAware) {	
			((MultiCurrencyAware)parent).convertToCurrency(currency);
		}
		
		for(Component child : parent.getComponents()) {
			convertToCurrency(child, currency);
		}
	}
	
}
