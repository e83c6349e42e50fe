package com.ibm.emptoris.ssm.service.v10_0_2_2.type.result;

import java.util.List;

/**
 * Web service objects found for a criteria; the typed result classes of the version's result
 * package are built from it.
 */
public class AnyResults {

	private final List<Object> _results;

	public AnyResults(List<Object> results) {
		// The list is kept, not copied; changes the caller makes to it show here.
		_results = results;
	}

	public List<Object> getResults() {
		return _results;
	}

	/**
	 * Counts only the objects held in this list.
	 */
	public int getTotalCount() {
		return _results.size();
	}
}
