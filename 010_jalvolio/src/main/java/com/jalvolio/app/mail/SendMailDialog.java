package com.jalvolio.app.mail;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.mail.Email;
import com.jalvolio.mail.EmailAddress;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;

/**
* The <code>SendMailDialog</code> implements a modal dialog for
* sending e-mail to one or more recipients.
*/
public class SendMailDialog
extends FormDialog {

    /**
     * Creates a new <code>SendMailDialog</code>.
     *
     * @param tableName The tableName to associate this email with
     * @param tableIdentifier The tableIdentifier to associate this email with
     */
    public SendMailDialog(String tableName, String tableIdentifier) {
        // Leaves subject, recipient and attachment directory unset.
        this(tableName, tableIdentifier, null, null, null);
    }

    /**
     * Creates a new <code>SendMailDialog</code>.
     *
     * @param tableName The tableName to associate this email with
     * @param tableIdentifier The tableIdentifier to associate this email with
     * @param subject A default value that will appear in the email subject
     * @param toAddress A preset value for the to: field.
     * @param copyAttachmentsDirName The absolute path to a directory which should contain attachments to be copied, or null if no attachments are to be copied
     */
    public SendMailDialog(String tableName, String tableIdentifier, String subject, EmailAddress toAddress, String copyAttachmentsDirName) {
        // Buttons.NONE with an OK label of Send; the form is switched to edit mode below once its
        // object is set.
        super(new SendMailForm(), Buttons.NONE, true);
        setOkButtonLabel(Message.SEND);

        // A new, unsaved Email from the form's definition; nothing is persisted until doOK saves
        // it.
        Email email = (Email)getForm().getBusinessObjectDefinition().newInstance();
        if(subject != null) {
        	email.setSubject(subject);
        }
        if(toAddress != null) {
        	// A null recipient is skipped, so the To field starts empty.
        	email.addToAddresse(toAddress);
        }
        email.setTableName(tableName);
        email.setTableId(tableIdentifier);
        // Set even when null, which means no attachments are copied.
        email.setCopyAttachmentsDirName(copyAttachmentsDirName);
        getForm().setObject(email);

        getForm().setMode(FormMode.EDIT);
        setTitle(MessageAdministration.SEND_EMAIL);
    }

    /**
     * @see com.jalvolio.ui.form.FormDialog#doOK()
     */
    public void doOK() {
        SaveAction save = new SaveAction(getForm().getBusinessObjectDefinition());
        save.setForm(getForm());
        try {
        	// Saving the Email is what submits it for delivery; the dialog then reports that the
        	// mail was submitted.
        	save.doSave();
        } catch(ValidationException veex) {
        	// Every validation reason is listed, one per line, in a single dialog.
        	MessageBuffer text = new MessageBuffer();
        	for(Message reason : veex.getReasons()) {
        		if(text.length() > 0) {
            		text.append("\n");
        		}
        		text.append(reason);
        	}
            (new MessageDialog(Message.ERROR, text.toMessage(), Buttons.OK)).setVisible(true);
            // Each failure returns early so that no success message is shown.
            return;
        	
        } catch(PersistenceException pex) {
            (new ErrorDialog(pex)).setVisible(true);
            return;
        } catch(RMException rmex) {
            (new ErrorDialog(rmex)).setVisible(true);
            return;
        }
        
        (new MessageDialog(Message.E_MAIL, Message.E_MAIL_HAS_BEEN_SUBMITTED_FOR_DELIVERY, Buttons.OK)).setVisible(true);
    }

}
