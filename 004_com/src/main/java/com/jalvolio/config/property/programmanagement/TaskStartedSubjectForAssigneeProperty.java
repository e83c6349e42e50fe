/*
 * Registers a configuration property whose default text is "Task assigned - [name]", filed under
 * the program management category as the first entry of the task-started notifications group, and
 * supplies an editable text field for changing it.
 */
package com.jalvolio.config.property.programmanagement;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.pm.Task;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldAttributeControl;

public class TaskStartedSubjectForAssigneeProperty extends PropertyDefinition {
    public TaskStartedSubjectForAssigneeProperty() {
        super("LOTS.pm.TASK_STARTED_SUBJECT_FOR_ASSIGNEE", "Task assigned - [name]", true);
        this.setCategory(MessagePGM.PROGRAM_MANAGEMENT);
        this.setGroup(MessagePGM.NOTIFICATIONS_TASK_STARTED);
        this.setControlType(ControlType.TEXT_FIELD);
        this.setLabel(MessagePGM.TASK_STARTED_SUBJECT_FOR_ASSIGNEE);
        this.setDescription(MessagePGM.TASK_STARTED_SUBJECT_FOR_ASSIGNEE);
        this.setFirstInGroup();
    }

    @Override
    public FormControl createControl() {
        // The field is tied to the Task definition, gets false as its second argument, and is
        // pre-filled with the currently stored value so the user edits rather than retypes it.
        TextFieldAttributeControl ctrl = new TextFieldAttributeControl(getLabel(), false, Task.DEFINITION);
        ctrl.setValue(getValue());
        ctrl.setMode(FormMode.EDIT);
        return ctrl;
    }

}
