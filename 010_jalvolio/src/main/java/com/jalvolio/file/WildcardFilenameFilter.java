package com.jalvolio.file;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Case-insensitive filename filter supporting '?', '*' and '[...]' character classes; both the
 * pattern and the name are lower-cased.
 */
public class WildcardFilenameFilter implements FilenameFilter {
	
	// ------------------- //
	// --- Constructor --- //
	// ------------------- //
	
	public WildcardFilenameFilter(String wildcard) {
		// A null wildcard throws here.
		_wildcard = wildcard.toLowerCase();
	}
	
	
	// --------------------------- //
	// --- Interface - Methods --- //
	// --------------------------- //
	
	/**
	 * @see java.io.FilenameFilter#accept(File,String)
	 */
	public boolean accept(File dir, String name) {
		return isMatch(name.toLowerCase(), _wildcard);
	}
	
	/**
	 * Recursive matcher. An empty name matches only a wildcard made entirely of '*'.
	 */
	private static boolean isMatch(String s, String wildcard) {
		
		char thisChar;
		char wildcardChar;
		int wildcardPos = 0;
		int j = 0;
		
		for(int i = 0; i < s.length(); i++) {

			if(wildcardPos >= wildcard.length()) {
				// There are no more chars in the wildcard to check, so
				// there is no match.
				return false;
			}
			
			// For all wildcard chars that are not indicators (such as '*' and '?'...) if the 
			// chars don't match exactly ... then there is no match at all and we can return 
			wildcardChar = wildcard.charAt(wildcardPos);
			thisChar = s.charAt(i);

			switch(wildcardChar) {

				case '?':
					// The '?' symbol means that we can skip the current
					// char in the input string and continue matching at the
					// next position
					break;
					
				case '*':
					
					// A trailing '*' matches any remaining chars, including none.
					if(wildcardPos >= (wildcard.length() - 1)) {
						// If the '*' char is the last char in the input string wildcard
						// then it acts as "everything else" and is a match regardless
						// of how many chars match in the string?
						return true;
					}
					
					// Take the substring of the input string starting at
					// [i]. Then take all the remaining chars of the wildcard,
					// starting at [wildcardPos +1]. If there is a match within
					// those two, then this is a match from now.
					
					// Every remaining suffix of the input is tried, so that '*10D'
					// matches '2010D' and not only '010D'.
					for(j = i; j < s.length(); j++){
						// Recursion is tried at every position, so a pattern with several '*' can
						// cost time that grows quickly with name length.
						if(isMatch(s.substring(j), wildcard.substring(wildcardPos + 1))) {
							return true;
						}
					}
					return false;
						
				case '[':
					
					// For the '[' char, if this char appears it means that
					// any character in the CharacterClass substring (within 
					// the []) is a match.  For example, '[abc]' would be 
					// considered a match if the input char matched an 'a',
					// 'b' or 'c'. Secondly, if a character class is specified
					// in the format 'a-z' then the class considers the range
					// to be a valid match.  For example, [a-z] would be 
					// matched by any character in the range between 'a' 
					// and 'z'.
					
					if(wildcardPos >= (wildcard.length() - 1)) {
						// The '[' char needs to have a ']' to follow it if
						// it is to be interpreted as a character class.  If
						// the rest of the wildcard input if not a character
						// class ... then automatically there is no match.
						return false;
					}
					
					// Zero as the start bound lets a leading '-' act as a range from the lowest
					// char, e.g. "[-c]" accepts anything up to 'c'.
					char lastwildcardChar = 0;
					for(j = wildcardPos + 1; j < wildcard.length(); j++) {
						
						wildcardChar = wildcard.charAt(j);
						
						// Reaching ']' means no member matched this char.
						if(wildcardChar == ']') {
							return false;
						}
						if(wildcardChar == '-') {
							
							j++;
							if(j == wildcard.length()) {
								// If we have a hypen at the end of the 
								// range ... we have a broken character
								// class.
								return false;
							}
							wildcardChar = wildcard.charAt(j);
							if(wildcardChar == ']') {
								// If we have a hypen at the end of the 
								// range ... we have a broken character
								// class.
								return false;
							}
							
							// The range uses the char before '-' as its lower bound, so "[a-c]"
							// accepts 'a' through 'c'.
							if((thisChar >= lastwildcardChar) &&
								(thisChar <= wildcardChar)) {
								// If this char is within the range ... then
								// it counts as a match ... so now we can
								// bound the character class and continue 
								// with the match.
								break;
							}
						}
						else {
							if(thisChar == wildcardChar) {
								// If we find a match on this character,
								// then the entire character class can be considered
								// to match ...
								break;
							}
						}

						lastwildcardChar = wildcardChar;
					
					}
					
					// At this point, we have either found a match within the
					// character class, or we have been through the entire input
					// class and no match has come up.
					for(j = wildcardPos; j < wildcard.length(); j++){
						if(wildcard.charAt(j) == ']') { 
							break;
						}
					}
					// If no ']' exists, this lands at the pattern end and the next char of the
					// name fails the length check.
					wildcardPos = j;

					break;
					
				default:
					// The remaining cases are for regular alphanumeric characters
					// in the input string.  These should match exactly.
					if(thisChar != wildcardChar) {
						return false;
					}
					break;
				
			}
			
			wildcardPos++;
			
		}
		
		// For any remaining char in the wildcard, they need to be "*" or we
		// no have a match,
		
		for(j = wildcardPos; j < wildcard.length(); j++){
			if(wildcard.charAt(j) != '*') { 
				break;
			}
		}
		wildcardPos = j;

		
		if(wildcardPos == wildcard.length()) {
			// If we have reached the end of the input string (when we 
			// started we assumed the remaining substring was empty) and
			// the wildcard string is equally empty, then we have a match.
			return true;
		}
		
		// There were chars left in teh wildcard bcut not in the string,
		// so there cannot be a match.
		return false;
		
	}
	
	/**
	 * Returns the lower-cased form, not the string passed in.
	 */
	public String getWildcard() {
		return _wildcard;
	}
	
	
	// -------------------------- //
	// --- Data Member - Data --- //
	// -------------------------- //
	
	private String _wildcard;
	
	
}
