/*
 * Declares a user-form action labelled for editing a form select expression, with its own icon and
 * the message key used for both the label and the tooltip text. Running it through actionPerformed
 * throws UnsupportedOperationException.
 */
package com.jalvolio.app.user;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class EditFormSelectExpressionAction extends DataAction
{
   public EditFormSelectExpressionAction()
   {
      super(ApplicationUser.DEFINITION, MessageAdministration.EDIT_FORM_SELECT_EXPRESSION, MessageAdministration.EDIT_FORM_SELECT_EXPRESSION,
         BaseImage.getImage(ResourcePath.IMAGE_ICON, "edit-form-select-expression"), false, false);
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      throw new UnsupportedOperationException();
   }
}
