/*
 * Builds two small in-memory Lucene indexes and searches them together through
 * MultiFilteredSearcher, using a map from searchable to filter. Only the contracts index has an
 * entry in the map, so the expected hits show that each index's own filter applies to it and an
 * index without an entry is searched unfiltered. Hit ids are turned back into stored names through
 * the combined searcher.
 */
package com.jalvolio.search;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.Filter;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.QueryWrapperFilter;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Searchable;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopScoreDocCollector;
import org.apache.lucene.store.RAMDirectory;
import org.apache.lucene.util.Version;
import org.junit.Test;

public class MultiFilteredSearcherTest {

    /** An index of documents "name" with text "contract" and the given owner. */
    private static IndexSearcher index(String... namesAndOwners) throws Exception {
        // Arguments come in name and owner pairs; an odd count throws
        // ArrayIndexOutOfBoundsException at the owner index.
        RAMDirectory dir = new RAMDirectory();
        IndexWriter writer = new IndexWriter(dir, new IndexWriterConfig(Version.LUCENE_36, new WhitespaceAnalyzer(Version.LUCENE_36)));
        for (int i = 0; i < namesAndOwners.length; i += 2) {
            Document doc = new Document();
            // name is stored so it can be read back from a hit, and owner is left unanalyzed, so
            // it stays one exact term that the TermQuery filter can match.
            doc.add(new Field("name", namesAndOwners[i], Field.Store.YES, Field.Index.NOT_ANALYZED));
            doc.add(new Field("owner", namesAndOwners[i + 1], Field.Store.NO, Field.Index.NOT_ANALYZED));
            doc.add(new Field("text", "contract", Field.Store.NO, Field.Index.ANALYZED));
            writer.addDocument(doc);
        }
        // Closing the writer commits the documents before a reader is opened on the directory.
        writer.close();
        return new IndexSearcher(IndexReader.open(dir));
    }

    @Test
    public void eachIndexIsSearchedUnderItsOwnFilter() throws Exception {
        IndexSearcher contracts = index("c1", "ann", "c2", "bob");
        IndexSearcher suppliers = index("s1", "ann", "s2", "bob");
        Map<Searchable, Filter> filters = new HashMap<Searchable, Filter>();
        // only ann's contracts; suppliers unfiltered
        filters.put(contracts, new QueryWrapperFilter(new TermQuery(new Term("owner", "ann"))));
        MultiFilteredSearcher searcher = new MultiFilteredSearcher(Arrays.<Searchable>asList(contracts, suppliers), filters);

        // Ten slots are more than the four documents, and false means documents are not collected
        // in id order.
        TopScoreDocCollector collector = TopScoreDocCollector.create(10, false);
        // The call passes no filter of its own, so only the per-index filters from the map act.
        searcher.search(new TermQuery(new Term("text", "contract")), null, collector);

        List<String> names = new ArrayList<String>();
        for (ScoreDoc hit : collector.topDocs().scoreDocs) {
            // hit.doc is an id across both indexes, so the document is fetched through the
            // combined searcher, not through either index.
            names.add(searcher.doc(hit.doc).get("name"));
        }
        // c2 is dropped by ann's filter and both suppliers pass; the TreeSet sorts the names
        // because hit order follows scores.
        assertEquals("[c1, s1, s2]", new TreeSet<String>(names).toString());
    }
}
