package com.jalvolio.app.mdm.user;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.form.BaseForm;

import java.util.List;

/**
 * Deletes users and contacts. The system users seeded for contract management cannot be deleted,
 * and a deleted user is synchronized so the other suite applications remove it too.
 */
@SuppressWarnings("serial")
public class DeleteUserAction extends DeleteAction
{
    public DeleteUserAction()
    {
        super(ApplicationUser.DEFINITION);
    }

    @Override
    public void performAction() throws RMException
    {
        List<Persistent> users = getSelectedObjects();
        // Every selected user is checked before anything is deleted, so one seeded user stops the
        // whole deletion.
        if (users != null)
        {
            for (Persistent user : users)
            {
                if (user != null && ((ApplicationUser) user).isEcmSystemUser())
                {
                    throw new RMException(MessageVSM.ECM_SEEDED_USERS_CANNOT_BE_DELETED);
                }
            }
        }
        super.performAction();
    }

    /**
     * Called once the form deleted its user.
     */
    @Override
    public void formDeleted(BaseForm form)
    {
        super.formDeleted(form);
        // Sync runs after the base class has handled the deletion. Objects that are not
        // ApplicationUsers are not synchronized.
        if (form.getObject() instanceof ApplicationUser)
        {
            ((ApplicationUser) form.getObject()).sync();
        }
    }
}
