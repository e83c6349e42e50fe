/*
 * Opens a password change dialog for the user shown in the form, offered only when that user is
 * the one logged in and change-password applies to them.
 */
package com.jalvolio.app.user;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.dialog.ChangePasswordDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Change a user's own password.
 */
@SuppressWarnings("serial")
public class ChangePasswordAction extends DataAction {

    public ChangePasswordAction() {
        super(ApplicationUser.DEFINITION, Message.CHANGE_PASSWORD, Message.CHANGE_PASSWORD, BaseImage.getImage(ResourcePath.IMAGE_ICON, "change-password"), false,
                true);
        // Base rule: the action applies only to the logged-in user's own record and only when
        // CHANGE_PASSWORD_APPLICABLE is true.
        setBaseRule(ApplicationUser.ID.isEqualTo(RuntimeParameter.USER_ID).and(ApplicationUser.CHANGE_PASSWORD_APPLICABLE.isTrue()));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ApplicationUser user = (ApplicationUser) getForm().getObject();
        ChangePasswordDialog dialog = new ChangePasswordDialog(user, Message.CHANGE_PASSWORD, 0);
        dialog.setVisible(true);
    }

}
