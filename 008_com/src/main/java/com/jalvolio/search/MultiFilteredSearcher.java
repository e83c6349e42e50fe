package com.jalvolio.search;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Collector;
import org.apache.lucene.search.Filter;
import org.apache.lucene.search.MultiSearcher;
import org.apache.lucene.search.Scorer;
import org.apache.lucene.search.Searchable;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.search.TopFieldCollector;
import org.apache.lucene.search.TopFieldDocs;
import org.apache.lucene.search.TopScoreDocCollector;
import org.apache.lucene.search.Weight;

/**
 * Searches several indexes as one, each under its own (row level security) filter. A filter
 * passed to a search applies only to the indexes that have no filter of their own.
 */
public class MultiFilteredSearcher extends MultiSearcher {

    /**
     * Keyed by the searchable instances given to the constructor; an index with no entry uses the
     * filter passed to the search.
     */
    private final Map<Searchable, Filter> _filtersBySearchable;

    /**
     * @param searchables the indexes to search
     * @param filtersBySearchable the filter of each index; an index may have none
     * @throws IOException if an index can't be read
     */
    public MultiFilteredSearcher(List<Searchable> searchables, Map<Searchable, Filter> filtersBySearchable) throws IOException {
        // The list's order fixes each index's start in the combined document numbering.
        super(searchables.toArray(new Searchable[searchables.size()]));
        _filtersBySearchable = filtersBySearchable;
    }

    @Override
    public void search(Weight weight, Filter filter, final Collector collector) throws IOException {
        Searchable[] searchables = getSearchables();
        // starts[i] is the first combined document number of index i; indexes of 10 and 5
        // documents start at 0 and 10.
        int[] starts = getStarts();
        for (int i = 0; i < searchables.length; i++) {
            // Document numbers of each index follow those of the indexes before it.
            final int start = starts[i];
            Collector offsetCollector = new Collector() {
                @Override
                public void setScorer(Scorer scorer) throws IOException {
                    collector.setScorer(scorer);
                }

                @Override
                public void collect(int doc) throws IOException {
                    // Documents are numbered within the current reader; the shifted base passed on
                    // in setNextReader turns them into combined numbers.
                    collector.collect(doc);
                }

                @Override
                public void setNextReader(IndexReader reader, int docBase) throws IOException {
                    // For example, a segment at base 3 of an index starting at 10 reaches the
                    // collector at base 13.
                    collector.setNextReader(reader, start + docBase);
                }

                @Override
                public boolean acceptsDocsOutOfOrder() {
                    return collector.acceptsDocsOutOfOrder();
                }
            };
            Filter ownFilter = _filtersBySearchable.get(searchables[i]);
            // An index's own filter replaces the passed filter rather than being combined with it.
            searchables[i].search(weight, ownFilter != null ? ownFilter : filter, offsetCollector);
        }
    }

    /**
     * Overridden so ranked searches also go through the per-index filters above.
     */
    @Override
    public TopDocs search(Weight weight, Filter filter, int nDocs) throws IOException {
        // Docs may come out of order only when the weight scores them out of order.
        TopScoreDocCollector collector = TopScoreDocCollector.create(nDocs, !weight.scoresDocsOutOfOrder());
        search(weight, filter, collector);
        return collector.topDocs();
    }

    @Override
    public TopFieldDocs search(Weight weight, Filter filter, int nDocs, Sort sort) throws IOException {
        // Field values are filled in, but scores are not tracked, so sorted hits carry no score.
        TopFieldCollector collector = TopFieldCollector.create(sort, nDocs, true, false, false, !weight.scoresDocsOutOfOrder());
        search(weight, filter, collector);
        // A collector made by TopFieldCollector.create returns TopFieldDocs, so the cast holds.
        return (TopFieldDocs) collector.topDocs();
    }
}
