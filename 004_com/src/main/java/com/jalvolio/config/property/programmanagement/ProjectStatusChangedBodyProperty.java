/*
 * Holds the editable default body of the project status changed notification. The body is a
 * template with bracketed placeholders such as [name], [status] and [owner.displayName], plus bold
 * markup tags. The constructor passes an extra true flag to the base class and files the setting
 * under program management notifications. createControl builds a text area 100 high, tied to the
 * project definition, loaded with the current value and opened in edit mode.
 */
package com.jalvolio.config.property.programmanagement;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.pm.Project;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextAreaAttributeControl;

import nextapp.echo2.app.Extent;

public class ProjectStatusChangedBodyProperty extends PropertyDefinition {

	public ProjectStatusChangedBodyProperty() {
		super(
			"LOTS.pm.PROJECT_STATUS_CHANGED_BODY",
			"Project \"[name]\" is now [status]:\n" +
			"\n" +
			"<B>Owner:</B> [owner.displayName]\n" +
			"<B>Started:</B> [startDate]\n" +
			"<B>Scheduled End Date:</B> [scheduledEndDate]\n" +
			"<B>Projected End Date:</B> [projectedEndDate]",
			true
		);
		
		setCategory(MessagePGM.PROGRAM_MANAGEMENT);
		setGroup(MessagePGM.NOTIFICATIONS_PROJECT_STATUS_CHANGED);
		setControlType(ControlType.TEXT_AREA);
		setLabel(MessagePGM.PROJECT_STATUS_CHANGED_BODY);
		setDescription(MessagePGM.PROJECT_STATUS_CHANGED_BODY);
	}

	@Override
	public FormControl createControl() {
		TextAreaAttributeControl ctrl = new TextAreaAttributeControl(getLabel(), false, Project.DEFINITION);
		ctrl.setHeight(new Extent(100));
		ctrl.setValue(getValue());
		ctrl.setMode(FormMode.EDIT);
		return ctrl;
	}
}
