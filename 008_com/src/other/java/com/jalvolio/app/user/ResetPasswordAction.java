/*
 * Resets another active user's password inside a transaction and reports what happened in a
 * dialog. performAction does the reset and builds the text in _messages, which actionPerformed
 * then shows. Failures arrive as RMException and their reason is shown instead. After the
 * transaction commits, afterCommit runs the action's workflows, and once they complete the form is
 * refreshed.
 */
package com.jalvolio.app.user;

import com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask;
import com.ibm.melnenix.tx.synchronization.BeforeTransactionalCreation;
import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallback;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Transactional;

/**
 * Reset the selected user's password.
 */
@SuppressWarnings("serial")
public class ResetPasswordAction extends DataAction implements AfterCommitSynchronizationTask {

    private static final Logger s_log = Logger.getLogger(ResetPasswordAction.class);
    /**
     * Filled by performAction and read by actionPerformed, so it holds text only after
     * performAction has run on this instance.
     */
    private StringBuffer _messages;

    public ResetPasswordAction() {
        super(ApplicationUser.DEFINITION, MessageAdministration.RESET_USER_PASSWORD, MessageAdministration.RESET_USER_PASSWORD, BaseImage.getImage(
                ResourcePath.IMAGE_ICON, "reset-password"), false, true);
        // Base rule: never the logged-in user's own record, and only users with
        // RESET_PASSWORD_APPLICABLE true and ACTIVE status.
        setBaseRule(ApplicationUser.ID.isNotEqualTo(RuntimeParameter.USER_ID).and(ApplicationUser.RESET_PASSWORD_APPLICABLE.isTrue())
                .and(ApplicationUser.USER_STATUS.isEqualTo(ApplicationUser.ACTIVE)));
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            performAction();
            // Reached only when performAction returns normally, which covers both a finished reset
            // and the UI case of a user without roles.
            new MessageDialog(Message.PASSWORD_CHANGED, _messages.toString(), Buttons.OK).setVisible(true);
        } catch (RMException e) {
            new MessageDialog(MessageAdministration.RESET_USER_PASSWORD, e.getReason(), Buttons.OK).setVisible(true);
        }
    }

    @Override
    @RegistersTransactionalCallback
    @Transactional(rollbackFor = Throwable.class)
    @BeforeTransactionalCreation
    public void performAction() throws RMException {
        ApplicationUser user = (ApplicationUser) getForm().getObject();
        Message message = null;
        _messages = new StringBuffer();
        // A user without roles keeps the old password; service requests get an RMException, UI
        // requests get the reason in _messages.
        if (!user.hasRoles()) {
            message = MessageAdministration.SORRY_CAN_NOT_RESET_USER_PASSWORD_SINCE_THE_USER_DOES_NOT_BELONG_TO_ANY_ROLES.args(user.getDisplayName());
            if (ServiceRequestContext.isServiceRequest()) {
                throw new RMException(message);
            } else {
                _messages.append(message.getTranslatedText());
            }
        } else {
            createDataActionTracking(user, MessageAdministration.RESET_USER_PASSWORD);
            user.resetPassword();
            String newPassword = user.getNewPassword();
            // The plain new password is copied to a local and then cleared from the user, so only
            // this method's message can show it.
            user.clearNewPassword();
            if (!ServiceRequestContext.isServiceRequest()) {
                ApplicationUser actor = (ApplicationUser) ApplicationUser.getInstance();
                // Shown in the dialog only to the user themself or when the popup property is on;
                // otherwise the message says it was sent by email.
                if (actor.equals(user) || ApplicationProperties.shouldPopupPasswordToAdministrator()) {
                    message = MessageAdministration.USERX_PASSWORD_HAS_BEEN_RESET.args(user.getDisplayName(), newPassword);
                    _messages.append(message.getTranslatedText());
                } else {
                    message = MessageAdministration.PASSWORD_HAS_BEEN_RESET_AND_SENT_VIA_EMAIL;
                    _messages.append(message.getTranslatedText());
                }
                if (user.isTemporaryPassword()) {
                    message = MessageAdministration.TEMPORARY_PASSWORDS_EXPIRE_IN_MINUTES.args(ApplicationProperties.TEMPORARY_PASSWORD_MINUTES);
                    // Temporary-password expiry goes on a new line after the reset message, using
                    // TEMPORARY_PASSWORD_MINUTES.
                    _messages.append("\n");
                    _messages.append(message.getTranslatedText());
                }
            }
        }
    }

    @Override
    public void afterCommit() {
        ApplicationUser user = (ApplicationUser) getForm().getObject();
        try {
            triggerDataActionWorkflows(user);
        } catch (PersistenceException pe) {
            s_log.error(pe);
        }
    }

    @Override
    protected void doAftertWorkflowCompletion() {
        getForm().doRefresh();
    }

}
