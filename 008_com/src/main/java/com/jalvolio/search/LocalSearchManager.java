/*
 * Runs Lucene 3.6 searches over per-entity indexes and restricts hits with row level security
 * filters. search collects a searcher for each requested searchable type, builds a filter for each
 * type from its search_security row, and turns the user's text into a query. It counts hits per
 * type, then runs the paged search on either the show type's searcher or a multi-searcher over all
 * of them. Readers and searchers are cached by index directory path and reopened once stale, and
 * filters are cached per RLSProfile. A type whose index cannot be opened or does not exist is
 * marked disabled in the search_index table and skipped. Methods that touch the caches synchronize
 * on the instance, and close releases them.
 */
package com.jalvolio.search;

import com.jalvolio.i18n.MessageSearch;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.CachingWrapperFilter;
import org.apache.lucene.search.Filter;
import org.apache.lucene.search.FuzzyQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.PhraseQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Searchable;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.TopScoreDocCollector;
import org.apache.lucene.search.WildcardQuery;
import org.apache.lucene.store.Directory;
import org.apache.lucene.util.Version;

public class LocalSearchManager implements ISearchManager {

    private static final Logger s_log = Logger.getLogger(LocalSearchManager.class.getName());

    /**
     * Keyed by the absolute index directory path, so definitions that share a directory share one
     * reader and one searcher.
     */
    private Map<String, IndexReader> _readersByPath = new HashMap<String, IndexReader>();
    private Map<String, IndexSearcher> _searchersByPath = new HashMap<String, IndexSearcher>();
    /**
     * Reuse depends on RLSProfile's equals and hashCode, since it is the HashMap key; entries live
     * until reset, resetFilters or close.
     */
    private Map<RLSProfile, Filter> _filtersByRLSProfile = new HashMap<RLSProfile, Filter>();
    
    /**
     * White Space Separator.
     */
    protected static String spaceSep = " ";
    /**
     * Comma Separator.
     */
    protected static String commaSep = ",";
    /**
     * LUCENE_36.
     */
    protected static Version version = Version.LUCENE_36;
    
