package com.ibm.melnenix.ssm.indexserver.mdm;

import com.ibm.melnenix.ssm.indexserver.EnterpriseSolrSearchServer;
import com.ibm.melnenix.ssm.indexserver.VSMSearchField;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.matching.MatchingAlgorithm;
import com.jalvolio.app.mdm.matching.MatchingCriteria;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.DataSourceObject;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.Persistent;
import com.jalvolio.search.SearchCriteria;
import com.jalvolio.search.SearchException;
import com.jalvolio.search.SearchField;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.util.ClientUtils;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;

/**
 * Finds the suppliers closest to a given one. The matching algorithm of the supplier's data source
 * (its supplier data source object) picks and rescores the candidates, which it takes from the
 * Solr supplier index through search(SearchCriteria, ...): the terms of the company name are
 * matched fuzzily (within the edit distance of the fuzzy match property) on the title fields, at
 * least the minimum matching terms must match, and the address raises the score.
 */
public class ClosestSupplierMatchSearchHelper {
	private static final Logger s_log = Logger.getLogger(ClosestSupplierMatchSearchHelper.class.getName());

	/** the algorithm of data sources that name none */
	public static final String DEFAULT_MATCHING_ALGORITHM_CLASS_NAME = "com.jalvolio.app.mdm.supplier.DefaultSupplierMatchingAlgorithm";

	/** the data source of the master suppliers */
	private static final String MASTER_DATA_SOURCE = "Master";

	private static ClosestSupplierMatchSearchHelper s_instance;

	public static synchronized ClosestSupplierMatchSearchHelper getInstance() {
		if (s_instance == null) {
			s_instance = new ClosestSupplierMatchSearchHelper();
		}
		return s_instance;
	}

	protected ClosestSupplierMatchSearchHelper() {
	}

	/**
	 * The suppliers matching the criteria (their source is a Supplier), best first, found by the
	 * matching algorithm of the source's data source.
	 */
	public List<Supplier> search(MatchingCriteria matchingCriteria) {
		// The source must be a Supplier, and every match is cast to Supplier as well. Any other
		// type throws ClassCastException.
		Supplier source = (Supplier) matchingCriteria.getSource();
		List<Supplier> suppliers = new ArrayList<Supplier>();
		for (Persistent match : getMatchingAlgorithm(source).findMatches(matchingCriteria)) {
			suppliers.add((Supplier) match);
		}
		return suppliers;
	}

	/**
	 * The master suppliers closest to the given supplier (other than itself), as many as the fuzzy
	 * match result sample size and scoring at least the supplier score threshold.
	 */
	public List<Supplier> searchMaster(Supplier supplier) {
		MatchingCriteria matchingCriteria = new MatchingCriteria();
		matchingCriteria.setSource(supplier);
		matchingCriteria.addDataSource(MASTER_DATA_SOURCE);
		matchingCriteria.setMaxResults(GatewayProperties.getSupplierFuzzyMatchResultSampleSize());
		matchingCriteria.setMatchingScoreThreshold(GatewayProperties.getSupplierScoreThreshold());
		List<Supplier> suppliers = search(matchingCriteria);
		// Only the first entry equal to the supplier is removed.
		suppliers.remove(supplier);
		return suppliers;
	}

	/**
	 * The algorithm named by the supplier data source object of the supplier's data source, or the
	 * default one.
	 */
	private MatchingAlgorithm getMatchingAlgorithm(Supplier supplier) {
		String className = null;
		DataSource dataSource = supplier.getDataSource();
		if (dataSource != null) {
			for (DataSourceObject object : dataSource.getValidObjects()) {
				// The first valid object for the Supplier class decides the algorithm. An empty
				// class name falls back to the default.
				if (Supplier.DEFINITION.getClassName().equals(object.getBusinessObjectClassName())) {
					className = object.getMatchingAlgorithmClassName();
					break;
				}
			}
		}
		if (StringUtil.isEmptyString(className)) {
			className = DEFAULT_MATCHING_ALGORITHM_CLASS_NAME;
		}
		try {
			// A new algorithm instance is made on every call.
			return (MatchingAlgorithm) ClassUtil.newInstance(className);
		} catch (RMException e) {
			throw new RMRuntimeException(e);
		}
	}

