/*
 * Lucene token filter that deletes ASCII punctuation from each token's text, so "o'neil-smith"
 * becomes "oneilsmith".
 */
package com.jalvolio.search.semantics;

import java.io.IOException;

import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;

/**
 * This filter removes punctuations in the token.
 */
public class PunctuationRemovalFilter extends TokenFilter {
    private CharTermAttribute termAttr = addAttribute(CharTermAttribute.class);

    public PunctuationRemovalFilter(TokenStream input) {
        super(input);
    }

    public boolean incrementToken() throws IOException {
        if (!input.incrementToken()) {
            return false;
        } else {
        	// A token made only of punctuation, such as "...", is still emitted, with empty text.
        	String tmp = termAttr.toString().replaceAll("[\\p{Punct}]", "");
            if(tmp != null) {
            	termAttr.copyBuffer(tmp.toCharArray(), 0, tmp.length());
            }
            return true;
        }
    }

}