    @SuppressWarnings("unchecked")
    public ISearchResults search(SearchCriteria theSearchCriteria) throws SearchException {
        String queryString = theSearchCriteria.getQueryString();
        // A null query string is searched as an empty string.
        if (queryString == null) {
            queryString = "";
        }
        
        // The literal query "reset" drops every cached filter. Stale readers are reopened by
        // getSearcher. The search then goes on with "reset" as its text.
        if (queryString.equalsIgnoreCase("reset")) {
            synchronized (this) {
                _filtersByRLSProfile.clear();
            }
        }

        //Get the needed Searchers
        Map<BusinessObjectDefinition<? extends Persistent>, IndexSearcher> searchersByType = new HashMap<BusinessObjectDefinition<? extends Persistent>, IndexSearcher>(); 
        List<BusinessObjectDefinition<? extends Persistent>> types = theSearchCriteria.getTypes();
        BusinessObjectDefinition<? extends Persistent> showType = theSearchCriteria.getShowType();
        // Fills searchersByType with each usable type and returns the show type's searcher, or
        // null when the show type is absent or unusable.
        Searcher searcherToUse = setSearchers(types, showType, searchersByType ); 
        // Empty when no requested type had an openable, existing index, for example when every
        // type got disabled above.
        if (searchersByType.isEmpty()) {
            return new LocalSearchResults(); // no indexes to search against .. return empty, results
        }
        
        Map<BusinessObjectDefinition<? extends Persistent>, Filter> filters = getFilters(types);
        //If searcherToUse is null, then ShowType is not in Searches Type - Create a multi-searcher for this case
        if (searcherToUse == null) {
        	// The multi-searcher applies each type's own filter to its own index.
        	searcherToUse = createMultiSearcher(searchersByType, filters);
        }
        StandardAnalyzer analyzer = new StandardAnalyzer(version);
        SearchField field = theSearchCriteria.getField();
        QueryParser parser = new QueryParser(version, field.getName(), analyzer);        
        Query query = null;
        try {
        	s_log.debug("queryString: "+queryString);
        	// SHOULD makes the generated clauses optional, so a document matching any term counts.
        	query = prepareQuery(field.getName(), parser, queryString, BooleanClause.Occur.SHOULD);
        } catch (ParseException e) {
            throw new SearchException(e);
        }
        s_log.debug("SM Query: "+query.toString());
        List<SearchCount> searchCounts = new ArrayList<SearchCount>();
        for (BusinessObjectDefinition<? extends Persistent> type : types) {
            if (type.isSearchable()) {
                IndexSearcher searcher = searchersByType.get(type); 
                if (searcher != null) {
                    Filter filter = filters.get(type);
                    // Only the total hit count is needed here, so the collector keeps just one top
                    // document.
                    TopScoreDocCollector collector = TopScoreDocCollector.create(1, false);
                    try {
                        searcher.search(query, filter, collector);
                        searchCounts.add(new SearchCount(type, collector.getTotalHits()));
                    }
                    catch (IOException e) {
                        throw new SearchException(e);
                    }
                }
            }
        }

        // Orders the per-type counts by SearchCount's own natural ordering.
        Collections.sort(searchCounts);
        
        // now kick off the search that corresponds to our show type
        
        int noOfResultsToShow = theSearchCriteria.getNoOfResultsShow();
        int startWith = theSearchCriteria.getStartWith();
        // Collects enough top hits to cover the requested page; startWith 20 with 10 to show
        // collects 30 and the results expose hits 20 to 30.
        TopScoreDocCollector collector = TopScoreDocCollector.create(startWith + noOfResultsToShow, false);
        Filter filter = null;
        // With no show type the filter stays null, and the multi-searcher carries the per-type
        // filters itself.
        if (showType != null) 
            filter = filters.get(showType);
        try {
            searcherToUse.search(query, filter, collector);
            return new LocalSearchResults(query, analyzer, searchCounts, searcherToUse, collector, startWith, startWith + noOfResultsToShow);
        }
        catch (IOException e) {
            throw new SearchException(e);
        }
    }
    
    
    /**
     * Each failure path logs, marks the type disabled and continues, so one broken index does not
     * stop the search over the others.
     */
    protected Searcher setSearchers(List<BusinessObjectDefinition<? extends Persistent>> types, BusinessObjectDefinition<? extends Persistent> showType, Map<BusinessObjectDefinition<? extends Persistent>, IndexSearcher> searchersByType) throws SearchException {
        IndexSearcher searcher = null;
        for (BusinessObjectDefinition<? extends Persistent> type : types) {
            if (type.isSearchable()) {
                IndexSearcher typeSearcher = null;
                try {
                    typeSearcher = getSearcher(type);
                }
                catch (SearchException e) {
                    s_log.error(e);
                    disableSearchIndex(type);
                    continue;
                }
                try {
                    // Existence is checked after getSearcher succeeded, so a type is kept only
                    // when both checks pass.
                    if (!IndexReader.indexExists(type.getSearchDirectory())) {
                        s_log.error(MessageSearch.INDEX_DOES_NOT_EXIST.args(type.getName()).getUnTranslatedText());
                        disableSearchIndex(type);
                        continue;
                    }
                }
                catch (IOException e) {
                    s_log.error(e);
                    disableSearchIndex(type);
                    continue;
                }
                searchersByType.put(type, typeSearcher);
                // Identity comparison, so the show type must be the same definition instance as
                // the one in the types list.
                if (showType == type) {
                    searcher = typeSearcher;
                }
            }
        } 
        return searcher;
    	
    }
    
    

