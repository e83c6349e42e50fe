package com.jalvolio.app.mdm.matching;

import com.jalvolio.or.Persistent;

import java.util.List;

/**
 * An algorithm finding the objects that match a given object, best match first. Implementations
 * are registered in the IMPLEMENTATION table under this interface name, so one can be chosen in
 * the data source rules.
 */
public interface MatchingAlgorithm {

	/**
	 * The objects matching the source of the criteria, limited to its data sources, score threshold
	 * and maximum number of results.
	 */
	List<? extends Persistent> findMatches(MatchingCriteria matchingCriteria);
}
