package com.jalvolio.bpm;

import com.jalvolio.job.JobDefinitionParameter;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.report.filter.ReportFilter;

/**
 * Defines a job parameter for a filter of the report a report subscription job runs.
 */
public class ReportSubscriptionFilterParameterDefinition extends JobDefinitionParameter {

	/**
	 * Filters become optional expression input parameters, named the way the report subscription
	 * job looks their values up: by the column label of the filter's attribute, or by the filter's
	 * name if it has no attribute.
	 */
	public ReportSubscriptionFilterParameterDefinition(ReportFilter filter) {
		Attribute attribute = filter.getAttribute();
		if (attribute != null) {
			// The label is converted to its text. This name and the one the job looks values up by
			// must stay equal.
			setParamName(attribute.getColumnLabel().toString());
		} else {
			setParamName(filter.getName());
		}
		setDescription(filter.getLabel());
		setRequired(false);
		setType("input");
		setDataType(Double.valueOf(DATA_TYPE_EXPRESSION));
	}

}
