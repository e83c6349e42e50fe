package com.jalvolio.config.property.programmanagement;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessagePGM;

/**
 * The last part of a task's duration, in percent, in which an off-track task is put in jeopardy.
 */
public class TaskJeopardyZonePercentageProperty extends PropertyDefinition {

	public TaskJeopardyZonePercentageProperty() {
		// With the default of 20, a 10-day task is in the jeopardy zone for its last 2 days.
		// Allowed range is 0 to 100.
		super("LOTS.pm.TASK_JEOPARDY_ZONE_PERCENTAGE", Integer.valueOf(20), true);
		setCategory(MessagePGM.PROGRAM_MANAGEMENT);
		setGroup(MessagePGM.TASK_MONITOR);
		setLabel(MessagePGM.TASK_JEOPARDY_ZONE_PERCENTAGE);
		setDescription(MessagePGM.TASK_JEOPARDY_ZONE_PERCENTAGE_DESC);
		setMinimumValue(0);
		setMaximumValue(100);
	}
}
