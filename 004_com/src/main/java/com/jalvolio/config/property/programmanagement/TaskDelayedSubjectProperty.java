package com.jalvolio.config.property.programmanagement;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.pm.Task;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldAttributeControl;

/**
 * Subject of the email sent when a task may be delayed by dependencies falling behind schedule.
 * Bracketed names are Task attribute paths.
 */
public class TaskDelayedSubjectProperty extends PropertyDefinition {
    public TaskDelayedSubjectProperty() {
        // "[name]" in the default is filled from the task's name attribute when the email is
        // built.
        super("LOTS.pm.TASK_DELAYED_SUBJECT", "Task may be delayed - [name]", true);
        this.setCategory(MessagePGM.PROGRAM_MANAGEMENT);
        this.setGroup(MessagePGM.NOTIFICATIONS_TASK_DELAYED);
        this.setControlType(ControlType.TEXT_FIELD);
        this.setLabel(MessagePGM.TASK_DELAYED_SUBJECT);
        // The label text doubles as the help text.
        this.setDescription(MessagePGM.TASK_DELAYED_SUBJECT);
        this.setFirstInGroup();
    }

    @Override
    public FormControl createControl() {
        // The control is tied to Task attributes, so they can be picked as placeholders.
        TextFieldAttributeControl ctrl = new TextFieldAttributeControl(getLabel(), false, Task.DEFINITION);
        ctrl.setValue(getValue());
        // Always editable here, whatever the property's own editable flag says.
        ctrl.setMode(FormMode.EDIT);
        return ctrl;
    }

}
