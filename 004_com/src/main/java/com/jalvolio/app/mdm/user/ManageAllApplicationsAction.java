/*
 * Data action on application users that serves only as a permission token for managing
 * applications on a user's applications tab; invoking it always throws.
 */
package com.jalvolio.app.mdm.user;

import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.action.DataAction;

import nextapp.echo2.app.event.ActionEvent;

public class ManageAllApplicationsAction extends DataAction
{
  public ManageAllApplicationsAction()
  {
    super(ApplicationUser.DEFINITION, MessageVSM.MANAGE_ALL_APPLICATIONS, MessageVSM.MANAGE_ALL_APPLICATIONS, null, false, false);
  }

  public void actionPerformed(ActionEvent e)
  {
    // Only the action's presence is checked, so running it throws instead of doing any work.
    throw new UnsupportedOperationException("This action is intended just as a security token, to control management/enablement of applications on users applications tab.");
  }
}
