package com.jalvolio.app.mdm.user;

import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.action.DataAction;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Exists only as a permission token controlling external contact creation; it cannot be run.
 */
public class CreateExternalContactAction extends DataAction
{
    public CreateExternalContactAction()
    {
        super(ApplicationUser.DEFINITION, MessageVSM.CREATE_EXTERNAL_CONTACT, MessageVSM.CREATE_EXTERNAL_CONTACT, null, false, false);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // Always throws, so this action must never be wired to a button.
        throw new UnsupportedOperationException("This action is intended just as a security token, " +
                                                "to control creation of external contacts.");
    }
    
    // The plain 'Create External Contact' should not be shown in the admin UI
    // as it is just a token for enabling the more specific flavors
    // of creating external contacts
    public boolean shouldDisplayActionRulesInAdminConfig()
    {
        return false;
    }
}
