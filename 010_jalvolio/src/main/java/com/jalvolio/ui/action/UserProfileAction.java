/*
 * Opens the current user's ApplicationUser record by drilling into that definition with the id
 * resolved from the runtime USER_ID parameter.
 */
package com.jalvolio.ui.action;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.io.Serializable;

import nextapp.echo2.app.event.ActionEvent;

public class UserProfileAction
extends AbstractAction {
  public UserProfileAction() {
        super(Message.PROFILE.append("..."), Message.USER_PROFILE, BaseImage.getImage(ResourcePath.IMAGE_ICON, "user"));
    }

    public void actionPerformed(ActionEvent e) {
        try {
            Application.getInstance().drillTo(ApplicationUser.DEFINITION, (Serializable)RuntimeParameter.USER_ID.resolve());
        }
        catch (RMException ex) {
            throw new RMRuntimeException(ex);
        }
    }
}
