package com.ibm.emptoris.ssm.service.v10_1_0_0.type.result;

import com.jalvolio.or.Persistent;

import java.util.List;

/**
 * Business objects found for a key, before any conversion.
 */
public class PersistentResults {

	private final List<Persistent> _results;

	public PersistentResults(List<Persistent> results) {
		// The list is kept as given, not copied.
		_results = results;
	}

	public List<Persistent> getResults() {
		return _results;
	}

	public int getTotalCount() {
		// Counts only the business objects in the list held.
		return _results.size();
	}
}
