package com.jalvolio.ui.report.table;

import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.TabularReportDefinition;
import com.jalvolio.ui.misc.Size;

/**
 * Table of a tabular report without groups: the report's rows, read page by page, with subtotals
 * when the report totals by some columns.
 */
public class ReportTable extends SubtotalingReportTable
{
	public ReportTable(TabularReportDefinition report, Expression where, int topResults, Size size,
	                   boolean ignoreCacheSettings)
		throws ReportException
	{
		// pageQuery is true: results are read page by page, and totals come from queries over the
		// whole result.
		super(report, where, topResults, size, ignoreCacheSettings, true);
	}
}
