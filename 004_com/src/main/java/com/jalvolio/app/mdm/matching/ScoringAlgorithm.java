package com.jalvolio.app.mdm.matching;

/**
 * A string similarity measure used to score how well two names match.
 */
public interface ScoringAlgorithm {

	/**
	 * The similarity of the two strings, from 0 (nothing in common) to 100 (identical).
	 */
	int score(String s1, String s2);
}