    /**
     * Closes resources.
     */
    public synchronized void close() { 
        // Searchers are closed before the cached readers they wrap, and each close failure is only
        // logged so the remaining resources still get closed.
        for (IndexSearcher searcher : _searchersByPath.values()) {
            try {
                searcher.close();
            }
            catch (IOException e) {
                s_log.error(e);
            }
        }
        _searchersByPath.clear();
        for (IndexReader reader : _readersByPath.values()) {
            try {
                reader.close();
            }
            catch (IOException e) {
                s_log.error(e);
            }
        }
        _readersByPath.clear();
        // Clearing the filters too makes the next search rebuild them against fresh readers.
        _filtersByRLSProfile.clear();
    }

    public synchronized void resetFilters(BusinessObjectDefinition<? extends Persistent> type) {
        // Matching profiles are collected first and removed afterwards, because removing from the
        // key set while iterating it would throw ConcurrentModificationException.
        List<RLSProfile> profilesToRemove = new ArrayList<RLSProfile>();
        for (RLSProfile rlsProfile : _filtersByRLSProfile.keySet()) {
            // Identity comparison against the definition instance that the profile holds.
            if (rlsProfile.getType() == type) {
                profilesToRemove.add(rlsProfile);
            }
        } 
        for (RLSProfile rlsProfile : profilesToRemove) {
            _filtersByRLSProfile.remove(rlsProfile);
        }
    }
    
