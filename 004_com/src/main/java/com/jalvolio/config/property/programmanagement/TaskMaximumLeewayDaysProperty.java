package com.jalvolio.config.property.programmanagement;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessagePGM;

/**
 * The most days an assignee has to update the percent complete of a task, whatever its duration.
 */
public class TaskMaximumLeewayDaysProperty extends PropertyDefinition {

	public TaskMaximumLeewayDaysProperty() {
		// Five days by default, however long the task is. 0 is the lowest allowed and no upper
		// limit is set.
		super("LOTS.pm.TASK_MAXIMUM_LEEWAY_DAYS", Integer.valueOf(5), true);
		setCategory(MessagePGM.PROGRAM_MANAGEMENT);
		setGroup(MessagePGM.TASK_MONITOR);
		setLabel(MessagePGM.TASK_MAXIMUM_LEEWAY_DAYS);
		setDescription(MessagePGM.TASK_MAXIMUM_LEEWAY_DAYS_DESC);
		setMinimumValue(0);
	}
}
