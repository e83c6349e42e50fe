/*
 * Defines the role assignment and removal action on user records. AssociatedGroupsTab creates it
 * only to call isAllowed and isEnabledFor, which decide whether group and role memberships can be
 * edited.
 */
package com.jalvolio.app.user;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class EditRolesAction extends DataAction
{
   public EditRolesAction()
   {
      super(ApplicationUser.DEFINITION, MessageAdministration.ASSIGNMENT_AND_REMOVAL_OF_ROLES, MessageAdministration.ASSIGNMENT_AND_REMOVAL_OF_ROLES,
            BaseImage.getImage(ResourcePath.IMAGE_ICON, "edit"), false, false);
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
   }
}
