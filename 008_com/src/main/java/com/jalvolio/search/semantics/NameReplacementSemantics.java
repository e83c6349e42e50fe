/*
 * Holds a word-replacement map that is loaded once from a properties resource when the class
 * initializes. It offers exact-key checks, a substring scan over all keys, and whole-term
 * replacement.
 */
package com.jalvolio.search.semantics;

import com.jalvolio.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NameReplacementSemantics extends GenericSemantics {
	private static final Logger s_log = Logger.getLogger(
			NameReplacementSemantics.class.getName());

	private static final String REPLACEMENT_WORDS = "NameReplacement.properties";
	private static final Map<String, String> replacementWords;
	static {
		replacementWords =  new HashMap<String, String>();
		loadProperties(REPLACEMENT_WORDS, replacementWords);
	}

	/**
	 * Scans every key without stopping. When several keys occur in term, repName and candName end
	 * up holding the last match in HashMap iteration order, and with no match they keep the values
	 * from an earlier call. Callers read them through getReplacementName and getCandidateName
	 * after this call.
	 */
	public static boolean checkNameContainsReplacementCandidate(String term){
		boolean containsReplacementCandidate = false;
		Set<Map.Entry<String, String>> words = replacementWords.entrySet();
		for(Map.Entry<String, String> me : words) {
			if(term.contains(me.getKey())){
				containsReplacementCandidate = true;
				repName = me.getValue();
				candName = me.getKey();
			}
		}
		
		return containsReplacementCandidate;
	}

	static String repName = new String();
	public static String getReplacementName(){
		return repName;
	}

	static String candName = new String();
	public static String getCandidateName() {
		return candName;
	}
	
	
	public static boolean isNameReplacementCandidate(String term) {
		boolean isCandidate = false;
		String replace =  replacementWords.get(term);
		if(null != replace){
			isCandidate = true;
		}
		return isCandidate;
	}
	
	/**
	 * Exact match only: a term is replaced only if it is itself a key, otherwise it comes back
	 * unchanged.
	 */
	public String replace(String name) {
		String replace =  replacementWords.get(name);
		if(null != replace){
			s_log.debug("replace: " + name + " with " + replace);
			return replace;
		}
		s_log.debug("do not replace: " + name);
		return name;
	}
}
