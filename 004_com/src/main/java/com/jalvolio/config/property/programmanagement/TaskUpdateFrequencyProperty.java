package com.jalvolio.config.property.programmanagement;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessagePGM;

/**
 * The time an assignee has to update the percent complete of a task, in percent of its duration,
 * before the task may be considered off track (the task leeway).
 */
public class TaskUpdateFrequencyProperty extends PropertyDefinition {

	public TaskUpdateFrequencyProperty() {
		// With the default of 30, a task lasting 10 days must be updated at least every 3 days.
		super("LOTS.pm.TASK_UPDATE_FREQUENCY", Integer.valueOf(30), true);
		setCategory(MessagePGM.PROGRAM_MANAGEMENT);
		setGroup(MessagePGM.TASK_MONITOR);
		setLabel(MessagePGM.TASK_UPDATE_FREQUENCY);
		setDescription(MessagePGM.TASK_UPDATE_FREQUENCY_DESC);
		// Bounded as a percentage, 0 to 100.
		setMinimumValue(0);
		setMaximumValue(100);
	}
}
