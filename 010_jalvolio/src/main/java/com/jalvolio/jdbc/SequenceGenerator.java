/*
 * Hands out sequence numbers one at a time from ranges that a subclass supplies through
 * getNextBatch, and fetches a new range only when none is held yet or the current one is used up.
 */
package com.jalvolio.jdbc;

abstract class SequenceGenerator {

	private String _sequenceName;
	
	private long _lastValueHandedOut = -1;
	private long _lastSequenceInclusive = -1;

	SequenceGenerator(String sequenceName) {
		_sequenceName = sequenceName;
	}

	protected synchronized long getNextSequence() {
		// -1 marks that no batch has been fetched yet; with batch 101..120 the calls return 101,
		// 102 and so on up to 120, and the call after 120 fetches a new batch and returns its
		// first value.
		if (_lastValueHandedOut == -1 || _lastValueHandedOut == _lastSequenceInclusive) {
			updateSequenceValues();
		} else {
			_lastValueHandedOut++;
		}
		
		return _lastValueHandedOut;
	}
	
	private void updateSequenceValues() {
		SequenceBatch batch = getNextBatch();
		
		_lastValueHandedOut = batch.getFirstSequence();
		_lastSequenceInclusive = batch.getLastSequence();
	}
	
	protected String getSequenceName() {
		return _sequenceName;
	}

	protected abstract SequenceBatch getNextBatch();
	
}