    private static void disableSearchIndex(BusinessObjectDefinition<? extends Persistent> bod) {
        String type = bod.getSearchType();
        // A definition without a search type has no search_index row to mark, so nothing is
        // written.
        if (type == null) {
            return;
        }
        // Without an application account id nothing is written or committed.
        String aaId = Application.getInstance().getApplicationAccountId();
        if (aaId != null) {
            ResultSet rs = JDBCUtil.executeQuery("select search_index_id from search_index where aa_id = '" + aaId + "' and entity_type = '" + type + "'");
            // An existing row is set to disabled unless its status is 'indexing', so a row being
            // built keeps its status.
            if (rs.getRowCount() > 0) {
                long searchIndexId = rs.getRow(0).getLong(0);
                JDBCUtil.executeUpdate("update search_index set status = 'disabled' where search_index_id = " + searchIndexId + " and status != 'indexing'");
            } else {
                // When no row exists yet, a new one is inserted as disabled at 0 percent with a
                // fresh id from the sequence.
                long searchIndexId = SequenceManager.getInstance().getNextSequence("SEARCH_INDEX_SEQ"); 
                JDBCUtil.executeUpdate("insert into search_index (search_index_id, aa_id, entity_type, pct_complete, status, job_id) values (" + searchIndexId + ", '" + aaId + "', '" + type + "', 0, 'disabled', null)");
            }
            try {
                // A commit failure is only logged, so the caller still skips the type.
                PersistenceService.getInstance().getConnection().commit();
            }
            catch (SQLException e) {
                s_log.error(e);
            }
        }
    }

/**
 * Gets the Filters.
 * @param types the Business Object Definitions
 * @return the filters
 * @throws SearchException if a search exception occurs
 */
protected synchronized  Map<BusinessObjectDefinition<? extends Persistent>, Filter> getFilters(List<BusinessObjectDefinition<? extends Persistent>> types) throws SearchException {
  Map<BusinessObjectDefinition<? extends Persistent>, Filter> filtersByBusinessObject = new HashMap<BusinessObjectDefinition<? extends Persistent>, Filter>();

    // Types without a search_security row get no profile and therefore no filter.
    Map<BusinessObjectDefinition<? extends Persistent>, RLSProfile> rlsProfilesByBusinessObject = getRLSProfiles(types);
    for (BusinessObjectDefinition<? extends Persistent> type : types) {
        if (type.isSearchable()) {
            Filter typeFilter = null;
            RLSProfile rlsProfile = rlsProfilesByBusinessObject.get(type);
            if (rlsProfile != null) {
                // Only a profile with SQL gets a filter; a profile without SQL leaves the type
                // unfiltered, since a null filter means no filtering in Lucene's search.
                if (rlsProfile.getSQL() != null) {
                    typeFilter = _filtersByRLSProfile.get(rlsProfile);
                    if (typeFilter == null) {
                        Filter filter = new RLSFilter(rlsProfile);
                        // CachingWrapperFilter remembers the matching document set per reader, so
                        // reusing the cached instance spares recomputing the rule on later
                        // searches against the same reader.
                        typeFilter = new CachingWrapperFilter(filter);
                        _filtersByRLSProfile.put(rlsProfile, typeFilter);
                    }
                }
            }
            // Every searchable type gets an entry, even a null one, so filters.get returns null
            // for unrestricted types.
            filtersByBusinessObject.put(type, typeFilter);
        }
    }
    return filtersByBusinessObject;
}

/**
* Gets the Row Level Security Profiles.
* @param types the Business Object Definitions
* @return a map of the row level security profiles keyed off their defined types
* @throws SearchException if a search exception occurs
*/

protected Map<BusinessObjectDefinition<? extends Persistent>, RLSProfile> getRLSProfiles(List<BusinessObjectDefinition<? extends Persistent>> types) throws SearchException
{
  Map<BusinessObjectDefinition<? extends Persistent>, RLSProfile> rlsProfiles = new HashMap<BusinessObjectDefinition<? extends Persistent>, RLSProfile>();
  String aaId = Application.getInstance().getApplicationAccountId();
  String auId = Application.getInstance().getUserId();
  // Without an account id the map stays empty, which leaves every type unfiltered.
  if (aaId != null) {

    StringBuffer sql = new StringBuffer();
    sql.append("select entity_type, rls from search_security where aa_id = '");
    sql.append(aaId);
    sql.append("' and au_id = '");
    sql.append(auId);
    // The IN list holds the search type of each searchable type, comma separated; two types give
    // IN ('a', 'b').
    sql.append("' and entity_type IN (");
    int count = 0;
    for (BusinessObjectDefinition<? extends Persistent> type : types)
    {
      if (type.isSearchable())
      {
        if (count > 0)
        {
          sql.append(", ");
        }
        sql.append("'");
        sql.append(type.getSearchType());
        sql.append("'");
        count++;
      }
    }
    sql.append(")");
    ResultSet rs = JDBCUtil.executeQuery(sql.toString());
    int numRows = rs.getRowCount();
    for (int i = 0; i < numRows; i++) {
      String entityType = rs.getRow(i).getString(0);
      String rls = rs.getRow(i).getString(1);
      // An empty rule string is stored as null, so it counts the same as no rule.
      if (rls != null && rls.length() == 0) {
        rls = null;
      }
      // Rows whose entity type maps to no known definition are ignored.
      BusinessObjectDefinition<? extends Persistent> bod = BusinessObjectDefinition.getBySearchType(entityType);
      if (bod != null) {
        rlsProfiles.put(bod, new RLSProfile(bod, rls));
      }
    }
  }
  return rlsProfiles;
}

/**
* Gets a Searcher.
* @param bod a Business Object Definition
* @return an Index Searcher
* @throws SearchException if a search exception occurs
*/

protected synchronized IndexSearcher getSearcher(BusinessObjectDefinition<? extends Persistent> bod) throws SearchException
{
  // Cache key is the absolute directory path, shared with getReader.
  String path = bod.getSearchDirectoryFile().getAbsolutePath();
  IndexSearcher searcher = _searchersByPath.get(path);
  try {
    // isCurrent turns false once the index changed after the reader opened, for example after a
    // rebuild job.
    if ((searcher != null) && (!searcher.getIndexReader().isCurrent())) {
      // Both the reader and the searcher are closed and both cache entries dropped, so the block
      // below opens a fresh reader and searcher.
      searcher.getIndexReader().close();
      searcher.close();
      _readersByPath.remove(path);
      _searchersByPath.remove(path);
      searcher = null;
    }
  }
  catch (IOException e) {
    throw new SearchException(e);
  }
  if (searcher == null) {
    IndexReader reader = getReader(bod);
    searcher = new IndexSearcher(reader);
    _searchersByPath.put(path, searcher);
  }
  return searcher;
}

/**
* Gets a Reader.
* @param bod a Business Object Definition
* @return an Index Reader
* @throws SearchException if a search exception occurs
*/

private synchronized IndexReader getReader(BusinessObjectDefinition<? extends Persistent> bod) throws SearchException
{
  String path = bod.getSearchDirectoryFile().getAbsolutePath();
  IndexReader reader = _readersByPath.get(path);
  if (reader == null) {
    Directory dir = bod.getSearchDirectory();
    try {
      // Opened read-only; the reader is cached until it goes stale or close runs.
      reader = IndexReader.open(dir, true);
    }
    catch (CorruptIndexException e) {
        throw new SearchException(e);
    }
    catch (IOException e) {
        throw new SearchException(e);
    }
    _readersByPath.put(path, reader);
  }
  return reader;
}


protected MultiFilteredSearcher createMultiSearcher(Map<BusinessObjectDefinition<? extends Persistent>, IndexSearcher> searchersByType, Map<BusinessObjectDefinition<? extends Persistent>, Filter> filters) throws SearchException {
    List<Searchable> searchables = new ArrayList<Searchable>();
    Map<Searchable, Filter> filtersBySearchable = new HashMap<Searchable, Filter>();
    // Pairs each searcher with its type's filter, which may be null. The order of searchables
    // follows HashMap iteration, so it is not fixed.
    for (BusinessObjectDefinition<? extends Persistent> bod : searchersByType.keySet()) {
        IndexSearcher searcher = searchersByType.get(bod);
        searchables.add(searcher);
        Filter filter = filters.get(bod);
        filtersBySearchable.put(searcher, filter);
    }
    try {
        return new MultiFilteredSearcher(searchables, filtersBySearchable);
    }
    catch (IOException e) {
        throw new SearchException(e);
    }
}
    
