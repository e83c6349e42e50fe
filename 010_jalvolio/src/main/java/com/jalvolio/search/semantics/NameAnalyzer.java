/*
 * Defines the token chain for name fields: text is split on whitespace, lowercased, stripped of
 * punctuation and then passed through name replacement.
 */
package com.jalvolio.search.semantics;

import com.jalvolio.search.IndexBuilder;

import java.io.Reader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.LowerCaseFilter;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.WhitespaceTokenizer;

/** In this analyzer custom token filters remove punctuation and replace
 * names.
 */
public class NameAnalyzer extends Analyzer {

    @Override
    public TokenStream tokenStream(String fieldName, Reader reader) {

        TokenStream result = new WhitespaceTokenizer(IndexBuilder.version, reader);
        result = new LowerCaseFilter(IndexBuilder.version, result);
        result = new PunctuationRemovalFilter(result);
        // Runs last because NameReplacementSemantics looks terms up by exact key, so only
        // lowercase keys without punctuation can match.
        result = new NameReplacementFilter(result);
        return result;
    }
}
