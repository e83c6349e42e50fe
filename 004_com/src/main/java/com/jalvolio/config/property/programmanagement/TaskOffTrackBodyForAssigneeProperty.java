/*
 * Supplies the default body of the off-track task notification sent to the assignee. It lists the
 * same placeholders as the task in jeopardy body but with different opening wording, and its
 * editor adds no help text. The constructor passes the key, the template and an extra true flag to
 * the base class under program management notifications. createControl builds a text area 100
 * high, bound to the task definition, holding the current value and opened for editing.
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

public class TaskOffTrackBodyForAssigneeProperty extends PropertyDefinition {

	public TaskOffTrackBodyForAssigneeProperty() {
		super(
			"LOTS.pm.TASK_OFF_TRACK_BODY_FOR_ASSIGNEE",
			"Based on the recorded percent complete, the following task is " +
			"off-track:\n" +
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
		setGroup(MessagePGM.NOTIFICATIONS_TASK_OFF_TRACK);
		setControlType(ControlType.TEXT_AREA);
		setLabel(MessagePGM.TASK_OFF_TRACK_BODY);
		setDescription(MessagePGM.TASK_OFF_TRACK_BODY);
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
