package com.jalvolio.ui.util;

import com.jalvolio.exception.RMRuntimeException;

/** convert a sequence of numeric character references (&amp;#NN;) into a string. **/
public class UnicodeCharacter {

	private String _s;

	public UnicodeCharacter(String encodedSequence) {
		if (!encodedSequence.startsWith("&#")) {
			throw new RMRuntimeException("Expecting unicode sequence to start with '&#': " + encodedSequence);
		}
		int startAt = 2;
		int endAt = encodedSequence.indexOf(";");
		StringBuffer sb = new StringBuffer();
		while (endAt != -1) {
			// Values above 65535 are cut down to the low 16 bits by the char cast.
			char c = (char) Integer.parseInt(encodedSequence.substring(startAt, endAt));
			sb.append(c);
			// Skips the ";" plus the "&#" of the next reference, so the input must be references
			// with nothing between them, for example "&#72;&#105;". Stray text causes a
			// NumberFormatException.
			startAt = endAt + 3;
			endAt = encodedSequence.indexOf(";", startAt);
		}
		_s = sb.toString();
	}

	@Override
	public String toString() {
		return _s;
	}
}
