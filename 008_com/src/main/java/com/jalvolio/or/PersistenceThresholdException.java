package com.jalvolio.or;

import com.jalvolio.i18n.MessageCommon;

/**
 * Thrown when a query would return more rows than the threshold set on it.
 */
@SuppressWarnings("serial")
public class PersistenceThresholdException extends PersistenceException {

	/**
	 * The number of rows the query would have returned.
	 */
	private int _count;

	public PersistenceThresholdException(int threshold, int count) {
		// The threshold appears only in the message. Only the count is kept.
		super(MessageCommon.QUERY_THRESHOLD_EXCEEDED.args(Integer.valueOf(threshold), Integer.valueOf(count)));
		_count = count;
	}

	public int getCount() {
		return _count;
	}
}
