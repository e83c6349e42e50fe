/*
 * Defines an action on application user records, labelled with the edit-form-select-expression
 * message and icon, that is never displayed as a workflow action.
 */
package com.jalvolio.app.user;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Implements a User | Edit Form Select Expression action.
 */
public class EditFormSelectExpressionAction extends DataAction {

    /**
     * Creates a new EditFormSelectExpressionAction.
     */
    public EditFormSelectExpressionAction() {
        // The same message is passed for both message arguments, and the image is looked up by
        // name under the icon resource path.
        super(ApplicationUser.DEFINITION, MessageAdministration.EDIT_FORM_SELECT_EXPRESSION, MessageAdministration.EDIT_FORM_SELECT_EXPRESSION, BaseImage.getImage(ResourcePath.IMAGE_ICON, "edit-form-select-expression"), false, false);
    }

    /**
     * @see com.jalvolio.ui.action.Action#shouldDisplayAsWorkflowAction()
     */
    @Override
    public boolean shouldDisplayAsWorkflowAction() {
        // Returning false keeps this action from being displayed as a workflow action.
        return false;
    }

    /**
     * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        throw new UnsupportedOperationException();
    }
}
