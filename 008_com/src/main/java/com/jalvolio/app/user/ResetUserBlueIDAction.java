/*
 * Adds a data action on application users that clears a user's BLUE_ID and BLUE_ID_USERNAME. A
 * click runs performAction on the form's current user, which passes the old and new values of both
 * fields to createDataActionTracking and then nulls them. A dialog then shows either the
 * confirmation text or the RMException reason. After the transaction commits, afterCommit triggers
 * the data-action workflows for each selected object, and doAftertWorkflowCompletion refreshes the
 * form.
 */
package com.jalvolio.app.user;

import com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessageAdministration;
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

public class ResetUserBlueIDAction extends DataAction implements AfterCommitSynchronizationTask {
    private static final Logger s_log = Logger.getLogger(ResetUserBlueIDAction.class);

    public ResetUserBlueIDAction() {
        super(ApplicationUser.DEFINITION, MessageAdministration.RESET_USER_BLUEID, MessageAdministration.RESET_USER_BLUEID,
                BaseImage.getImage(ResourcePath.IMAGE_ICON, "clear"), false, true);
        // The base rule is the condition that BLUE_ID is not null, so users with no blue id to
        // clear fall outside it.
        setBaseRule(ApplicationUser.BLUE_ID.isNotNull());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            performAction();
            new MessageDialog(MessageAdministration.RESET_USER_BLUEID, MessageAdministration.RESET_USER_BLUEID_CONFIRM,
                    Buttons.OK).setVisible(true);
        } catch (RMException ex) {
            // A failed reset shows the exception's reason in place of the confirmation text, under
            // the same title.
            new MessageDialog(MessageAdministration.RESET_USER_BLUEID, ex.getReason(), Buttons.OK).setVisible(true);
        }
    }

    @Override
    @Transactional(rollbackFor = { Throwable.class })
    public void performAction() throws RMException {
        ApplicationUser user = (ApplicationUser) getForm().getObject();
        // the blue id itself is masked in the tracking record
        createDataActionTracking(user, ApplicationUser.BLUE_ID, "XXXXXX",
                null, MessageAdministration.RESET_USER_BLUEID_CONFIRM);
        // Tracking is written before the fields are cleared; in the other order getBlueIdUsername
        // would already return null and the old username would be lost.
        createDataActionTracking(user, ApplicationUser.BLUE_ID_USERNAME, user.getBlueIdUsername(),
                null, MessageAdministration.RESET_USER_BLUEID_CONFIRM);

        user.setBlueId(null);
        user.setBlueIdUsername(null);

    }

    @Override
    public void afterCommit() {
        // Each selected object gets its own try, so a PersistenceException on one is logged and
        // the loop goes on with the rest.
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
