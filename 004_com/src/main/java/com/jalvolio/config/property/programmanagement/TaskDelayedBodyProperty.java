/*
 * Supplies the default body of the task delayed notification. The body is a template of bracketed
 * placeholders for the task, its project, type, duration, scheduled dates, assigned user and
 * milestone, with bold and italic markup. The constructor sends the key, the template and an extra
 * true flag to the base class and files the setting under program management notifications.
 * createControl returns a text area 100 high, bound to the task definition, filled with the
 * current value and set to edit mode.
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

public class TaskDelayedBodyProperty extends PropertyDefinition {

	public TaskDelayedBodyProperty() {
		super(
			"LOTS.pm.TASK_DELAYED_BODY",
			"The following task <I>may</I> be delayed due to one or more " +
			"dependencies falling behind schedule:\n" +
			"\n" +
			"<B>Project:</B> [project.name]\n" +
			"<B>Task</B>: [name]\n" +
			"<I>[description]</I>\n" +
			"\n" +
			"<B>Task Type:</B> [type]\n" +
			"<B>Duration:</B>  [duration] [durationUnits]\n" +
			"<B>Scheduled Start Date:</B>  [scheduledStartDate]\n" +
			"<B>Scheduled End Date:</B>  [scheduledEndDate]\n" +
			"<B>Assigned User:</B>  [assignedUser.displayName]\n" +
			"<B>Part of Milestone:</B>  [milestone.name]",
			true
		);
		
		setCategory(MessagePGM.PROGRAM_MANAGEMENT);
		setGroup(MessagePGM.NOTIFICATIONS_TASK_DELAYED);
		setControlType(ControlType.TEXT_AREA);
		setLabel(MessagePGM.TASK_DELAYED_BODY);
		setDescription(MessagePGM.TASK_DELAYED_BODY);
	}

	@Override
	public FormControl createControl() {
		// Task.DEFINITION is passed here, where the project status body editor passes
		// Project.DEFINITION.
		TextAreaAttributeControl ctrl = new TextAreaAttributeControl(getLabel(), false, Task.DEFINITION);
		ctrl.setHeight(new Extent(100));
		ctrl.setValue(getValue());
		ctrl.setMode(FormMode.EDIT);
		return ctrl;
	}
}
