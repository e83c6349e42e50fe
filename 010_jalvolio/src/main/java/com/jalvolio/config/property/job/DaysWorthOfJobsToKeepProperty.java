/*
 * Declares the job server setting for how many days of jobs to keep. It defaults to 365, and
 * validate rejects values below one.
 */
package com.jalvolio.config.property.job;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;

/**
 * Defines the number of days worth of jobs to keep.
 */
public class DaysWorthOfJobsToKeepProperty extends PropertyDefinition {

	public DaysWorthOfJobsToKeepProperty() {
		super("LOTS.job.daysToKeep", Integer.valueOf(365));
		setCategory(Message.JOB_SERVER);
		setGroup(Message.GENERAL);
		setLabel(Message.DAYS_WORTH_OF_JOBS_TO_KEEP);
		setDescription(Message.THE_NUMBER_OF_DAYS_WORTH_OF_JOBS_TO_KEEP);
	}
	
	@Override
	public synchronized void validate(Object proposedValue) throws ValidationException {
		// The inherited validation runs first, and a null value then skips the day checks.
		super.validate(proposedValue);
		if (proposedValue != null) {
			try {
				// Surrounding whitespace is trimmed before parsing, so " 30 " passes, while 0 or
				// -5 fail as not greater than zero.
				if (Integer.parseInt(proposedValue.toString().trim()) < 1) {
					throw new ValidationException(Message.NUMBER_OF_DAYS_MUST_BE_GREATER_THAN_ZERO);
				}
			} catch (NumberFormatException e) {
				// Text that does not parse after trimming, such as "ten", is reported as an
				// invalid number.
				throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER);
			}
		}
	}

}
