/*
 * Drives ForgotPasswordResource and ForgotUsernameResource directly, with request objects and
 * servlet proxies that do nothing, then runs MailSystemJob and searches the messages the
 * SmtpStandIn server received. doSetup points the mail host and port at that server and turns
 * security questions on through saved Property rows; doTearDown puts the test application back and
 * stops the server. Each resource call first clears the thread's Application and
 * PersistenceService, as a request thread would have them, so the order is onRequestThread,
 * resource call, backToTestApplication, then the mail job.
 */
package com.jalvolio.rest;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.job.system.MailSystemJob;
import com.jalvolio.model.Property;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Contact;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.rest.model.ForgotPasswordRequest;
import com.jalvolio.rest.model.ForgotPasswordResponse;
import com.jalvolio.rest.model.ForgotUsernameRequest;
import com.jalvolio.rest.model.ForgotUsernameResponse;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.LoginWorkflowUtility;

import java.lang.reflect.Proxy;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import stubs.mail.SmtpStandIn;

/**
 * The forgotten password (security question, then the reset e-mailed) and the forgotten user
 * name (e-mailed) as Jersey calls the resources; the mail job sends the e-mails to the SMTP stand-in.
 */
public class ForgotUsernamePasswordTest extends AbstractTest {

    private Application _testApp;
    private SmtpStandIn _smtp;

    @Override
    public void doSetup() throws RMException {
        // Kept so backToTestApplication can reinstall it after onRequestThread has cleared the
        // thread's instances.
        _testApp = Application.getInstance();
        try {
            _smtp = new SmtpStandIn(0, null);
        } catch (java.io.IOException e) {
            throw new RMException(e);
        }
        // The port is read back from the running server with getPort, so the property always
        // matches the port it actually opened.
        setProperty(PropertyDefinition.MAIL_HOST, "127.0.0.1");
        setProperty(PropertyDefinition.MAIL_SMTP_PORT, String.valueOf(_smtp.getPort()));
        // Stored as a committed property row, so a test that turns it off must not leak into the
        // next one; doSetup sets it back to true before every test.
        setProperty(PropertyDefinition.ENABLE_USER_SECURITY_QUESTION_ANSWER, "true");
    }

    @Override
    public void doTearDown() throws RMException {
        // Needed before stopping because a test can end right after a resource call, as the
        // username test does, leaving the thread with no application.
        backToTestApplication();
        try {
            _smtp.stop();
        } catch (java.io.IOException e) {
            throw new RMException(e);
        }
    }

    public void testForgotPasswordAsksTheQuestionThenResetsAndMails() throws Exception {
        String username = "forgot.pwd." + System.currentTimeMillis();
        ApplicationUser user = saveUser(username, username + "@example.com");
        // The stored answer is "Blue" while the accepted answer below is "blue", so the test
        // expects the answer check to ignore case.
        LoginWorkflowUtility.saveSecurityQAPreferences("Favourite colour?", "Blue", user);

        // A first pass with no question or answer only looks up the user's question; it neither
        // resets nor mails.
        ForgotPasswordResponse first = forgotPassword(username, true, null, null);
        assertTrue(first.getErrorMessage(), first.getIsSuccess());
        assertEquals("Favourite colour?", first.getSecurityQuestion());

        ForgotPasswordResponse wrong = forgotPassword(username, false, "Favourite colour?", "Red");
        assertFalse(wrong.getIsSuccess());
        assertNotNull(wrong.getErrorMessage());

        // Only this call resets the password, so the mail searched for below comes from this step
        // and not from the wrong answer.
        ForgotPasswordResponse reset = forgotPassword(username, false, "Favourite colour?", "blue");
        assertTrue(reset.getErrorMessage(), reset.getIsSuccess());
        SmtpStandIn.Received mail = sentTo(username + "@example.com", "Forgot Password Notification");
        assertTrue(mail.data, mail.data.contains("Your password has been reset to "));
    }

    public void testForgotPasswordWithoutSecurityQuestionsResetsAndMails() throws Exception {
        // With questions off, a single call that is not a first pass resets the password directly.
        setProperty(PropertyDefinition.ENABLE_USER_SECURITY_QUESTION_ANSWER, "false");
        String username = "forgot.noqa." + System.currentTimeMillis();
        saveUser(username, username + "@example.com");

        ForgotPasswordResponse reset = forgotPassword(username, false, null, null);
        assertTrue(reset.getErrorMessage(), reset.getIsSuccess());
        SmtpStandIn.Received mail = sentTo(username + "@example.com", "Forgot Password Notification");
        assertTrue(mail.data, mail.data.contains("Your password has been reset to "));
    }

