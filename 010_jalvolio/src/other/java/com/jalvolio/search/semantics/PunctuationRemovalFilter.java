package com.jalvolio.search.semantics;

import java.io.IOException;

import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;

/**
 * Strips every ASCII punctuation character from the term; for example "o'neil-smith" becomes
 * "oneilsmith". A term made only of punctuation becomes an empty token.
 */
public class PunctuationRemovalFilter extends TokenFilter {

    private CharTermAttribute termAttr = (CharTermAttribute) addAttribute(CharTermAttribute.class);
    
    public PunctuationRemovalFilter(TokenStream input) {
        super(input);
    }

    
    @Override
    public boolean incrementToken() throws IOException {

        if (!input.incrementToken()) {
            return false;
        }

        // grab the name of the term
        String origTerm = termAttr.toString();
        // remove punctuation chars in the term.
        String replacement = origTerm.replaceAll("[\\p{Punct}]" , "");

        //then store the replacement back in the term.
        if (replacement != null) {
            termAttr.copyBuffer(replacement.toCharArray(), 0, replacement.length());
        }

        return true;
    }

}
