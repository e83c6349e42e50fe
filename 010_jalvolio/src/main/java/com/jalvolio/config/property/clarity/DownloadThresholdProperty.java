/*
 * Declares the reporting row count above which users must download a report instead of viewing it
 * in the browser. It defaults to 300, and validate adds range checks.
 */
package com.jalvolio.config.property.clarity;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;

public class DownloadThresholdProperty extends PropertyDefinition {

	public DownloadThresholdProperty() {
		super("LOTS.enterprise.DOWNLOAD_THRESHOLD", Integer.valueOf(300));
		setCategory(Message.REPORTING);
		setGroup(Message.GENERAL);
		setLabel(MessageReport.VIEW_REPORT_THRESHOLD);
		setDescription(MessageReport.THE_NUMBER_OF_ROWS_ABOVE_WHICH_THE_USER_WILL_BE_REQUIRED_TO_DOWNLOAD_REPORTS_RATHER_THAN_DISPLAYING_THEM_IN_THE_BROWSER);
	}
	
	@Override
	public synchronized void validate(Object proposedValue) throws ValidationException {
		// The inherited checks run first, so a failure there is reported before the range checks.
		super.validate(proposedValue);
		
		try {
			if (proposedValue != null) {
				// Accepts 0 to 500 inclusive: -1 fails as not valid and 501 fails as exceeding the
				// maximum rows. The text is not trimmed before parsing, so " 300" is rejected.
				if (Integer.parseInt(proposedValue.toString()) < 0) 
					throw new ValidationException(Message.IS_NOT_A_VALID.args(proposedValue.toString(), MessageReport.VIEW_REPORT_THRESHOLD));
				else if (Integer.parseInt(proposedValue.toString()) > 500) 
					throw new ValidationException(MessageAdministration.EXCEEDING_THE_MAXIMUM_ROWS_ALLOWED_FOR_EXECUTING_REPORT);
			}
		} catch (NumberFormatException ex) {
			// Text that is not an integer, such as "abc", is reported as not a valid integer. A
			// null value skips every check in this method.
			throw new ValidationException(Message.IS_NOT_A_VALID.args(proposedValue.toString(), Message.INTEGER));
		}
	}

}
