package com.jalvolio.ui.util;

import com.jalvolio.exception.RMRuntimeException;

public class UnicodeCharacter {
	
	private String _s;
	
	/**
	 * Parses a run of numeric references such as "&#65;&#66;" into "AB". Each value is cut to a
	 * char, so code points above 0xFFFF are truncated.
	 */
	public UnicodeCharacter(String encodedSequence) {
		
		if (!encodedSequence.startsWith("&#")) {
			throw new RMRuntimeException("Expecting unicode sequence to start with '&#': " + encodedSequence);
		}
		
		int startAt = "&#".length();
		int endAt = encodedSequence.indexOf(";");
		
		StringBuffer sb = new StringBuffer();
		
		while (endAt != -1) {
			
			char c = (char) Integer.parseInt(encodedSequence.substring(startAt, endAt));
			sb.append(c);
			
			// Skips the ";&#" that is expected to separate entries. Any other separator makes
			// parseInt throw.
			startAt = endAt + 3;
			endAt = encodedSequence.indexOf(";", startAt);
		}
		
		_s = sb.toString();
	}
	
	@Override
	public String toString() {
		return(_s);
	}
	
}
