package com.jalvolio.search.semantics;

import java.io.IOException;

import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.analysis.tokenattributes.TypeAttribute;

/**
 * Replaces each whole term with its configured name and tags every token with the NAME_REPLACEMENT
 * type, whether it was replaced or not.
 */
public class NameReplacementFilter extends TokenFilter {

    private NameReplacementSemantics nameReplacement = new NameReplacementSemantics();
    public static final String NAME_REPLACEMENT = "name_replacement";

    private CharTermAttribute termAttr = (CharTermAttribute) addAttribute(CharTermAttribute.class);
    private TypeAttribute typeAttr = (TypeAttribute) addAttribute(TypeAttribute.class);

    public NameReplacementFilter(TokenStream input){
        super(input);
    }

    @Override
    public boolean incrementToken() throws IOException {

        if (!input.incrementToken()) {
            return false;
        }

        // grab the name of the term
        String origTerm = termAttr.toString();
        // replace the name with its replacement, or keep the term itself
        // if there is no replacement.
        String replacement = nameReplacement.replace(origTerm);

        //and store the replacement back in the term.
        if (replacement != null) {
            termAttr.copyBuffer(replacement.toCharArray(), 0, replacement.length());
        }
        // This is extra metadata for the token that is passed along with it.
        typeAttr.setType(NAME_REPLACEMENT);
        return true;
    }

}
