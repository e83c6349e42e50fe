/*
 * Shows an OK/Cancel form dialog, not maximized, where a business object name is entered for a
 * group, and returns the name the form collected.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.security.Group;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormDialog;

class AddBusinessObjectDialog extends FormDialog
{
    AddBusinessObjectDialog(ConfigurableTreeNode root,
                            Group group)
    {
        super(new BusinessObjectForm(root, group),
              Buttons.OK_CANCEL, true);

        setMaximized(false);
        setTitle("Add Business Object");
    }

    Message getBusinessObjectName()
    {
        // The cast holds because the constructor always supplies a BusinessObjectForm.
        BusinessObjectForm form = (BusinessObjectForm) getForm();
        return form.getBusinessObjectName();
    }
}
