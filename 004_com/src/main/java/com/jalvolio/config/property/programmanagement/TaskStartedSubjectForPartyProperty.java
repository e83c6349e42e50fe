package com.jalvolio.config.property.programmanagement;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.pm.Task;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldAttributeControl;

/**
 * Subject of the email sent to the project team when a task starts. Bracketed names are Task
 * attribute paths.
 */
public class TaskStartedSubjectForPartyProperty extends PropertyDefinition {
    public TaskStartedSubjectForPartyProperty() {
        // The default subject has the task name in place of [name]: for a task named Design it
        // reads "Task started - Design".
        super("LOTS.pm.TASK_STARTED_SUBJECT_FOR_PARTY", "Task started - [name]", true);
        this.setCategory(MessagePGM.PROGRAM_MANAGEMENT);
        this.setGroup(MessagePGM.NOTIFICATIONS_TASK_STARTED);
        this.setControlType(ControlType.TEXT_FIELD);
        this.setLabel(MessagePGM.TASK_STARTED_SUBJECT_FOR_TEAM);
        this.setDescription(MessagePGM.TASK_STARTED_SUBJECT_FOR_TEAM);
        this.setFirstInGroup();
    }

    @Override
    public FormControl createControl() {
        // The control is tied to Task attributes, so they can be picked as placeholders.
        TextFieldAttributeControl ctrl = new TextFieldAttributeControl(getLabel(), false, Task.DEFINITION);
        // The control is built here, not by the base class, so the stored subject must be put into
        // it.
        ctrl.setValue(getValue());
        // It opens for editing, since the property is changed through this control.
        ctrl.setMode(FormMode.EDIT);
        return ctrl;
    }

}
