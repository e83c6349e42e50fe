package com.jalvolio.app.mdm.supplier;

import com.jalvolio.app.mdm.matching.ScoringAlgorithm;

/**
 * Supplier matching that rescores the search candidates with the Jaro similarity of the company
 * names.
 */
public class JaroSupplierMatchingAlgorithm extends AbstractSupplierMatchingAlgorithm {

	private static final ScoringAlgorithm JARO = new ScoringAlgorithm() {
		/**
		 * Jaro similarity: characters match when equal and no farther apart than half the longer
		 * length minus one; with m matches and t half-transpositions the similarity is
		 * (m/|s1| + m/|s2| + (m - t/2)/m) / 3, scaled to 0..100.
		 */
		public int score(String s1, String s2) {
			if (s1 == null || s2 == null) {
				return 0;
			}
			int len1 = s1.length();
			int len2 = s2.length();
			if (len1 == 0 && len2 == 0) {
				return 100;
			}
			if (len1 == 0 || len2 == 0) {
				return 0;
			}
			// For lengths 4 and 6 the window is 6 / 2 - 1 = 2; the max with 0 keeps it from going
			// negative when the longer name has one character.
			int window = Math.max(0, Math.max(len1, len2) / 2 - 1);
			boolean[] matched1 = new boolean[len1];
			boolean[] matched2 = new boolean[len2];
			int matches = 0;
			for (int i = 0; i < len1; i++) {
				int start = Math.max(0, i - window);
				int end = Math.min(len2 - 1, i + window);
				for (int j = start; j <= end; j++) {
					// Each character of s2 matches at most once, the first free one in the window
					// being taken.
					if (!matched2[j] && s1.charAt(i) == s2.charAt(j)) {
						matched1[i] = true;
						matched2[j] = true;
						matches++;
						break;
					}
				}
			}
			// Without matches the formula below would divide by zero.
			if (matches == 0) {
				return 0;
			}
			// Count the matched characters that appear in a different order.
			int outOfOrder = 0;
			int k = 0;
			for (int i = 0; i < len1; i++) {
				if (!matched1[i]) {
					continue;
				}
				// Both walks visit the matches in their own string's order and the counts are
				// equal, so k always finds a match; each swapped pair is counted twice, hence the
				// t / 2 below.
				while (!matched2[k]) {
					k++;
				}
				if (s1.charAt(i) != s2.charAt(k)) {
					outOfOrder++;
				}
				k++;
			}
			double m = matches;
			// For "martha" and "marhta": m = 6, t = 2, so (1 + 1 + 5/6) / 3 = 0.944, giving 94.
			double jaro = (m / len1 + m / len2 + (m - outOfOrder / 2.0) / m) / 3.0;
			return (int) Math.round(jaro * 100);
		}
	};

	@Override
	public ScoringAlgorithm getScoringAlgorithm() {
		return JARO;
	}
}
