package com.jalvolio.app.admin.group;

import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.form.FormMode;

/**
 * This action deletes a Group.  It is only enabled for editable, non-base
 * Groups.
 */
public class DeleteGroupAction 
    extends DeleteAction {
    
    public DeleteGroupAction() {
        super(AdfGroup.DEFINITION);
        // setAllowed is called once, at construction.
        setAllowed();
    }
    
    @Override
    public void resetState() {
        // Check to ensure the Group is editable, non-base
        if (getForm() != null &&
                getForm().getMode() == FormMode.VIEW) {
            // In view mode the form's object is taken as a Group; delete stays off for base or
            // non-editable groups.
            Group group = (Group)getForm().getObject();
            boolean enabled = true;
            if (group.isBase() || !group.isEditable()) {
                enabled = false;
            }
            setEnabled(enabled);
        } else {
            // With no form, or outside view mode, the default delete enablement applies.
            super.resetState();
        }
    }
}
