package com.jalvolio.config.property.programmanagement;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * The time at which a work day begins, in minutes after midnight (480 minutes by default). It is
 * picked from the half hours of the
 * day.
 */
public class TaskWorkDaysStartAtProperty extends PropertyDefinition {

	public TaskWorkDaysStartAtProperty() {
		// 480 minutes is 08:00.
		super("LOTS.pm.TASK_WORK_DAYS_START_AT", Integer.valueOf(480), true);
		setCategory(MessagePGM.PROGRAM_MANAGEMENT);
		setGroup(MessagePGM.TASK_MANAGEMENT);
		setControlType(ControlType.SELECT);
		setLabel(MessagePGM.WORK_DAYS_START_AT);
		setDescription(MessagePGM.SPECIFIES_WHEN_A_WORK_DAY_BEGINS);
		setMinimumValue(0);
		// 1439 is 23:59, the last minute of the day; 1440 would be the next midnight.
		setMaximumValue(24 * 60 - 1);
	}

	/**
	 * One choice for each half hour, shown as hh:mm and stored as minutes after midnight.
	 */
	@Override
	public FormControl createControl() {
		SelectControl ctrl = (SelectControl) super.createControl();
		// 48 choices, from 00:00 (0) to 23:30 (1410).
		for (int minutes = 0; minutes < 24 * 60; minutes += 30) {
			// For example, 480 is shown as 08:00.
			String display = String.format("%02d:%02d", Integer.valueOf(minutes / 60), Integer.valueOf(minutes % 60));
			ctrl.addOption(String.valueOf(minutes), display);
		}
		// No empty choice is offered, so the start time cannot be cleared here.
		ctrl.setDisplayNullOption(false);
		// A stored value off the half hour, such as 500, has no option of its own.
		ctrl.setValue(getValue());
		return ctrl;
	}
}
