/*
 * Declares the reporting column count, defaulting to 25, above which a report will not execute.
 */
package com.jalvolio.config.property.clarity;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;

public class ReportColumnThresholdProperty extends PropertyDefinition {

	public ReportColumnThresholdProperty() {
		super("LOTS.enterprise.REPORT_COLUMN_THRESHOLD", Integer.valueOf(25));
		setCategory(Message.REPORTING);
		setGroup(Message.GENERAL);
		setLabel(MessageReport.REPORT_COLUMN_THRESHOLD);
		setDescription(MessageReport.THE_NUMBER_OF_COLUMNS_ON_REPORT_ABOVE_WHICH_THE_REPORT_WILL_NOT_EXECUTE);
		// The allowed range of 0 to 100 is set through the superclass limits, because this class
		// does not override validate.
		setMinimumValue(0);
		setMaximumValue(100);
	}

}
