/*
 * Defines an action on application user records, using the enable-show-login message and the
 * "logout-session" icon, that is never displayed as a workflow action.
 */
package com.jalvolio.app.user;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Implements a User | Enable Show Login action.
 */
public class EnableShowLoginAction extends DataAction {

    /**
     * Creates a new EnableShowLoginAction.
     */
    public EnableShowLoginAction() {
        // Both message arguments receive the same enable-show-login message, and the icon is
        // looked up by name under the image icon resource path.
        super(ApplicationUser.DEFINITION, MessageAdministration.ENABLE_SHOW_LOGIN, MessageAdministration.ENABLE_SHOW_LOGIN, BaseImage.getImage(ResourcePath.IMAGE_ICON, "logout-session"), false, false);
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
    }
}
