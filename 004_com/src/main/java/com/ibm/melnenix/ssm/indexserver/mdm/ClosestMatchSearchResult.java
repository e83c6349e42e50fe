package com.ibm.melnenix.ssm.indexserver.mdm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hits of a closest-match search: the keys of the matching objects, best first, the score
 * of each and the best score.
 */
public class ClosestMatchSearchResult {

	private final List<String> _ids = new ArrayList<String>();
	private final Map<String, Float> _scores = new HashMap<String, Float>();
	/**
	 * This stays 0 until setMaxScore is called; it is not derived from the added scores.
	 */
	private float _maxScore;

	/**
	 * Adds a hit; hits are added best first.
	 */
	public void addResult(String id, float score) {
		// A repeated id appears twice in the list, but the map keeps only its last score.
		_ids.add(id);
		_scores.put(id, Float.valueOf(score));
	}

	public List<String> getIds() {
		return _ids;
	}

	public Map<String, Float> getScores() {
		return _scores;
	}

	public float getMaxScore() {
		return _maxScore;
	}

	public void setMaxScore(float maxScore) {
		_maxScore = maxScore;
	}
}
