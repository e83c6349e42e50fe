/*
 * Report filter over a date attribute with the fixed DATE_RANGE type and no operator. Its name and
 * label come from the attribute, and both are null when there is no attribute. Which UI control it
 * builds depends on the report's default style.
 */
package com.jalvolio.report.filter;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.ui.report.filtercontrol.DateRangeReportFilterControl;
import com.jalvolio.ui.report.filtercontrol.DateReportFilterControl;
import com.jalvolio.ui.report.filtercontrol.ReportFilterControl;

public class DateRangeReportFilter extends ReportFilter {

	public DateRangeReportFilter(ReportDefinition report, ReportFilter filter) {
		super(report, filter);
	}

	public DateRangeReportFilter(ReportDefinition report,
		BusinessObjectDefinition<? extends Persistent> from, Attribute attribute,
		boolean required) {

		super(report, from, ReportFilterType.DATE_RANGE, attribute,
			createName(attribute), createLabel(attribute), null, required);
	}

	/**
	 * Returns null for a null attribute so the constructor can pass the result straight to super.
	 */
	private static String createName(Attribute attribute) {
		if(attribute == null) {
			return null;
		}
		return attribute.getName();
	}

	private static Message createLabel(Attribute attribute) {
		if(attribute == null) {
			return null;
		}
		return attribute.getFormLabel();
	}

	/**
	 * SQL-style reports get a single-date control instead of the range control, even though the
	 * filter type stays DATE_RANGE.
	 */
	@Override
	public ReportFilterControl createControl() {
		ReportDefinition report = getReport();
		if(report.getDefaultStyle() == ReportStyle.SQL) {
			return new DateReportFilterControl(this);
		}

		return new DateRangeReportFilterControl(this);
	}
}
