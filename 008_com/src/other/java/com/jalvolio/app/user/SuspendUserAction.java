/*
 * Adds a data action that suspends an application user. A click runs performAction on the form's
 * current user, which records the status change through createDataActionTracking and then calls
 * suspend. A dialog then shows either the confirmation or the RMException reason. After commit,
 * afterCommit triggers the data-action workflows for each selected object, and
 * doAftertWorkflowCompletion refreshes the form.
 */
package com.jalvolio.app.user;

import com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Transactional;

public class SuspendUserAction extends DataAction implements AfterCommitSynchronizationTask {
    private static final Logger s_log = Logger.getLogger(SuspendUserAction.class);

    public SuspendUserAction() {
        super(ApplicationUser.DEFINITION, Message.SUSPEND_USER, Message.SUSPEND_USER,
                BaseImage.getImage(ResourcePath.IMAGE_ICON, "suspend"), false, true);
        // The base rule is the condition that USER_STATUS is null or ACTIVE and USERNAME is not
        // "admin", so the admin account and users in any other status fall outside it.
        setBaseRule(ApplicationUser.USER_STATUS.isNull().or(
                ApplicationUser.USER_STATUS.isEqualTo(ApplicationUser.ACTIVE)).and(
                ApplicationUser.USERNAME.isNotEqualTo("admin")));
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        try {
            performAction();
            new MessageDialog(Message.SUSPEND_USER, Message.USER_HAS_BEEN_SUSPENDED, Buttons.OK).setVisible(true);
        } catch (RMException e) {
            new MessageDialog(Message.SUSPEND_USER, e.getReason(), Buttons.OK).setVisible(true);
        }
    }

    @Override
    @Transactional(rollbackFor = { Throwable.class })
    public void performAction() throws RMException {
        ApplicationUser user = (ApplicationUser) getForm().getObject();
        // The tracking record always gives the untranslated ACTIVE label as the old status,
        // including for users whose status was null. The untranslated SUSPENDED label is the new
        // one, and the record is written before suspend() changes the user.
        createDataActionTracking(user, ApplicationUser.USER_STATUS,
                Message.ACTIVE.getUnTranslatedText(), MessageCommon.SUSPENDED_PROPERCASE
                        .getUnTranslatedText(), Message.USER_HAS_BEEN_SUSPENDED);

        user.suspend();

    }

    @Override
    public void afterCommit() {
        // A PersistenceException for one object is logged and the loop continues with the
        // remaining objects.
        for (Persistent object : getSelectedObjects()) {
            try {
                triggerDataActionWorkflows(object);
            } catch (PersistenceException pe) {
                s_log.error(pe);
            }
        }
    }

    @Override
    protected void doAftertWorkflowCompletion() {
        getForm().doRefresh();
    }

}
