/*
 * Maps terms to replacement names using a table loaded once from NameReplacement.properties when
 * the class initializes. replace does an exact lookup for the token filter, while the static check
 * methods test whether a term is, or contains, a known name.
 */
package com.jalvolio.search.semantics;

import com.jalvolio.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NameReplacementSemantics extends GenericSemantics {

    private static final Logger s_log = Logger.getLogger(NameReplacementSemantics.class.getName());
    // names and replacement names properties file.
    private static final String REPLACEMENT_WORDS = "NameReplacement.properties";
    private static final Map<String, String> replacementWords = new HashMap<String, String>();
    /**
     * Hold the last match found by checkNameContainsReplacementCandidate. They are static and
     * shared by all callers and threads, so read them right after that call.
     */
    static String repName;
    static String candName;

    // initialize the replacement rename semantics.
    static {
        loadProperties(REPLACEMENT_WORDS, replacementWords);
        repName = new String();
        candName = new String();
    }

    /**
     * Tests every key as a substring and does not stop at the first hit. When several keys match,
     * e.g. ab and bc in abc, the kept pair depends on HashMap iteration order.
     */
    public static boolean checkNameContainsReplacementCandidate (String term) {
        boolean containsReplacementCandidate = false;
        Set<Map.Entry<String, String>> words = replacementWords.entrySet();
        for (Map.Entry<String, String> me: words) {
            if (term.contains(me.getKey())) {
                containsReplacementCandidate = true;
                repName = me.getValue();
                candName = me.getKey();

            }
        }
        return containsReplacementCandidate;
    }

    public static String getReplacementName() {
        return repName;
    }
    public static String getCandidateName() {
        return candName;
    }


    public static boolean isNameReplacementCandidate(String term) {
        boolean isCandidate = false;
        String replace = replacementWords.get(term);
        if (replace != null) {
            isCandidate = true;
        }
        return isCandidate;

    }
    public String replace(String term) {

        String replace = replacementWords.get(term);

        if (replace != null) {
            s_log.debug("replace: " + term + " with " + replace);
            return replace;
        } else {
            s_log.debug("do not replace: " + term);
        }

        // Unknown terms come back unchanged, so the result is never null for a non-null term.
        return term;
    }

}
