/*
 * Declares the reporting row count, defaulting to 50000, above which a report will not execute. It
 * does not override validate, so only the inherited checks apply.
 */
package com.jalvolio.config.property.clarity;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;

public class JobReportThresholdProperty extends PropertyDefinition {

	public JobReportThresholdProperty() {
		super("LOTS.enterprise.JOB_REPORT_THRESHOLD", Integer.valueOf(50000));
		setCategory(Message.REPORTING);
		setGroup(Message.GENERAL);
		setLabel(MessageReport.JOB_REPORT_THRESHOLD);
		setDescription(MessageReport.THE_MAXIMUM_NUMBER_OF_ROWS_RETURNED_ABOVE_WHICH_THE_REPORT_WILL_NOT_EXECUTE);
	}

}
