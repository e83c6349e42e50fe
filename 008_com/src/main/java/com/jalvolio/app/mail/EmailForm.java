/*
 * Shows an Email in a form with a two-column header group (status, dates, sender, recipient lists,
 * subject) and a one-column body group. The four address fields are standalone text controls that
 * setObject fills by hand after the base form binds the object, with each recipient set joined
 * into one string by getValue. The edit action is hidden on each setObject call. Two post-update
 * prompts are registered: handlePostActionPrompt resends at once for one, only closes for the
 * other, and hands any other prompt to the base form.
 */
package com.jalvolio.app.mail;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.mail.Email;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldControl;

import java.util.Set;

public class EmailForm
extends BaseForm {
    
    /**
     * These controls are not bound to Email attributes through addControl(Email.X), so their
     * values come only from setObject, which dereferences all four and so relies on the
     * constructor having created them.
     */
    private TextFieldControl _fromAddressControl;
    private TextFieldControl _toAddressControl;
    private TextFieldControl _ccAddressControl;
    private TextFieldControl _bccAddressControl;
    
    public EmailForm() {
        super(Email.DEFINITION);
        addGroup(Message.HEADER, 2);
        addControl(Email.STATUS_TO_DISPLAY);
        startNewRow();
        addControl(Email.CREATION_DATE);
        
        FormControl sentDate = addControl(Email.SENT_DATE);
        // When no sent date is stored, the control shows the NEVER text instead of an empty value.
        sentDate.setNullText(Message.NEVER);
        
        startNewRow();
        _fromAddressControl = new TextFieldControl(
                        Message.FROM, true);
        addControl(_fromAddressControl);
        startNewRow();
        _toAddressControl = new TextFieldControl(
                Message.TO, true);
        addControl(_toAddressControl);
        startNewRow();
        _ccAddressControl = new TextFieldControl(
                Message.CC, false);
        addControl(_ccAddressControl);
        startNewRow();
        _bccAddressControl = new TextFieldControl(
                Message.BCC, false);
        addControl(_bccAddressControl);
        startNewRow();
        
        addControl(Email.SUBJECT);

        addGroup(Message.BODY, 1);
        
        FormControl bodyCtrl = addControl(Email.BODY);
        bodyCtrl.setLabel(Message.BLANK);
        
        // Both prompts are acted on in handlePostActionPrompt below.
        addPostUpdatePrompt(Message.RESEND_NOW, true);
        addPostUpdatePrompt(Message.RESEND_LATER);
    }

    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.form.BaseForm#setObject(com.jalvolio.or.Persistent)
     */
    public void setObject(Persistent object) {
        super.setObject(object);
        // This runs on every object change, so the edit action stays hidden whichever email is
        // shown.
        getEditAction().setVisible(false);
        // The cast assumes the bound object is an Email, matching the Email.DEFINITION passed to
        // the constructor; any other type throws ClassCastException.
        Email email = (Email) getObject();
        _fromAddressControl.setValue(email.getFrom());
        _toAddressControl.setValue(getValue(email.getToAddresses()));
        _ccAddressControl.setValue(getValue(email.getCcAddresses()));
        _bccAddressControl.setValue(getValue(email.getBccAddresses()));
    }
    
    /**
     * Joins non-null addresses with "; " in the set's iteration order. Because the separator is
     * added only once value is non-empty, a null entry leaves no stray separator: {a@x, null, b@y}
     * gives "a@x; b@y", and an empty set gives "".
     */
    private String getValue(Set<EmailAddress> addresses) {
        String value = "";
        for (EmailAddress e: addresses) {
            if (e == null) {
                continue;
            }
            
            if (value.length() > 0) {
                value += "; ";
            }

            value += e.toString();
        }

        return value;
    }
    
    /*
     * (non-Javadoc)
     * @see com.jalvolio.ui.form.BaseForm#handlePostActionPrompt(com.jalvolio.i18n.Message)
     */
    protected void handlePostActionPrompt(Message prompt)
    throws RMException {
        // If the resend fails, the error is shown and the method returns with the form still open.
        // On success the form is closed first, then the confirmation appears.
        if (prompt.equals(Message.RESEND_NOW)) {
            Email email = (Email) getObject();
            try {
                email.resend();
            } catch (RMException e) {
                new ErrorDialog(e).setVisible(true);
                return;
            }
            close();
            new MessageDialog(Message.RESEND_E_MAIL,
                    Message.E_MAIL_HAS_BEEN_RESUBMITTED_FOR_DELIVERY, 
                    Buttons.OK).setVisible(true);
        } else if (prompt.equals(Message.RESEND_LATER)) {
            // Only closes the form; nothing is resent.
            close();
        } else {
            super.handlePostActionPrompt(prompt);
        }
    }
    
}