    /**
     * Tests whether or not the index exists for a given business object definition.
     *
     * @param bod the business object definition
     * @return true if the index exists
     * @throws SearchException if a search exception occurs
     */
    public boolean isIndexBuilt(BusinessObjectDefinition<? extends Persistent> bod) throws SearchException {
        try {
            // Any error while probing the directory is reported as not built.
            return IndexReader.indexExists(bod.getSearchDirectory());
        }
        catch (Throwable t) {
            return false;
        }
    }
    
	/**
	 * This will OR or AND together the terms in the query.
	 * @param field the field to search
	 * @param baseQuery the query
	 * @param op boolean operation
	 * @param fuzzy true to use fuzzy queries instead of term queries
	 * @return boolean query
	 */
	@SuppressWarnings("unchecked")
	protected Query prepareBooleanFuzzyQuery(String field, Query baseQuery, BooleanClause.Occur op, boolean fuzzy) {
		BooleanQuery query = new BooleanQuery();
		Set<Term> terms = new HashSet<Term>();
		// Terms found in the base query are re-homed onto the given field by text, and the Set
		// drops duplicate terms.
		baseQuery.extractTerms(terms);
		Iterator it = terms.iterator();
		while (it.hasNext()) {
			Term term = (Term)it.next();
			Query tq;
			// With fuzzy set, each term matches similarly spelled words; otherwise it matches only
			// the exact term.
			if (fuzzy) 
				tq = new FuzzyQuery(new Term(field, term.text()));
			else 
				tq = new TermQuery(new Term(field, term.text()));
			query.add(tq, op);
		}
		return query;
	}
	
