/*
 * Declares the job server's maximum number of concurrent threads, defaulting to 5. Changing it is
 * marked as needing a job server restart, and validate rejects values below one.
 */
package com.jalvolio.config.property.job;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;

/**
 * Property definition for the number of server threads to run at one time.
 */
public class JobThreadCountProperty extends PropertyDefinition {

	/**
	 * Default passed to the superclass constructor; because it is public, other classes can read
	 * the same number.
	 */
	public static final int DEFAULT_THREAD_COUNT = 5;

	public JobThreadCountProperty() {
		super("LOTS.job.threadCount", Integer.valueOf(DEFAULT_THREAD_COUNT));
		setCategory(Message.JOB_SERVER);
		setGroup(Message.GENERAL);
		setLabel(Message.THREAD_COUNT);
		setDescription(Message.THE_MAXIMUM_NUMBER_OF_THREADS_THAT_CAN_BE_RUN_ON);
		setJobServerRestartRequired(true);
	}

	@Override
	public synchronized void validate(Object proposedValue) throws ValidationException {
		super.validate(proposedValue);
		if (proposedValue != null) {
			try {
				// Trims before parsing, so " 8 " is accepted, while 0 fails as not greater than
				// zero and "x" fails as not a valid number.
				if (Integer.parseInt(proposedValue.toString().trim()) < 1) {
					throw new ValidationException(Message.THREAD_COUNT_MUST_BE_GREATER_THAN_ZERO);
				}
			} catch (NumberFormatException e) {
				throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER);
			}
		}
	}

}
