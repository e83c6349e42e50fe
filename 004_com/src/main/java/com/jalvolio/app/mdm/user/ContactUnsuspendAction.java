/*
 * Counterpart of the suspend action: it reactivates the contact on the form, records the status
 * change, fires workflows and reports the result in a dialog. The base rule limits it to inactive
 * records whose username is not "admin", and it is hidden from tables.
 */
package com.jalvolio.app.mdm.user;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class ContactUnsuspendAction extends DataAction
{
    public ContactUnsuspendAction()
    {
        super(ApplicationUser.DEFINITION, MessageVSM.UNSUSPEND_CONTACT, MessageVSM.UNSUSPEND_CONTACT, BaseImage.getImage(ResourcePath.IMAGE_ICON, "reactivate"), false, true);
        setBaseRule(ApplicationUser.USER_STATUS.isEqualTo(ApplicationUser.INACTIVE).and(ApplicationUser.USERNAME.isNotEqualTo("admin")));
        setShowOnTable(false);
    }

    public void actionPerformed(ActionEvent event)
    {
        try 
        {
            // Refresh and the success dialog happen only if performAction completes. A
            // PersistenceException or RMException skips both and shows its reason instead.
            performAction();
            getForm().doRefresh();
            
            new MessageDialog(MessageVSM.UNSUSPEND_CONTACT, MessageVSM.CONTACT_HAS_BEEN_UNSUSPENDED, Buttons.OK).setVisible(true);
        } 
        catch (PersistenceException e) 
        {
            new MessageDialog(MessageVSM.UNSUSPEND_CONTACT, e.getReason(), Buttons.OK).setVisible(true);
        }
        catch (RMException e)
        {
             new MessageDialog(MessageVSM.UNSUSPEND_CONTACT, e.getReason(), Buttons.OK).setVisible(true);
        }
    }
    
    @Override
    public void performAction() throws RMException
    {
        ApplicationUser user = (ApplicationUser) getForm().getObject();
        // Captured before activate so the tracking entry shows the prior status.
        String oldStatus = user.getUserStatus();
        user.activate();
        // The new value is logged as the literal "None" rather than the status read back after
        // activate.
        createFieldTracking(user, ApplicationUser.USER_STATUS, oldStatus, "None", MessageVSM.CONTACT_HAS_BEEN_UNSUSPENDED);
        triggerDataActionWorkflows(user);
    }
}
