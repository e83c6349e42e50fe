package com.jalvolio.app.mdm.supplier;

import com.jalvolio.app.mdm.matching.ScoringAlgorithm;

import java.util.HashSet;
import java.util.Set;

/**
 * The default supplier matching: rescores the search candidates by the words their company names
 * share, as the search index itself matches names by terms.
 */
public class DefaultSupplierMatchingAlgorithm extends AbstractSupplierMatchingAlgorithm {

	private static final ScoringAlgorithm COMMON_TERMS = new ScoringAlgorithm() {
		/**
		 * The Dice coefficient of the sets of words: twice the number of shared words over the total
		 * number of words, scaled to 0..100. For example "acme steel corp" and "acme steel" share 2
		 * of 3 + 2 words, giving 80.
		 */
		public int score(String s1, String s2) {
			// A missing name never matches anything.
			if (s1 == null || s2 == null) {
				return 0;
			}
			Set<String> words1 = toWords(s1);
			Set<String> words2 = toWords(s2);
			// Two blank names count as identical; when only one is blank nothing is shared and the
			// score is 0.
			if (words1.isEmpty() && words2.isEmpty()) {
				return 100;
			}
			int shared = 0;
			for (String word : words1) {
				if (words2.contains(word)) {
					shared++;
				}
			}
			// The sum is never zero here, as at least one set has a word.
			return (int) Math.round(200.0 * shared / (words1.size() + words2.size()));
		}

		private Set<String> toWords(String s) {
			Set<String> words = new HashSet<String>();
			// Trimming avoids an empty first word; a blank string still splits into one empty
			// string, which the length check drops. Words are compared case sensitively.
			for (String word : s.trim().split("\\s+")) {
				if (word.length() > 0) {
					words.add(word);
				}
			}
			return words;
		}
	};

	@Override
	public ScoringAlgorithm getScoringAlgorithm() {
		return COMMON_TERMS;
	}
}
