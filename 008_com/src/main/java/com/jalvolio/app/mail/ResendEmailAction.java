/*
 * Resends emails either from an open form or from the selected rows of a table. The base rule
 * admits only emails whose status is not "notsent" and whose USER is the current user or whose
 * from address equals the user's email address. Every resend goes through resendEmail, which
 * records tracking, calls Email.resend and then triggers workflows. actionPerformed uses the form
 * when one is present, otherwise the table, and throws when neither exists.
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

import java.util.Iterator;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Transactional;

public class ResendEmailAction
extends DataAction {
    
    public ResendEmailAction() {
        super(Email.DEFINITION,
                Message.RESEND,
                Message.RESEND_THE_SELECTED_EMAIL_S,
                BaseImage.getImage(ResourcePath.IMAGE_ICON, "resend-email"),
                true, true);
        // The or is nested inside the and's argument, so the status test applies to both the user
        // match and the sender-address match.
        setBaseRule(
                Email.STATUS.isNotEqualTo("notsent").and(
                Email.USER.isEqualTo(RuntimeParameter.USER)
                .or(
                Email.from().address().isEqualTo(
                        RuntimeParameter.USER_EMAIL_ADDRESS))));
    }
    
    @Transactional(rollbackFor={Throwable.class})
    private void resendEmail(Email email)
    throws RMException {
        // Workflows are triggered only if resend returns without throwing, because an RMException
        // leaves the method before that call.
        createDataActionTracking(email, Message.RESEND_E_MAIL);
        email.resend();
        triggerDataActionWorkflows(email);
    }
    
    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.action.DataAction#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // The form path handles the single email shown and always returns, so the table path is
        // never also run.
        if (getForm() != null) {
            try {
                Email email = (Email) getForm().getObject();
                resendEmail(email);
                getForm().close();
                new MessageDialog(Message.RESEND_E_MAIL,
                        Message.E_MAIL_HAS_BEEN_RESUBMITTED_FOR_DELIVERY, 
                        Buttons.OK).setVisible(true);
            } catch (RMException ex) {
                new ErrorDialog(ex).setVisible(true);
            }
            return;
        }
        
        if (getTable() != null) {
            BaseTable table = getTable();
            List intervals = table.getSelectionIntervals();

            MessageBuffer errors = null;

            Iterator iterator = intervals.iterator();
            while (iterator.hasNext()) {
                TableRowInterval interval = (TableRowInterval) iterator.next();
                int firstRow = interval.getFirstRow();
                int lastRow = interval.getLastRow();
                for (int i = firstRow; i <= lastRow; ++i) {
                    // Rows inside an interval that are not currently selected are skipped.
                    if (!table.isSelected(i)) {
                        continue;
                    }

                    // A failure is recorded and the loop moves on, so one failing email does not
                    // stop the rest from being resent.
                    try {
                        Email email = (Email) table.getObject(i);
                        resendEmail(email);
                    } catch (RMException ex) {
                        // errors stays null until the first failure, and that null test later
                        // picks which dialog to show. Each later reason is prefixed with ", ", so
                        // reasons A and B give "A, B".
                        if ( errors == null ) {
                            errors = new MessageBuffer();
                        } else {
                            errors.append(", ");
                        }
                        errors.append(ex.getReason());
                    }
                }
            }
            // The table is refreshed once after all rows, whether or not any resend failed.
            table.refresh();

            // Any failure replaces the success message with one listing every collected reason,
            // even though the other rows were still resent.
            if ( errors != null ) {
                new MessageDialog(
                        Message.RESEND_E_MAIL,
                        Message.ONE_OR_MORE_ERRORS_OCCURRED_WHILE_ATTEMPTING_TO_OBJECTS.args(
                                errors.toMessage()),
                                Buttons.OK).setVisible(true);
            } else {
                new MessageDialog(Message.RESEND_E_MAIL,
                        Message.SELECTED_E_MAIL_S_HAVE_BEEN_RESUBMITTED_FOR_DELIVERY, 
                        Buttons.OK).setVisible(true);
            }

            return;
        }

        // Reached only when the action has neither a form nor a table.
        throw new RMRuntimeException();
    }
    
}
