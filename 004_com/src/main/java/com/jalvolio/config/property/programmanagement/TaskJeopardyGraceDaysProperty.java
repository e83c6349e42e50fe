package com.jalvolio.config.property.programmanagement;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessagePGM;

/**
 * Days a task may stay off track before the task monitor puts it in jeopardy.
 */
public class TaskJeopardyGraceDaysProperty extends PropertyDefinition {

	public TaskJeopardyGraceDaysProperty() {
		// Two days by default; 0, the lowest allowed, gives no grace at all. No upper limit is
		// set.
		super("LOTS.pm.TASK_JEOPARDY_GRACE_DAYS", Integer.valueOf(2), true);
		setCategory(MessagePGM.PROGRAM_MANAGEMENT);
		setGroup(MessagePGM.TASK_MONITOR);
		setLabel(MessagePGM.TASK_JEOPARDY_GRACE_DAYS);
		setDescription(MessagePGM.TASK_JEOPARDY_GRACE_DAYS_DESC);
		setMinimumValue(0);
	}
}
