/*
 * Wraps FontSelector.process so that text that makes it throw ArrayIndexOutOfBoundsException is
 * retried, with each character outside the 16-bit range replaced by a question mark.
 */
package com.jalvolio.file.pdf;

import com.lowagie.text.Phrase;
import com.lowagie.text.Utilities;
import com.lowagie.text.pdf.FontSelector;

public class PDFFileUtil {
	public static Phrase processString(FontSelector selector, String value) {
		Phrase p = null;
		try {
			p = selector.process(value);
		} catch(ArrayIndexOutOfBoundsException  ex) {
			value = maskString(value);
			p = selector.process(value);
		} 
		return p;
	}

	 /**
     * Replaces all 4 byte Unicode characters with "?" 
     */
	public static String maskString(String value) {
		if (value == null || value.length() == 0) {
			return value;
		}
		char[] cc =value.toCharArray();
		StringBuilder sb = new StringBuilder();
		// Each surrogate pair is read as one character, and the index skips past its low
		// surrogate: two such pairs followed by a gives ??a.
		for (int i=0;i < cc.length; i++) {
			if (Utilities.isSurrogatePair(cc, i)) {
				int u=Utilities.convertToUtf32(cc, i);
				if (u > 0xFFFF) {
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
