/*
 * Carries the first and last values of one reserved range of sequence numbers; SequenceGenerator
 * treats both ends as inclusive.
 */
package com.jalvolio.jdbc;

class SequenceBatch {
	private long _firstSequence;
	private long _lastSequence;

	SequenceBatch(long firstSequence, long lastSequence) {
		_firstSequence = firstSequence;
		_lastSequence = lastSequence;
	}
	
	long getFirstSequence() {
		return _firstSequence;
	}

	long getLastSequence() {
		return _lastSequence;
	}
}
