/*
 * Form for an email's header, addresses and body, with prompts after an update to resend the
 * message now or later. The address fields are plain text controls that setObject fills from the
 * Email's from, to, cc and bcc values, with each set of addresses joined by getValue.
 * handlePostActionPrompt resends and closes, only closes, or hands any other prompt to the base
 * form.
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

/**
* The <code>EmailForm</code> implements the "simple" form for creating
* new or editing existing email messages.
*/
public class EmailForm
extends BaseForm {

    /**
     * These controls are not bound to Email attributes, so setObject fills them by hand.
     */
    private TextFieldControl _fromAddressControl;
    private TextFieldControl _toAddressControl;
    private TextFieldControl _ccAddressControl;
    private TextFieldControl _bccAddressControl;

    /**
     * Creates a new <code>EmailForm</code>.
     */
    public EmailForm() {
        super(Email.DEFINITION);

        // Add header group.
        addGroup(Message.HEADER, 2);
        addControl(Email.STATUS_TO_DISPLAY);
        startNewRow();
        addControl(Email.CREATION_DATE);
        FormControl sentDate = addControl(Email.SENT_DATE);
        // A missing sent date shows the NEVER message instead of an empty field.
        sentDate.setNullText(Message.NEVER);
        startNewRow();

		_fromAddressControl = new TextFieldControl(Message.FROM, true);
		addControl(_fromAddressControl);
		startNewRow();

		_toAddressControl = new TextFieldControl(Message.TO, true);
		addControl(_toAddressControl);
		startNewRow();

		_ccAddressControl = new TextFieldControl(Message.CC, false);
		addControl(_ccAddressControl);
		startNewRow();

		_bccAddressControl = new TextFieldControl(Message.BCC, false);
		addControl(_bccAddressControl);
		startNewRow();
        addControl(Email.SUBJECT);

        // Add body group.
        addGroup(Message.BODY);
        addControl(Email.BODY);

        // handlePostActionPrompt acts on these two prompts once an update is done.
        addPostUpdatePrompt(Message.RESEND_NOW, true);
        addPostUpdatePrompt(Message.RESEND_LATER);
    }

	/**
	 * @see com.jalvolio.ui.form.BaseForm#setObject(com.jalvolio.or.Persistent)
	 */
	public void setObject(Persistent object) {
		super.setObject(object);
		
		// The edit action is hidden each time an object is set, after the base class has stored
		// the object.
		getEditAction().setVisible(false);

		Email email = (Email)getObject();
		_fromAddressControl.setValue(email.getFrom());
		// Each address set becomes one string, so two addresses x and y show as "x; y".
		_toAddressControl.setValue(getValue(email.getToAddresses()));
		_ccAddressControl.setValue(getValue(email.getCcAddresses()));
		_bccAddressControl.setValue(getValue(email.getBccAddresses()));
	}

	/**
	 * Joins the non-null addresses with "; " and adds the separator only once text exists. Null
	 * entries therefore leave no stray separators, and an empty set gives an empty string.
	 */
	private String getValue(Set<EmailAddress> addresses) {
		String value = "";
		for(EmailAddress emailAddress : addresses) {
			if(emailAddress != null) {
				if(value.length() > 0) {
					value += "; ";
				}
				value += emailAddress.toString();
			}
		}
		return value;
	}

    /**
     * @see com.jalvolio.ui.form.BaseForm#handlePostActionPrompt(Message)
     */
    protected void handlePostActionPrompt(Message prompt)
    throws RMException {
        if (prompt.equals(Message.RESEND_NOW)) {
            Email email = (Email)getObject();

            try {
                // If resend fails, an error dialog appears and the form stays open.
                email.resend();
            } catch (RMException exception) {
                (new ErrorDialog(exception)).setVisible(true);
                return;
            }

            // The form closes before the confirmation dialog appears.
            close();

            MessageDialog resentEmailDialog = new MessageDialog(Message.RESEND_E_MAIL, Message.E_MAIL_HAS_BEEN_RESUBMITTED_FOR_DELIVERY, Buttons.OK);
            resentEmailDialog.setVisible(true);
        } else if (prompt.equals(Message.RESEND_LATER)) {
            close();
        } else {
            // Any other prompt falls back to the base form's handling.
            super.handlePostActionPrompt(prompt);
        }
    }

}
