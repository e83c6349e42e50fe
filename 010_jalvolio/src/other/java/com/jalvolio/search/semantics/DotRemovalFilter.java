package com.jalvolio.search.semantics;

import java.io.IOException;

import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;

/**
 * Token filter that turns every dot inside a term into a space; the term stays a single token.
 */
public class DotRemovalFilter extends TokenFilter{

    private CharTermAttribute termAttr = (CharTermAttribute) addAttribute(CharTermAttribute.class);

    public DotRemovalFilter(TokenStream input) {
        super(input);
    }

    @Override
    public boolean incrementToken() throws IOException {

        // End of input ends this filter too; the attributes are left untouched.
        if (!input.incrementToken()) {
            return false;
        }

        // grab the name of the term
        String origTerm = termAttr.toString();
        // replace each dot in the term with " ".
        String replacement = origTerm.replaceAll("\\." , " ");

        //and store the replacement back in the term.
        if (replacement != null) {
            termAttr.copyBuffer(replacement.toCharArray(), 0, replacement.length());
        }

        return true;
    }

}
