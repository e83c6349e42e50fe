/*
 * Resend action for emails whose status is not notsent and that belong to, or were sent from, the
 * current user. actionPerformed resends the open form's email if a form is set, and otherwise
 * resends every selected table row. For each email it records tracking, resends, and then triggers
 * workflows. A failed row in the table does not stop the batch; its reason is gathered into one
 * summary message.
 */
package com.jalvolio.app.mail;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.mail.Email;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.ResourcePath;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
* The <code>ResendEmailAction</code> implements the action for
* resending existing email messages.
*/
public class ResendEmailAction
extends DataAction {

    /**
     * Creates a new <code>ResendEmailAction</code> .
     */
    public ResendEmailAction() {
        super(Email.DEFINITION,
                Message.RESEND,
                Message.RESEND_THE_SELECTED_EMAIL_S,
                BaseImage.getImage(ResourcePath.IMAGE_ICON, "resend-email"),
                true,
                true);
        // The status test is anded with the whole owner-or-sender test, so an email that was never
        // sent is excluded even for its owner.
        setBaseRule(Email.STATUS.isNotEqualTo("notsent").and(Email.USER.isEqualTo(RuntimeParameter.USER).or(Email.from().address().isEqualTo(RuntimeParameter.USER_EMAIL_ADDRESS))));
    }

    /**
     * @see nextapp.echo2.app.event.ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // A form takes precedence: when one is set, only its email is resent and the table is
        // never consulted.
        if (getForm() != null) {
            try {
                // Resubmit for delivery.
                Email email = (Email)getForm().getObject();
                // Tracking is recorded before the resend, and workflows fire only after the resend
                // succeeds. A failure skips the workflows and leaves the form open.
                createDataActionTracking(email, Message.RESEND_E_MAIL);
                email.resend();
                triggerDataActionWorkflows(email);
                getForm().close();
                (new MessageDialog(Message.RESEND_E_MAIL, Message.E_MAIL_HAS_BEEN_RESUBMITTED_FOR_DELIVERY, Buttons.OK)).setVisible(true);
            } catch (RMException exception) {
            	(new ErrorDialog(exception)).setVisible(true);
            }

            return;
        }

        if (getTable() != null) {
            BaseTable table = getTable();
            List<TableRowInterval> intervals = table.getSelectionIntervals();

            // The errors buffer stays null until the first failure, and that null check later
            // picks the success or error dialog.
            MessageBuffer errors = null;
            for (TableRowInterval interval : intervals) {
                int firstRow = interval.getFirstRow();
                int lastRow = interval.getLastRow();
                // Rows in each interval are rechecked with isSelected, so only rows that are
                // selected are resent.
                for (int i = firstRow; i <= lastRow; i++) {
                    if (table.isSelected(i)) {
                        // Resend the selected e-mail.
                        try {
                            Email email = (Email)table.getObject(i);
                            createDataActionTracking(email, Message.RESEND_E_MAIL);
                            email.resend();
                            triggerDataActionWorkflows(email);
                        } catch (RMException exception) {
                            // The first failure creates the buffer and each later one adds a comma
                            // first, so reasons A and B read "A, B".
                            if (errors == null) {
                                errors = new MessageBuffer();
                            } else {
                                errors.append(", ");
                            }
                            errors.append(exception.getReason());
                        }
                    }
                }
            }

            // The table is refreshed whether or not any resend failed.
            table.refresh();

            if (errors != null) {
                MessageDialog errorDialog = new MessageDialog(Message.RESEND_E_MAIL, Message.ONE_OR_MORE_ERRORS_OCCURRED_WHILE_ATTEMPTING_TO_OBJECTS.args(errors.toMessage()), Buttons.OK);
                errorDialog.setVisible(true);
            } else {
                (new MessageDialog(Message.RESEND_E_MAIL, Message.SELECTED_E_MAIL_S_HAVE_BEEN_RESUBMITTED_FOR_DELIVERY, Buttons.OK)).setVisible(true);
            }

            return;
        }

        // Reached only when neither a form nor a table is attached to the action.
        throw new RMRuntimeException();
    }

}
