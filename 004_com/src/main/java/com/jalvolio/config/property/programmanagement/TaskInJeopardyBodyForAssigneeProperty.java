/*
 * Supplies the default body of the task in jeopardy notification sent to the assignee. The
 * template has bracketed placeholders for project, task, type, duration, start, scheduled and
 * projected end dates, assigned user and milestone. The constructor passes the key, the template
 * and an extra true flag to the base class under program management notifications. createControl
 * builds a task-bound text area 100 high, in edit mode, holding the current value, with help text
 * added.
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

public class TaskInJeopardyBodyForAssigneeProperty extends PropertyDefinition {

	public TaskInJeopardyBodyForAssigneeProperty() {
		super(
			"LOTS.pm.TASK_IN_JEOPARDY_BODY_FOR_ASSIGNEE",
			"Based on the recorded percent complete, the following task is in " +
			"jeopardy of not completing on time:\n" +
			"\n" +
			"<B>Project:</B> [project.name]\n" +
			"<B>Task</B>: [name]\n" +
			"<I>[description]</I>\n" +
			"\n" +
			"<B>Task Type:</B> [type]\n" +
			"<B>Duration:</B>  [duration] [durationUnits]\n" +
			"<B>Start Date:</B>  [scheduledStartDate]\n" +
			"<B>Scheduled End Date:</B>  [scheduledEndDate]\n" +
			"<B>Projected End Date:</B>  [projectedEndDate]\n" +
			"<B>Assigned User:</B>  [assignedUser.displayName]\n" +
			"<B>Part of Milestone:</B>  [milestone.name]",
			true
		);
		setCategory(MessagePGM.PROGRAM_MANAGEMENT);
		setGroup(MessagePGM.NOTIFICATIONS_TASK_IN_JEOPARDY);
		setControlType(ControlType.TEXT_AREA);
		setLabel(MessagePGM.TASK_IN_JEOPARDY_BODY);
		setDescription(MessagePGM.TASK_IN_JEOPARDY_BODY);
	}

	@Override
	public FormControl createControl() {
		TextAreaAttributeControl ctrl = new TextAreaAttributeControl(getLabel(), false, Task.DEFINITION);
		// Among the body editors here, only this one sets help text. The description was set to
		// the same message as the label, so the help text shows that message again.
		ctrl.setHelpText(getDescription());
		ctrl.setHeight(new Extent(100));
		ctrl.setValue(getValue());
		ctrl.setMode(FormMode.EDIT);
		return ctrl;
	}
}
