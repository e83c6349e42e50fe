package com.jalvolio.config.property.programmanagement;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.pm.Project;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldAttributeControl;

/**
 * Subject of the email sent when a project changes status. Bracketed names are Project attribute
 * paths.
 */
public class ProjectStatusChangedSubjectProperty extends PropertyDefinition {
    public ProjectStatusChangedSubjectProperty() {
        // "[name]" in the default is filled from the project's name attribute when the email is
        // built.
        super("LOTS.pm.PROJECT_STATUS_CHANGED_SUBJECT", "Project status changed - [name]", true);
        this.setCategory(MessagePGM.PROGRAM_MANAGEMENT);
        this.setGroup(MessagePGM.NOTIFICATIONS_PROJECT_STATUS_CHANGED);
        this.setControlType(ControlType.TEXT_FIELD);
        this.setLabel(MessagePGM.PROJECT_STATUS_CHANGED_SUBJECT);
        // The label text doubles as the help text.
        this.setDescription(MessagePGM.PROJECT_STATUS_CHANGED_SUBJECT);
        this.setFirstInGroup();
    }

    @Override
    public FormControl createControl() {
        // The control is tied to Project attributes, so they can be picked as placeholders.
        TextFieldAttributeControl ctrl = new TextFieldAttributeControl(getLabel(), false, Project.DEFINITION);
        ctrl.setValue(getValue());
        // Always editable here, whatever the property's own editable flag says.
        ctrl.setMode(FormMode.EDIT);
        return ctrl;
    }

}
