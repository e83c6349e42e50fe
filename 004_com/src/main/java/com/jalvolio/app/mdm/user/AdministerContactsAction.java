package com.jalvolio.app.mdm.user;

import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.action.DataAction;

import nextapp.echo2.app.event.ActionEvent;

/**
 * A marker class used as a security token for the contact administration. If this action fails the security check
 * then a user shouldn't be able to administer contacts.
 */
public class AdministerContactsAction extends DataAction {

  public AdministerContactsAction() {
    super(ApplicationUser.DEFINITION, MessageVSM.CONTACT_MANAGEMENT, MessageVSM.CONTACT_MANAGEMENT, null, false, false);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // Any call throws, because this class is only checked for permission and is never meant to be
    // run.
    throw new UnsupportedOperationException("This action is intended just as a security token, "
        + "to control contact-user administration.");
  }

}
