/*
 * Sends mail from the form of SendMailDialog. A save with a malformed To address is refused with
 * INVALID_TO_ADDRESS, and once the address is corrected the save queues an Email with status not
 * sent. MailSystemJob then delivers the queued mail to the host and port that setProperty writes
 * into the PROPERTY table. addressField finds To, Cc and Bcc by their order among the controls of
 * the header group. The first case marks its e-mail failed, so it does not stay in the queue for a
 * later run of the job.
 */
package com.jalvolio.app.mail;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.system.MailSystemJob;
import com.jalvolio.mail.Email;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.JDBCUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.mail.SmtpStandIn;

/**
 * An e-mail written in the send-mail dialog is queued, and the mail system job sends it to the
 * SMTP server named in the mail properties (here the SMTP stand-in).
 */
public class EmailDeliveryTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    /** Sets a configuration property as the Properties page stores it, and reloads the properties. */
    public static void setProperty(PropertyDefinition property, String value) {
        // Deleting first leaves a single row per property name for configuration 1, so setting a
        // property twice replaces it instead of adding a duplicate row.
        JDBCUtil.executeUpdate("DELETE FROM PROPERTY WHERE CONFIGURATION_ID = 1 AND PROP_NAME = ?", property.getName());
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("CONFIGURATION_ID", Long.valueOf(1));
        row.put("PROP_NAME", property.getName());
        row.put("ORIG_VALUE", value);
        row.put("CURRENT_VALUE", value);
        JDBCUtil.executeInsert("PROPERTY", row);
        // Called after the insert, so the reloaded properties include the new row.
        ApplicationProperties.reload();
    }

    /** The form's To field: the first of its address fields (To, Cc, Bcc). */
    private static FormControl to(BaseForm form) {
        return addressField(form, 0);
    }

    /** The form's address field at the given place: 0 To, 1 Cc, 2 Bcc. */
    private static FormControl addressField(BaseForm form, int place) {
        for (FormControl control : form.getGroup(Message.HEADER).getControls()) {
            // Only controls whose class is nested in SendMailForm count, and place is compared
            // before it is decremented. For place 1, the first match compares 1 with 0 and fails,
            // leaving place 0. The second match compares 0 with 0 and is returned.
            if (control.getClass().getEnclosingClass() == SendMailForm.class && place-- == 0) {
                return control;
            }
        }
        // Reached when the header group has fewer matching controls than place + 1, for example
        // place 2 with only two address fields.
        throw new AssertionError("No such address field");
    }

    /** A Cc address the user clears after a refused save is not kept on the e-mail. */
    public void testClearedCcAddressIsDropped() throws Exception {
        // Built with null for both arguments and never shown; the case works on its form alone.
        SendMailDialog dialog = new SendMailDialog(null, null);
        BaseForm form = dialog.getForm();
        form.getControl(Email.SUBJECT).setValue("cleared cc");
        form.getControl(Email.BODY).setValue("Body");
        // A To address without an @ makes the first save fail while a Cc value is already set,
        // which is then cleared.
        to(form).setValue("ann at example");
        addressField(form, 1).setValue("carl@example.com");
        try {
            form.saveChanges();
            fail("An invalid To address was accepted");
        } catch (ValidationException e) {
            assertEquals(Message.INVALID_TO_ADDRESS, e.getReason());
        }
        to(form).setValue("ann@example.com");
        // Clearing Cc after the refused save is the step under test: the saved e-mail must then
        // hold no Cc addresses.
        addressField(form, 1).setValue(null);
        form.saveChanges();

        Email email = (Email) form.getObject();
        try {
            assertEquals(0, email.getCcAddresseCount());
        } finally {
            // out of the mail queue, so no other case sends it
            email.setStatus(Email.STATUS_FAILED);
            // Saved and committed so the failed status is stored before any later run of the mail
            // job reads the queue.
            PersistenceService.getInstance().saveOrUpdate(email);
            PersistenceService.getInstance().commit();
        }
    }

    public void testQueuedEmailIsSentToTheMailServer() throws Exception {
        // The mail properties get the port from getPort, not the 0 passed here.
        SmtpStandIn smtp = new SmtpStandIn(0, null);
        try {
            // With host and port stored as properties, the mail job sends to this local server.
            setProperty(PropertyDefinition.MAIL_HOST, "127.0.0.1");
            setProperty(PropertyDefinition.MAIL_SMTP_PORT, String.valueOf(smtp.getPort()));

            SendMailDialog dialog = new SendMailDialog(null, null);
            BaseForm form = dialog.getForm();
            form.getControl(Email.SUBJECT).setValue("sample report");
            form.getControl(Email.BODY).setValue("Line one\nLine two");
            // The display name in angle brackets has the same form as the accepted value below.
            // Here the address lacks an @, so the save is refused.
            to(form).setValue("Ann Reader <ann at example>");
            try {
                form.saveChanges();
                fail("An invalid To address was accepted");
            } catch (ValidationException e) {
                assertEquals(Message.INVALID_TO_ADDRESS, e.getReason());
            }
            // Two recipients separated by a semicolon, one with a display name. The save turns
            // them into two To addresses, as the count below checks.
            to(form).setValue("Ann Reader <ann@example.com>; bob@example.com");
            form.saveChanges();

            Email email = (Email) form.getObject();
            assertEquals(Email.STATUS_NOT_SENT, email.getStatus());
            assertEquals(2, email.getToAddresseCount());

            // One run of the job is expected to deliver the queued e-mail as a single SMTP message
            // whose recipients hold both addresses.
            MailSystemJob.PROTOTYPE.execute(null);

            List<SmtpStandIn.Received> received = smtp.getMessages();
            assertEquals(1, received.size());
            assertTrue(received.get(0).recipients.contains("ann@example.com"));
            assertTrue(received.get(0).recipients.contains("bob@example.com"));
            assertTrue(received.get(0).data.contains("Subject: sample report"));
            // Queried again by id, so the status checked is the stored one rather than that of the
            // object the form holds.
            Email sent = new ObjectQuery<Email>(Email.DEFINITION).where(Email.ID.isEqualTo(email.getId())).execute().get(0);
            assertEquals(Email.STATUS_SUCCESS, sent.getStatus());
        } finally {
            // Stopped in finally, so the server shuts down even when an assertion fails.
            smtp.stop();
        }
    }
}
