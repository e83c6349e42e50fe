package com.jalvolio.app.mdm.matching;

import com.jalvolio.or.Persistent;

import java.util.ArrayList;
import java.util.List;

/**
 * Representation of a matching request
 */
public class MatchingCriteria {
	/**
	 * Threshold and max results stay null until set, so readers must handle an absent value.
	 */
	private Persistent _source;
	private List<String> _dataSources;
	private Integer _matchingScoreThreshold;
	private Integer _maxResults;

	/**
	 * Get source object
	 */
	public Persistent getSource() {
		return _source;
	}

	/**
	 * Set source object
	 */
	public void setSource(Persistent source) {
		_source = source;
	}

	/**
	 * Get matching score threshold
	 */
	public Integer getMatchingScoreThreshold() {
		return _matchingScoreThreshold;
	}

	/**
	 * Set matching score threshold
	 */
	public void setMatchingScoreThreshold(Integer matchingScoreThreshold) {
		_matchingScoreThreshold = matchingScoreThreshold;
	}

	/**
	 * Get maximum results
	 */
	public Integer getMaxResults() {
		return _maxResults;
	}

	/**
	 * Set maximum results
	 */
	public void setMaxResults(Integer maxResults) {
		_maxResults = maxResults;
	}

	/**
	 * Get the data sources to match against. If empty match against all.
	 */
	public List<String> getDataSources() {
		// Created lazily so callers always get a live list; an empty list means match against all
		// data sources.
		if (_dataSources == null) {
			_dataSources = new ArrayList<String>();
		}

		return _dataSources;
	}

	/**
	 * Add a data source to match against.
	 */
	public void addDataSource(String dataSourceName) {
		// Goes through the getter so the first add creates the list instead of failing on null.
		getDataSources().add(dataSourceName);
	}
}