	/**
	 * Searches the Solr supplier index. The query string (a company name) is split into terms,
	 * each matched on the title fields, fuzzily on the fuzzy ones; the additional query strings
	 * (an address) only raise the score of their fields. The hits are limited to the given data
	 * sources (all, the criteria's where value, when none are given), leave out the source
	 * supplier and are as many as the criteria show.
	 *
	 * @param sourceId the key of the supplier matched against, or empty
	 */
	public ClosestMatchSearchResult search(SearchCriteria criteria, List<String> dataSources, String sourceId) throws SolrServerException, SearchException {
		ClosestMatchSearchResult result = new ClosestMatchSearchResult();
		List<String> terms = getTerms(criteria.getQueryString());
		// A query without terms returns an empty result and sends no request.
		if (terms.isEmpty()) {
			return result;
		}
		int editDistance = GatewayProperties.getSupplierFuzzyMatchEditDistance();
		StringBuilder q = new StringBuilder();
		for (String term : terms) {
			if (q.length() > 0) {
				q.append(" ");
			}
			q.append(ClientUtils.escapeQueryChars(term));
			// For example, with edit distance 2 "acme corp" becomes "acme~2 corp~2". The terms
			// stay exact when the criteria are not fuzzy or the distance is 0 or less.
			if (criteria.isFuzzy() && editDistance > 0) {
				q.append("~").append(editDistance);
			}
		}

		SolrQuery query = new SolrQuery(q.toString());
		query.set("defType", "edismax");
		// A title hit weighs 10, title2 weighs 5, and the other fields weigh 1.
		query.set("qf", VSMSearchField.TITLE.getName() + "^10 " + VSMSearchField.TITLE2.getName() + "^5 " + VSMSearchField.TITLE3.getName() + " "
				+ VSMSearchField.TITLE_FUZZY.getName() + " " + VSMSearchField.TITLE2_FUZZY.getName());
		int minimumMatchingTerms = GatewayProperties.getSupplierMinimumMatchingTerms();
		// A setting of 60 gives "60%" of the terms. A setting of 0 or less requires only one term.
		query.set("mm", minimumMatchingTerms <= 0 ? "1" : minimumMatchingTerms + "%");

		List<String> additionalQueries = criteria.getAdditionalQueryStrings();
		List<SearchField> additionalFields = criteria.getAdditionalFields();
		if (additionalQueries != null && additionalFields != null) {
			// Query strings and fields are paired by position; entries beyond the shorter list are
			// ignored.
			for (int i = 0; i < additionalQueries.size() && i < additionalFields.size(); i++) {
				List<String> additionalTerms = getTerms(additionalQueries.get(i));
				if (!additionalTerms.isEmpty()) {
					StringBuilder bq = new StringBuilder(additionalFields.get(i).getName()).append(":(");
					for (int j = 0; j < additionalTerms.size(); j++) {
						if (j > 0) {
							bq.append(" ");
						}
						bq.append(ClientUtils.escapeQueryChars(additionalTerms.get(j)));
					}
					// A bq only raises scores and never removes hits. For example, "12 Main St."
					// gives the field name followed by ":(12 main st)".
					query.add("bq", bq.append(")").toString());
				}
			}
		}

		// Only supplier documents are searched.
		query.addFilterQuery(VSMSearchField.TYPE.getName() + ":" + ClientUtils.escapeQueryChars(Supplier.DEFINITION.getSearchType()));
		List<String> sources = dataSources;
		// The where value is used only when no data sources are passed and the criteria have a
		// where. It is read as a comma-separated list.
		if ((sources == null || sources.isEmpty()) && criteria.getWhere() != null && !StringUtil.isEmptyString(criteria.getWhereValue())) {
			sources = Arrays.asList(criteria.getWhereValue().split(","));
		}
		if (sources != null && !sources.isEmpty()) {
			StringBuilder fq = new StringBuilder(VSMSearchField.DATA_SOURCE.getName()).append(":(");
			for (int i = 0; i < sources.size(); i++) {
				if (i > 0) {
					fq.append(" OR ");
				}
				// Each value is trimmed, quoted, and its quotes are escaped. For example, "Master"
				// and " ERP" become ("Master" OR "ERP").
				fq.append("\"").append(sources.get(i).trim().replace("\"", "\\\"")).append("\"");
			}
			query.addFilterQuery(fq.append(")").toString());
		}
		if (!StringUtil.isEmptyString(sourceId)) {
			// The source supplier's own document is left out of the hits.
			query.addFilterQuery("-" + VSMSearchField.KEY.getName() + ":" + ClientUtils.escapeQueryChars(sourceId));
		}
		// Only the key and the score are fetched.
		query.setFields(VSMSearchField.KEY.getName(), "score");
		query.setStart(Integer.valueOf(criteria.getStartWith()));
		query.setRows(Integer.valueOf(criteria.getNoOfResultsShow()));

		s_log.debug("closest match query: " + query);
		QueryResponse response = EnterpriseSolrSearchServer.getInstance().getSolrServer().query(query);
		SolrDocumentList documents = response.getResults();
		// When the server reports no max score, it stays at 0.
		if (documents.getMaxScore() != null) {
			result.setMaxScore(documents.getMaxScore().floatValue());
		}
		for (SolrDocument document : documents) {
			Object score = document.getFieldValue("score");
			// The key is stored as text; a missing or non-numeric score counts as 0.
			result.addResult(String.valueOf(document.getFieldValue(VSMSearchField.KEY.getName())),
					score instanceof Number ? ((Number) score).floatValue() : 0F);
		}
		return result;
	}

	/**
	 * The words of a text, punctuation (but &amp;, - and @) removed, in lower case.
	 */
	private static List<String> getTerms(String text) {
		List<String> terms = new ArrayList<String>();
		if (text == null) {
			return terms;
		}
		// Punctuation other than &, - and @ becomes a space. For example, "AT&T, Inc." gives
		// "at&t" and "inc". The empty piece left by leading spaces is dropped.
		for (String term : text.replaceAll("[\\p{Punct}&&[^&\\-@]]", " ").toLowerCase().split("\\s+")) {
			if (term.length() > 0) {
				terms.add(term);
			}
		}
		return terms;
	}
}
