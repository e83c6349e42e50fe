/*
 * Declares the configuration property for the email body sent when a task starts. The body is an
 * HTML-tagged template whose bracketed Task attribute paths are filled in, and it is edited in a
 * text area bound to Task metadata.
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

public class TaskStartedBodyForPartyProperty extends PropertyDefinition {

	public TaskStartedBodyForPartyProperty() {
		// Body sent to the project team when a task starts. Bracketed names are Task attribute
		// paths.
		super(
			"LOTS.pm.TASK_STARTED_BODY_FOR_PARTY",
			"The following task has been started:\n" +
			"\n" +
			"<B>Project:</B> [project.name]\n" +
			"<B>Task</B>: [name]\n" +
			"<I>[description]</I>\n" +
			"\n" +
			"<B>Task Type:</B> [type]\n" +
			"<B>Duration:</B>  [duration] [durationUnits]\n" +
			"<B>Scheduled End Date:</B>  [scheduledEndDate]\n" +
			"<B>Assigned User:</B>  [assignedUser.displayName]\n" +
			"<B>Part of Milestone:</B>  [milestone.name]",
			true
		);
		
		// Files it under program management, in the same task-started group as the task-started
		// subject property. The label and the description share one message key.
		setCategory(MessagePGM.PROGRAM_MANAGEMENT);
		setGroup(MessagePGM.NOTIFICATIONS_TASK_STARTED);
		setControlType(ControlType.TEXT_AREA);
		setLabel(MessagePGM.TASK_STARTED_BODY_FOR_TEAM);
		setDescription(MessagePGM.TASK_STARTED_BODY_FOR_TEAM);
	}

	@Override
	public FormControl createControl() {
		TextAreaAttributeControl ctrl = new TextAreaAttributeControl(getLabel(), false, Task.DEFINITION);
		// Makes the box 100 pixels tall, leaving room for the multi-line default body.
		ctrl.setHeight(new Extent(100));
		// The control is loaded with the stored value and opened in EDIT mode, so the template can
		// be changed at once.
		ctrl.setValue(getValue());
		ctrl.setMode(FormMode.EDIT);
		return ctrl;
	}
}
