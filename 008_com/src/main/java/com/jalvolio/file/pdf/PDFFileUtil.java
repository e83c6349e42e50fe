/*
 * Turns strings into iText phrases with a font chosen per character, retrying with supplementary
 * characters masked if the selector fails on the raw text.
 */
package com.jalvolio.file.pdf;

import com.lowagie.text.Phrase;
import com.lowagie.text.Utilities;
import com.lowagie.text.pdf.FontSelector;

public class PDFFileUtil
{
    /**
     * The text is tried as given first. If FontSelector.process throws
     * ArrayIndexOutOfBoundsException, it is retried once on maskString's output, and a second
     * failure propagates.
     */
    public static Phrase processString(FontSelector selector, String value)
    {
        Phrase p = null;
        try
        {
            p = selector.process(value);
        }
        catch(ArrayIndexOutOfBoundsException e)
        {
            value = maskString(value);
            p = selector.process(value);
        }

        return p;
    }

        /**
         * Null and empty input come back unchanged. Each surrogate pair becomes a single "?" and
         * the index skips its low half, so "a", one supplementary character, "b" yields "a?b".
         */
        public static String maskString(String value)
    {
        if (value == null || value.length() == 0)
        {
            return value;
        }
        char[] cc = value.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cc.length; i++) {
            if (Utilities.isSurrogatePair(cc, i)) {
                int u = Utilities.convertToUtf32(cc, i);
                // characters outside the Basic Multilingual Plane are replaced;
                // among others the Chinese, Japanese and Korean characters stay unchanged.
                if (u > 65535) {
                    sb.append("?");
                    i++;
                }
            } else {
                sb.append(cc[i]);
            }
        }

        return sb.toString();
    }
}
