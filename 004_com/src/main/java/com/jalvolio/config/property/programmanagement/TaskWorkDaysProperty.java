package com.jalvolio.config.property.programmanagement;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;

import java.util.Calendar;
import java.util.StringTokenizer;

/**
 * The days on which tasks are worked, as comma-separated java.util.Calendar day numbers (1 is
 * Sunday, 7 is Saturday). The default is Monday to Friday.
 */
public class TaskWorkDaysProperty extends PropertyDefinition {

	public TaskWorkDaysProperty() {
		// Calendar.MONDAY (2) to Calendar.FRIDAY (6).
		super("LOTS.pm.TASK_WORK_DAYS", "2,3,4,5,6", true);
		setCategory(MessagePGM.PROGRAM_MANAGEMENT);
		setGroup(MessagePGM.TASK_MANAGEMENT);
		setLabel(MessagePGM.WORK_DAYS);
		setDescription(MessagePGM.SPECIFIES_WHICH_DAYS_WORK_IS_DONE);
		setFirstInGroup();
	}

	/**
	 * Each entry between the commas must be a day number from 1 to 7, without blanks, since the
	 * value is read back by GatewayProperties.getTaskWorkDays exactly so.
	 */
	@Override
	public synchronized void validate(Object proposedValue) throws ValidationException {
		super.validate(proposedValue);
		// A null value passes, once the base checks have run.
		if (proposedValue == null) {
			return;
		}
		// StringTokenizer skips empty entries, so "2,,3" and an empty value pass, and so does a
		// repeated day such as "2,2".
		StringTokenizer st = new StringTokenizer(proposedValue.toString(), ",");
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			int day;
			try {
				// A blank, as in "2, 3", makes parseInt fail, so that entry is reported as not an
				// integer.
				day = Integer.parseInt(token);
			} catch (NumberFormatException e) {
				throw new ValidationException(Message.OBJECTS_IS_NOT_A_VALID_INTEGER.args(token));
			}
			// Only the numbers 1 to 7 pass, and each limit is named in its error.
			if (day < Calendar.SUNDAY) {
				throw new ValidationException(Message.VALUE_TOO_SMALL.args(Calendar.SUNDAY));
			}
			if (day > Calendar.SATURDAY) {
				throw new ValidationException(Message.VALUE_TOO_LARGE.args(Calendar.SATURDAY));
			}
		}
	}
}
