/*
 * Adds a change-password action for user records that opens the password dialog on the form's
 * current user. Its base rule limits it to the row whose ID equals the signed-in user's ID and
 * whose change-password flag is true, so users can change only their own password.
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

public class ChangePasswordAction extends DataAction
{
   public ChangePasswordAction()
   {
      super(ApplicationUser.DEFINITION, Message.CHANGE_PASSWORD, Message.CHANGE_PASSWORD, BaseImage.getImage(ResourcePath.IMAGE_ICON, "change-password"), false, true);
      setBaseRule(ApplicationUser.ID.isEqualTo(RuntimeParameter.USER_ID).and(ApplicationUser.CHANGE_PASSWORD_APPLICABLE.isTrue()));
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      // The form's object is cast to ApplicationUser, so the action only works on user forms.
      ApplicationUser user = (ApplicationUser) getForm().getObject();
      ChangePasswordDialog dialog = new ChangePasswordDialog(user, Message.CHANGE_PASSWORD, 0);
      dialog.setVisible(true);
   }
}
