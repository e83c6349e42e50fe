/*
 * Lucene token filter that replaces each token's text with its mapping from
 * NameReplacementSemantics when one exists. It tags every token with the name_replacement type,
 * whether or not the token was replaced.
 */
package com.jalvolio.search.semantics;

import java.io.IOException;

import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.analysis.tokenattributes.TypeAttribute;

/**
 * This filter replaces tokens with their configured replacement names, if any,
 * and marks every token with the name_replacement type.
 */
public class NameReplacementFilter extends TokenFilter {
    public static final String NAME_REPLACEMENT = "name_replacement";
    /**
     * Each filter has its own NameReplacementSemantics, but the word map behind it is static and
     * shared by all instances.
     */
    private NameReplacementSemantics nameReplacement = new NameReplacementSemantics();
    private CharTermAttribute termAttr = addAttribute(CharTermAttribute.class);
    private TypeAttribute typeAttr = addAttribute(TypeAttribute.class);

    public NameReplacementFilter(TokenStream input) {
        super(input);
    }

    public boolean incrementToken() throws IOException {
        if (!input.incrementToken()) {
            return false;
        } else {
        	// replace returns the input when there is no mapping, so the copy then rewrites the
        	// term with the same text.
        	String tmp = nameReplacement.replace(termAttr.toString());
            if(tmp != null) {
            	termAttr.copyBuffer(tmp.toCharArray(), 0, tmp.length());
            }
            typeAttr.setType(NAME_REPLACEMENT);
            return true;
        }
    }

}
