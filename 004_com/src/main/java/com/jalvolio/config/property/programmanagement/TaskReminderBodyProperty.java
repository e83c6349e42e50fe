/*
 * Supplies the default body of the task reminder notification. It opens with a [reminderDays]
 * placeholder and lists scheduled and projected start dates in place of end dates, along with
 * project, task, type, duration, assigned user and milestone. The constructor passes the key, the
 * template and an extra true flag to the base class and files the setting under program management
 * notifications. createControl returns a text area 100 high, bound to the task definition, in edit
 * mode, holding the current value.
 */
package com.jalvolio.config.property.programmanagement;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.pm.Task;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextAreaAttributeControl;

import nextapp.echo2.app.Extent;

public class TaskReminderBodyProperty extends PropertyDefinition {

	public TaskReminderBodyProperty() {
		super(
			"LOTS.pm.TASK_REMINDER_BODY",
			"The following task is scheduled to start in about [reminderDays] " +
			"days:\n" +
			"\n" +
			"<B>Project:</B> [project.name]\n" +
			"<B>Task</B>: [name]\n" +
			"<I>[description]</I>\n" +
			"\n" +
			"<B>Task Type:</B> [type]\n" +
			"<B>Duration:</B>  [duration] [durationUnits]\n" +
			"<B>Scheduled Start Date:</B>  [scheduledStartDate]\n" +
			"<B>Projected Start Date:</B>  [projectedStartDate]\n" +
			"<B>Assigned User:</B>  [assignedUser.displayName]\n" +
			"<B>Part of Milestone:</B>  [milestone.name]",
			true
		);
		
		setCategory(MessagePGM.PROGRAM_MANAGEMENT);
		setGroup(MessagePGM.NOTIFICATIONS_TASK_REMINDER);
		setControlType(ControlType.TEXT_AREA);
		setLabel(MessagePGM.TASK_REMINDER_BODY);
		setDescription(MessagePGM.TASK_REMINDER_BODY);
	}

	@Override
	public FormControl createControl() {
		TextAreaAttributeControl ctrl = new TextAreaAttributeControl(getLabel(), false, Task.DEFINITION);
		ctrl.setHeight(new Extent(100));
		ctrl.setValue(getValue());
		ctrl.setMode(FormMode.EDIT);
		return ctrl;
	}
}
