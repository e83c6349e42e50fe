package com.jalvolio.report;

import com.jalvolio.i18n.MessageReport;

/**
 * <code>ReportThresholdException</code> represents a report whose record count
 * exceeds the configured threshold.
 */
public class ReportThresholdException extends ReportException {
	// Number of records associated to this report
	private long _count;
	
	/**
	 * Constructor.
	 */
	public ReportThresholdException(long count, int threshold) {
		// The threshold only goes into the message; the count alone is kept for callers.
		super(MessageReport.REPORT_EXCEEDS_CONFIGURED_THRESHOLD.args(Long.valueOf(count), Integer.valueOf(threshold)));

		_count = count;
	}
	
	/**
	 * Instance method <code>getCount</code> accessor for the _count field.
	 */
	public long getCount() {
		return _count;
	}
}