	/**
	 * Prepares a query.
	 * @param field the field to search
	 * @param parser to use
	 * @param queryString the actual query string to use
	 * @param op boolean operator
	 * @return the query object
	 * @throws ParseException to be handled
	 */
	protected Query prepareQuery(String field, QueryParser parser, String queryString, BooleanClause.Occur op) throws ParseException {
		// A null string yields a null query; search never passes null because it substitutes an
		// empty string first.
		if (queryString == null) return null;
		String origQueryString = queryString;
		Query query = null;
		// note order is important here
		boolean phrase = queryString.indexOf("\"") != -1;
		boolean wildcard = queryString.indexOf("*") != -1 || queryString.indexOf("?") != -1;
		// Escaping makes every query syntax character literal, so user text cannot produce parser
		// syntax except what the branches below restore.
		queryString = QueryParser.escape(origQueryString);
		if (phrase) {
			// Drops the escaped quotes, so the input "big cat" in quotes becomes big cat.
			queryString = queryString.replace("\\\"", "");
			PhraseQuery pq = new PhraseQuery();
			pq.add(new Term(field, queryString));
			// The phrase query's text form, such as field:"big cat", is parsed again so the
			// analyzer tokenizes it into a real phrase.
			query = parser.parse(pq.toString());
		}
		else if (wildcard) {
			// Only * and ? are unescaped so they act as wildcards while other special characters
			// stay literal.
			queryString = queryString.replace("\\*", "*");
			queryString = queryString.replace("\\?", "?");
			// Changes the passed parser, so a pattern such as *son is accepted.
			parser.setAllowLeadingWildcard(true);
			query = parser.parse(queryString);
		} else {
			// For plain text, each parsed term is searched both as a substring and as a close
			// spelling.
			Query parsedQuery = parser.parse(queryString);
			BooleanQuery bq = new BooleanQuery();
			
			// wildcard matches are boosted 10x, fuzzy matches weighted at 0.01
			Query wildcardQuery = prepareBooleanWildcardQuery(field, parsedQuery, op);
			wildcardQuery.setBoost(10);
			bq.add(wildcardQuery, op);
			Query fuzzyQuery = prepareBooleanFuzzyQuery(field, parsedQuery, op);
			fuzzyQuery.setBoost(.01F);
			bq.add(fuzzyQuery, op);
			
			query = bq;
			
		
		}
		return query;
	}
	
	/**
	 * Prepares a boolean query of *term* wildcard queries.
	 * @param field the field to search
	 * @param pq the query containing all the terms
	 * @param op boolean operator
	 * @return the boolean query built from each of the query terms
	 */
	private BooleanQuery prepareBooleanWildcardQuery(String field, Query pq, BooleanClause.Occur op) {
		BooleanQuery query = new BooleanQuery();
		Set<Term> terms = new HashSet<Term>();
		pq.extractTerms(terms);
		Iterator it = terms.iterator();
		while (it.hasNext()) {
			Term term = (Term)it.next();
			// Wrapping the text in stars matches it anywhere inside an indexed term; cat also
			// matches concatenate.
			WildcardQuery wq = new WildcardQuery(new Term(field, "*" + term.text() + "*"));
			query.add(wq, op);
		}
		return query;
	}
	
	/**
	 * This will OR or AND together fuzzy queries for the terms in the query.
	 * @param field the field to search
	 * @param query the query
	 * @param op boolean operation
	 * @return boolean query
	 */
	private BooleanQuery prepareBooleanFuzzyQuery(String field, Query query, BooleanClause.Occur op) {
		BooleanQuery query2 = new BooleanQuery();
		Set<Term> terms = new HashSet<Term>();
		query.extractTerms(terms);
		Iterator it = terms.iterator();
		while (it.hasNext()) {
			Term term = (Term)it.next();
			// Unlike the protected variant, this one always builds fuzzy queries.
			FuzzyQuery tq = new FuzzyQuery(new Term(field, term.text()));
			query2.add(tq, op);
		}
		return query2;
	}


}
