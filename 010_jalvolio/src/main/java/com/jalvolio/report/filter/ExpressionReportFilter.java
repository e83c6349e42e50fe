/*
 * Report filter of the fixed EXPRESSION type tied to an attribute, with no operator. The attribute
 * supplies its name and form label, both null when no attribute is given, and createControl
 * returns an ExpressionReportFilterControl.
 */
package com.jalvolio.report.filter;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.ui.report.filtercontrol.ExpressionReportFilterControl;
import com.jalvolio.ui.report.filtercontrol.ReportFilterControl;

public class ExpressionReportFilter extends ReportFilter {

	/**
	 * Builds this filter from an existing filter through the superclass.
	 */
	public ExpressionReportFilter(ReportDefinition report, ReportFilter filter) {
		super(report, filter);
	}

	public ExpressionReportFilter(ReportDefinition report,
		BusinessObjectDefinition<? extends Persistent> from, Attribute attribute,
		boolean required) {

		super(report, from, ReportFilterType.EXPRESSION, attribute,
			createName(attribute), createLabel(attribute), null, required);
	}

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
	 * Each call builds a new control wrapping this filter.
	 */
	@Override
	public ReportFilterControl createControl() {
		return new ExpressionReportFilterControl(this);
	}
}
