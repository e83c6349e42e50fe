package com.jalvolio.app.mdm.user;

import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.action.DataAction;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Exists only as a permission token controlling internal user creation; it cannot be run.
 */
public class CreateInternalUserAction extends DataAction
{
    public CreateInternalUserAction()
    {
        super(ApplicationUser.DEFINITION, MessageVSM.CREATE_INTERNAL_USER, MessageVSM.CREATE_INTERNAL_USER, null, false, false);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        // Always throws, so this action must never be wired to a button.
        throw new UnsupportedOperationException("This action is intended just as a security token, " +
                                                "to control creation of internal users.");
    }
    
    // The plain 'Create Internal User' should not be shown in the admin UI
    // as it is just a token for enabling the more specific flavors
    // of creating users
    public boolean shouldDisplayActionRulesInAdminConfig()
    {
        return false;
    }
}
