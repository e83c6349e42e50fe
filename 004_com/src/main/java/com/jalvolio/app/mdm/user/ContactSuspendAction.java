/*
 * Form action that suspends the contact shown on the form, records the status change, fires
 * data-action workflows and then reports the outcome in a dialog. Its base rule admits only
 * records that are neither internal nor external users and are not already inactive. It is hidden
 * from tables.
 */
package com.jalvolio.app.mdm.user;

import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class ContactSuspendAction extends DataAction
{
    public ContactSuspendAction()
    {
        super(ApplicationUser.DEFINITION, MessageVSM.SUSPEND_CONTACT, MessageVSM.SUSPEND_CONTACT, BaseImage.getImage(ResourcePath.IMAGE_ICON, "suspend"), false, true);
        setBaseRule(ApplicationUser.TYPE.isNotEqualTo(ApplicationUser.UserType.Internal_User.name())
                      .and(ApplicationUser.TYPE.isNotEqualTo(ApplicationUser.UserType.External_User.name())  
                             .and(ApplicationUser.USER_STATUS.isNotEqualTo(ApplicationUser.INACTIVE))));
        setShowOnTable(false);
    }

    public void actionPerformed(ActionEvent event)
    {
        try 
        {
            // performAction runs before the refresh so the form shows the new status. A
            // PersistenceException skips the refresh and the success dialog and shows its reason
            // instead.
            performAction();
            getForm().doRefresh();

            new MessageDialog(MessageVSM.SUSPEND_CONTACT, MessageVSM.CONTACT_HAS_BEEN_SUSPENDED, Buttons.OK).setVisible(true);
        } 
        catch (PersistenceException e) 
        {
            new MessageDialog(MessageVSM.SUSPEND_CONTACT, e.getReason(), Buttons.OK).setVisible(true);
        }
    }
    
    @Override
    public void performAction() throws PersistenceException 
    {
        ApplicationUser user = (ApplicationUser) getForm().getObject();
        // Read before suspend, because the tracking entry records the move from this value.
        String oldStatus = user.getUserStatus();
        user.suspend();
        // The new value is logged as the INACTIVE constant rather than reread from the user.
        createFieldTracking(user, ApplicationUser.USER_STATUS, oldStatus, ApplicationUser.INACTIVE, MessageVSM.CONTACT_HAS_BEEN_SUSPENDED);
        // Workflows fire after the tracking entry is created.
        triggerDataActionWorkflows(user);
    }
}