    public void testForgotUsernameMailsTheUserName() throws Exception {
        String username = "forgot.name." + System.currentTimeMillis();
        String mail = username + "@example.com";
        saveUser(username, mail);

        // The response is read before the mail job runs, so success here means the mail was
        // queued, not yet sent.
        ForgotUsernameResponse answer = forgotUsername(mail);
        assertTrue(answer.getErrorMessage(), answer.isSuccess());
        SmtpStandIn.Received sent = sentTo(mail, "Forgot Username Notification");
        assertTrue(sent.data, sent.data.contains(username));

        // an unknown address is answered as a known one; a malformed one is refused
        ForgotUsernameResponse unknown = forgotUsername("nobody@example.com");
        // The unknown address must get the same success and the same message as the known one, so
        // the answer does not tell which addresses have accounts.
        assertTrue(unknown.getErrorMessage(), unknown.isSuccess());
        assertEquals(answer.getResponseMessage(), unknown.getResponseMessage());
        assertFalse(forgotUsername("not an address").isSuccess());
    }

    private ForgotPasswordResponse forgotPassword(String username, boolean firstPass, String question, String answer) {
        ForgotPasswordRequest request = new ForgotPasswordRequest();
        request.setUsername(username);
        request.setFirstPass(firstPass);
        request.setSecurityQuestion(question);
        request.setSecurityAnswer(answer);
        // Cleared just before the call so the resource runs with no application on the thread.
        onRequestThread();
        return new ForgotPasswordResource().forgotPassword(request, proxy(HttpServletRequest.class),
                proxy(HttpServletResponse.class));
    }

    private ForgotUsernameResponse forgotUsername(String address) {
        ForgotUsernameRequest request = new ForgotUsernameRequest();
        request.setEmailAddress(address);
        onRequestThread();
        return new ForgotUsernameResource().forgotUsername(request, proxy(HttpServletRequest.class),
                proxy(HttpServletResponse.class));
    }

    /** The mail job sends what the resources queued; the message the stand-in received for the address */
    private SmtpStandIn.Received sentTo(String address, String subject) throws Exception {
        // The mail job needs the test application and persistence service, which the last resource
        // call cleared.
        backToTestApplication();
        // Messages pile up on the server across calls, so the loop below picks the first one
        // matching both recipient and subject.
        MailSystemJob.PROTOTYPE.execute(null);
        for (SmtpStandIn.Received received : _smtp.getMessages()) {
            // The subject is matched as the raw "Subject: " header text inside the message data.
            if (received.recipients.contains(address) && received.data.contains("Subject: " + subject)) {
                return received;
            }
        }
        throw new AssertionError("No '" + subject + "' mail to " + address);
    }

    private static ApplicationUser saveUser(String username, String email) throws Exception {
        ApplicationUser user = GatewayRestResourcesTest.saveUser(username, "Internal_User");
        Contact contact = (Contact) Contact.DEFINITION.newInstance();
        contact.setFirstName("Forgetful");
        contact.setLastName("Tester");
        contact.setEmail(email);
        user.setContact(contact);
        user.commit();
        return user;
    }

    /** The property's value as the Properties screen saves it (one row a name) */
    public static void setProperty(PropertyDefinition definition, String value) throws RMException {
        // At most one row per name is expected; the first match is reused, and a new row is made
        // when none is found.
        List<Property> saved = new ObjectQuery<Property>(Property.DEFINITION)
                .where(Property.PROP_NAME.isEqualTo(definition.getName())).execute();
        Property property = saved.isEmpty() ? Property.DEFINITION.newInstance() : saved.get(0);
        property.setConfigurationId(Long.valueOf(1));
        property.setPropName(definition.getName());
        property.setOrigValue(value);
        property.setCurrentValue(value);
        property.commit();
        // Reloaded so the next resource call and the mail job read the new value.
        ApplicationProperties.reload();
    }

    /** A request thread has no application nor persistence service of its own */
    private static void onRequestThread() {
        Application.clearInstance();
        PersistenceService.clearInstance();
    }

    private void backToTestApplication() {
        Application.setInstance(_testApp);
        PersistenceService.setInstance(_testApp.getPersistenceService());
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type) {
        // Every call on the proxy returns null, so getters give null and void methods do nothing;
        // a method with a primitive return type would throw NullPointerException instead.
        return (T) Proxy.newProxyInstance(ForgotUsernamePasswordTest.class.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> null);
    }
}
