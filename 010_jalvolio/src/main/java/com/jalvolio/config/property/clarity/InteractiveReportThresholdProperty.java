/*
 * Declares the reporting row count above which a report runs as a job instead of interactively. It
 * defaults to 25000, and validate enforces an upper bound.
 */
package com.jalvolio.config.property.clarity;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;

public class InteractiveReportThresholdProperty extends PropertyDefinition {

	public InteractiveReportThresholdProperty() {
		super("LOTS.enterprise.INTERACTIVE_REPORT_THRESHOLD", Integer.valueOf(25000));
		setCategory(Message.REPORTING);
		setGroup(Message.GENERAL);
		setLabel(MessageReport.INTERACTIVE_REPORT_THRESHOLD);
		setDescription(MessageReport.THE_MAXIMUM_NUMBER_OF_ROWS_RETURNED_ABOVE_WHICH_THE_REPORT_WILL_EXECUTE_VIA_JOB);
	}
	
	@Override
	public synchronized void validate(Object proposedValue) throws ValidationException {
		try {
			// Values above 250000 are rejected, so 250001 fails and 250000 passes. No lower bound
			// is checked here, and null skips the test.
			if (proposedValue != null && Integer.parseInt(proposedValue.toString()) > 250000)
				throw new ValidationException(MessageAdministration.EXCEEDING_THE_MAXIMUM_ROWS_ALLOWED_FOR_EXECUTING_REPORT);
		} catch (NumberFormatException ex) {
			// Text that cannot be parsed fails here, before the inherited validation runs.
			throw new ValidationException(Message.IS_NOT_A_VALID.args(proposedValue.toString(), MessageReport.INTERACTIVE_REPORT_THRESHOLD));
		}

		// The inherited validation runs only after the bound check has passed.
		super.validate(proposedValue);
	}
	
}
