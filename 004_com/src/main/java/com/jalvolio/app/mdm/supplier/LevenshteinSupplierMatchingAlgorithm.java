package com.jalvolio.app.mdm.supplier;

import com.jalvolio.app.mdm.matching.ScoringAlgorithm;

/**
 * Supplier matching that rescores the search candidates with the Levenshtein (edit) distance of
 * the company names.
 */
public class LevenshteinSupplierMatchingAlgorithm extends AbstractSupplierMatchingAlgorithm {

	private static final ScoringAlgorithm LEVENSHTEIN = new ScoringAlgorithm() {
		/**
		 * The edit distance (insertions, deletions, substitutions) normalised by the longer length:
		 * 100 * (1 - distance / max(|s1|, |s2|)). For example "acme" and "acne" are 1 edit apart,
		 * giving 75.
		 */
		public int score(String s1, String s2) {
			if (s1 == null || s2 == null) {
				return 0;
			}
			int len1 = s1.length();
			int len2 = s2.length();
			int longer = Math.max(len1, len2);
			// Two empty names are identical; returning here also avoids dividing by zero.
			if (longer == 0) {
				return 100;
			}
			// Two rows of the distance table are enough.
			int[] previous = new int[len2 + 1];
			int[] current = new int[len2 + 1];
			for (int j = 0; j <= len2; j++) {
				// Turning an empty prefix into the first j characters of s2 takes j insertions.
				previous[j] = j;
			}
			for (int i = 1; i <= len1; i++) {
				current[0] = i;
				for (int j = 1; j <= len2; j++) {
					int cost = s1.charAt(i - 1) == s2.charAt(j - 1) ? 0 : 1;
					// Left is an insertion, up a deletion, diagonal a substitution or a match.
					current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
				}
				// After the swap, previous holds the row just filled, which is why the distance is
				// read from previous.
				int[] swap = previous;
				previous = current;
				current = swap;
			}
			int distance = previous[len2];
			// The distance never exceeds the longer length, so the score stays within 0..100.
			return (int) Math.round(100.0 * (1.0 - (double) distance / longer));
		}
	};

	@Override
	public ScoringAlgorithm getScoringAlgorithm() {
		return LEVENSHTEIN;
	}
}
