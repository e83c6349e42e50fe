/*
 * Lucene token filter that turns every dot in each token's text into a space but keeps it one
 * token, so "u.s.a" is passed on as "u s a".
 */
package com.jalvolio.search.semantics;

import java.io.IOException;

import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;

/**
 * This filter removes "." from the token and replaces with space ' '.
 */
public class DotRemovalFilter extends TokenFilter {
    private CharTermAttribute termAttr = addAttribute(CharTermAttribute.class);

    public DotRemovalFilter(TokenStream input) {
        super(input);
    }

    public boolean incrementToken() throws IOException {
        // At the end of the stream it returns false and leaves the term untouched.
        if (!input.incrementToken()) {
            return false;
        } else {
        	String tmp = termAttr.toString().replaceAll("\\.", " ");
            if(tmp != null) {
            	termAttr.copyBuffer(tmp.toCharArray(), 0, tmp.length());
            }
            return true;
        }
    }

}
