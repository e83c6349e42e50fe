package com.jalvolio.util;

import com.jalvolio.i18n.I18nText;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders objects of any kind as they are shown: nulls first, values of one comparable class
 * (numbers, dates, messages, ...) by their natural order, and anything else by its text (the
 * translated text of a message), without regard to case.
 */
public class DefaultComparator implements Comparator<Object>, Serializable
{
    private static final long serialVersionUID = 1L;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public int compare(Object o1, Object o2)
    {
        if (o1 == o2) {
            return 0;
        }
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }
        // The classes must match exactly: Integer 10 and Long 9 compare as text, and "10" sorts
        // before "9".
        if (o1 instanceof Comparable && o1.getClass() == o2.getClass()) {
            return ((Comparable) o1).compareTo(o2);
        }
        // Ignoring case, "apple" and "Apple" compare equal.
        return getText(o1).compareToIgnoreCase(getText(o2));
    }

    private static String getText(Object o)
    {
        if (o instanceof I18nText) {
            return ((I18nText) o).getTranslatedText();
        }
        return o.toString();
    }
}
