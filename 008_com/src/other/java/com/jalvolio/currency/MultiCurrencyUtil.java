/*
 * Walks an Echo2 component tree depth-first, handling each parent before its children, and passes
 * a currency to every MultiCurrencyAware component. setCurrency only assigns the currency, while
 * convertToCurrency asks each component to convert to it.
 */
package com.jalvolio.currency;

import com.jalvolio.model.Currency;

import nextapp.echo2.app.Component;

public class MultiCurrencyUtil {
    private MultiCurrencyUtil() {
        // prevent instantiation
    }

    public static void setCurrency(Component parent, Currency currency) {
        if (parent instanceof MultiCurrencyAware) {
            ((MultiCurrencyAware) parent).setCurrency(currency);
        }
        for (Component child : parent.getComponents()) {
            setCurrency(child, currency);
        }
    }

    public static void convertToCurrency(Component parent, Currency currency) {
        if (parent instanceof MultiCurrencyAware) {
            ((MultiCurrencyAware) parent).convertToCurrency(currency);
        }
        for (Component child : parent.getComponents()) {
            convertToCurrency(child, currency);
        }
    }
}
