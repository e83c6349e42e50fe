package com.jalvolio.search;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.DataSource;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.StringUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.document.Document;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.TopScoreDocCollector;
import org.apache.lucene.search.highlight.Highlighter;
import org.apache.lucene.search.highlight.InvalidTokenOffsetsException;
import org.apache.lucene.search.highlight.QueryScorer;
import org.apache.lucene.search.highlight.SimpleHTMLFormatter;

/**
 * This class is a POJO wrapper for the top documents of a Lucene search.
 * It is a list of {@link SearchResult}s that have encapsulated
 * search result data found in Lucene for a requested range of
 * hits.
 */
public class LocalSearchResults implements Serializable, ISearchResults {
   private static final Logger s_log = Logger.getLogger(LocalSearchResults.class.getName());

   private List<SearchCount> _searchCounts;
   private int _totalCount = 0;
   private List<SearchResult> _results = new ArrayList<SearchResult>();
   private int _endIndex;

   /**
    * Constructs an empty result set.
    */
   public LocalSearchResults() {
      // One zero count per searchable type, sorted by type, so an empty result still lists every
      // type.
      _searchCounts = new ArrayList<SearchCount>();

      for (BusinessObjectDefinition<? extends Persistent> bod : SearchManager.getSearchableBusinessObjects()) {
         _searchCounts.add(new SearchCount(bod, 0));
      }

      Collections.sort(_searchCounts);
   }

   /**
    * Constructs a list of search results based on the given query, analyzer,
    * searcher and top docs collector. Each of the documents will have the contents of
    * the {@link Document} converted into a POJO wrapper encapsulated within an instance
    * of {@link SearchResult}. The hit range 'startIndex' to 'endIndex' will be used
    * from the original query.
    *
    * @param query        The original parsed query.
    * @param analyzer     The analyzer used to generate the content descriptions.
    * @param searchCounts The counts by type for this search.
    * @param searcher     An instance of a <code>Searcher</code>.
    * @param collector    An instance of a <code>TopScoreDocCollector</code>.
    * @param startIndex   The hit number to start on.
    * @param endIndex     The hit number to end at.
    *
    * @throws IOException
    */
   public LocalSearchResults(Query query, Analyzer analyzer, List<SearchCount> searchCounts,
      Searcher searcher, TopScoreDocCollector collector, int startIndex, int endIndex) throws IOException {
      _searchCounts = searchCounts;
      _totalCount = collector.getTotalHits();

      // Hit numbers past the total are dropped, so a page of 10 to 20 on 14 hits stops at 14. No
      // lower bound is applied to startIndex.
      endIndex = Math.min(_totalCount, endIndex);
      // The stored end index is the clamped one, so the loop below never reads past the hits that
      // were counted.
      _endIndex = endIndex;

      QueryScorer scorer = new QueryScorer(query);
      SimpleHTMLFormatter formatter = new SimpleHTMLFormatter();
      Highlighter highlighter = new Highlighter(formatter, scorer);

      // Only the first topDocs() entries exist, so endIndex must not exceed what the collector was
      // sized to hold.
      ScoreDoc[] scoreDocs = collector.topDocs().scoreDocs;
      // Built lazily on the first hit that has a data source, so a page without data sources never
      // queries them.
      Map<String, String> dataSourceNamesByLowerCase = null;

      for (int i = startIndex; i < _endIndex; i++) {
         ScoreDoc scoreDoc = scoreDocs[i];
         Document doc = searcher.doc(scoreDoc.doc);

         String typeName = doc.get("type");
         BusinessObjectDefinition<? extends Persistent> bod = BusinessObjectDefinition.getBySearchType(typeName);

         StringBuffer title = new StringBuffer(prepareTitle(doc, bod, doc.get("title")));

         String dataSourceLc = doc.get("dataSource");

         if (dataSourceLc != null) {
            // The data source table is read at most once per page, however many hits carry a data
            // source.
            if (dataSourceNamesByLowerCase == null) {
               dataSourceNamesByLowerCase = new HashMap<String, String>();

               for (DataSource ds : DataSource.select().execute()) {
                  // The index holds data source names in lower case, so the lower-case name maps
                  // back to the name as stored.
                  dataSourceNamesByLowerCase.put(ds.getName().toLowerCase(), ds.getName());
               }
            }

            // Lookup uses the indexed value unchanged, so it must already be lower case to match.
            String dataSource = dataSourceNamesByLowerCase.get(dataSourceLc);

            // Names that match no known data source are turned into a
            // translated label and cached.
            if (dataSource == null) {
               dataSource = StringUtil.createLabel(new Message(dataSourceLc)).getTranslatedText();
               dataSourceNamesByLowerCase.put(dataSourceLc, dataSource);
            }

            // Only hits with a data source get the suffix, as in "Report (Billing)".
            title.append(" (");
            title.append(dataSource);
            title.append(")");
         }

         String description = prepareContentDescription(analyzer, highlighter, doc, bod);

         String key = doc.get("key");

         _results.add(new SearchResult(bod, key, title.toString(), dataSourceLc, description, scoreDoc.score));
      }
   }

   /**
    * Gives up to three highlighted fragments joined by "...". If offsets are invalid, the raw
    * contents are returned unchanged.
    */
   protected String prepareContentDescription(Analyzer analyzer, Highlighter highlighter, Document doc, BusinessObjectDefinition<? extends Persistent>bod) throws IOException {
      String contents = doc.get("contents");
      String description = contents;

      try {
         TokenStream tokenStream = analyzer.tokenStream("contents", new StringReader(contents));
         description = highlighter.getBestFragments(tokenStream, contents, 3, "...");
      }
      catch (InvalidTokenOffsetsException e) {
         s_log.error(e);
      }

      return description;
   }

   /**
    * Returns the stored title unchanged. Subclasses may override it to change the title before the
    * data source suffix is added.
    */
   protected String prepareTitle(Document doc, BusinessObjectDefinition<? extends Persistent> bod, String title) {
      return title;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public int getTotalCount() {
      return _totalCount;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public List<SearchCount> getSearchCounts() {
      return _searchCounts;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public List<SearchResult> getSearchResults() {
      return _results;
   }
}
