/*
 * Activates the selected suspended users and reports the outcome in one dialog. actionPerformed
 * calls performAction, which loops over the selection. For each user with roles, it records a
 * suspended-to-active tracking entry, activates the user, clears the pending new password and
 * fires data-action workflows. As it goes, it builds a newline-separated summary in _messages.
 * After a run that throws nothing, the owning form and table are refreshed before the summary is
 * shown; on an exception, only the exception's reason is shown.
 */
package com.jalvolio.app.user;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class ActivateUserAction extends DataAction {

    /**
     * Rebuilt at the start of every performAction call and read by actionPerformed afterwards, so
     * it holds only the latest run's summary.
     */
    private StringBuffer _messages;

    public ActivateUserAction() {
        super(ApplicationUser.DEFINITION, Message.ACTIVATE_USER, Message.ACTIVATE_USER,
                BaseImage.getImage(ResourcePath.IMAGE_ICON, "reactivate"), true, true);
        setBaseRule(ApplicationUser.USER_STATUS.isEqualTo(ApplicationUser.SUSPENDED).and(
                ApplicationUser.ACTIVATE_USER_APPLICABLE.isEqualTo(true)));
    }

    public void actionPerformed(ActionEvent event) {
        try {
            performAction();
        } catch (PersistenceException e) {
            new MessageDialog(Message.ACTIVATE_USER, e.getReason(), Buttons.OK).setVisible(true);
            return;
        } catch (RMException rme) {
            new MessageDialog(Message.ACTIVATE_USER, rme.getReason(), Buttons.OK).setVisible(true);
            return;
        }
        if (getForm() != null) {
            getForm().doRefresh();
        }
        if (getTable() != null) {
            getTable().refresh();
        }
        // _messages is non-null here because performAction assigns it before doing anything else
        // and returned normally.
        new MessageDialog(Message.ACTIVATE_USER, _messages.toString(), Buttons.OK).setVisible(true);
    }

    public void performAction() throws RMException {
        _messages = new StringBuffer();
        // first suppresses the newline separator before the first summary line, so lines are
        // joined as "a\nb" rather than "\na\nb".
        boolean first = true;
        boolean expiration = false;
        for (Persistent object : getSelectedObjects()) {
            ApplicationUser user = (ApplicationUser) object;
            Message message = null;
            // A user without roles is not activated. Interactively, only an apology line is added
            // and the loop moves on. A service action throws at the first such user, after earlier
            // users in the selection have already been processed.
            if (!user.hasRoles()) {
                message = MessageAdministration.SORRY_CAN_NOT_ACTIVATE_USER_SINCE_THE_USER_DOES_NOT_BELONG_TO_ANY_ROLES
                        .args(user.getDisplayName());
                if (isServiceAction()) {
                    throw new RMException(message);
                }
            } else {
                Message msg = Message.USER_HAS_BEEN_REACTIVATED;
                // With no recorded last access, the tracking entry uses the "activated" wording
                // instead of "reactivated".
                if (user.getLastAccessDate() == null) {
                    msg = MessageAdministration.USER_HAS_BEEN_ACTIVATED;
                }
                // The tracking entry is created before activate() runs, recording the change from
                // suspended to active.
                createFieldTracking(user, ApplicationUser.USER_STATUS, MessageCommon.SUSPENDED_PROPERCASE
                        .getUnTranslatedText(), Message.ACTIVE.getUnTranslatedText(), msg);
                user.activate();
                String displayName = user.getDisplayName();
                // The new password is read before clearNewPassword so the summary can still show
                // it; when it is null the summary just names the activated user.
                String newPassword = user.getNewPassword();

                user.clearNewPassword();
                triggerDataActionWorkflows(user);

                // Service actions build no summary text, so they skip the message and append steps
                // and go straight to the next user.
                if (isServiceAction()) {
                    continue;
                }

                if (newPassword == null) {
                    message = MessageAdministration.USERX_HAS_BEEN_ACTIVATED.args(displayName);
                } else {
                    ApplicationUser actor = (ApplicationUser) ApplicationUser.getInstance();
                    // The plain password goes into the summary only when the acting user is
                    // activating their own account or the popup-to-administrator setting is on;
                    // otherwise the message says it was sent by email.
                    if (!actor.equals(user) && !ApplicationProperties.shouldPopupPasswordToAdministrator()) {
                        message = MessageAdministration.USER_HAS_BEEN_ACTIVATED_PASSWORD_SENT_VIA_EMAIL.args(displayName);
                    } else {
                        message = MessageAdministration.USERX_HAS_BEEN_ACTIVATED_AND_PASSWORD_RESET.args(displayName,
                                newPassword);
                    }
                    if (user.isTemporaryPassword()) {
                        expiration = true;
                    }
                }
            }
            if (first) {
                first = false;
            } else {
                _messages.append("\n");
            }
            // message is non-null on every path that reaches here: both the no-roles branch and
            // the interactive activation branch assign it.
            _messages.append(message.getTranslatedText());
            if (expiration) {
                // The expiry notice uses the configured temporary-password minutes and goes on its
                // own line after the user's line.
                message = MessageAdministration.TEMPORARY_PASSWORDS_EXPIRE_IN_MINUTES
                        .args(ApplicationProperties.TEMPORARY_PASSWORD_MINUTES);
                _messages.append("\n");
                _messages.append(message.getTranslatedText());
            }
        }
    }
}
