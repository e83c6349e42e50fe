/*
 * Report filter that limits a report to its top N results, with no source object, attribute or
 * operator and the fixed name "topResults". N is stored as the filter's default, a COUNT-equals-N
 * expression, and read back from that expression's right side.
 */
package com.jalvolio.report.filter;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.ui.report.filtercontrol.ReportFilterControl;
import com.jalvolio.ui.report.filtercontrol.TopResultsFilterControl;

public class TopResultsReportFilter extends ReportFilter {

	public TopResultsReportFilter(ReportDefinition report, ReportFilter filter) {
		super(report, filter);
	}

	public TopResultsReportFilter(ReportDefinition report, boolean required,
		int topResults) {

		super(report, null,
			ReportFilterType.TOP_RESULTS, null, "topResults",
			Message.TOP_RESULTS, null, required);

		setDefault(AttributeOperator.COUNT.isEqualTo(topResults));
	}

	public TopResultsReportFilter(ReportDefinition report, boolean required) {
		// Uses 10 results when no count is given.
		this(report, required, 10);
	}

	@Override
	public ReportFilterControl createControl() {
		return new TopResultsFilterControl(this, getTopResults());
	}

	/**
	 * Parses the right side of the default as an int, so it must hold a whole number; for example
	 * COUNT = 25 gives 25.
	 */
	public int getTopResults() {
		return Integer.parseInt(getDefault().getRight().toString());
	}
}
