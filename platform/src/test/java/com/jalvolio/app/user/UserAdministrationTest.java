/*
 * Drives the administrator's user form and the user's data actions, then reads the database
 * directly with JDBCUtil to check what was stored. newUserForm and saveUser fill in the same
 * contact fields for each test. Each test adds a millisecond suffix to its username, so runs
 * against the same database do not collide. Covered cases: a new user is saved with contact and HR
 * rows; wrong passwords suspend an account and the change is tracked; Activate, Reset Password and
 * Suspend are enabled and act according to status; a missing last name is reported by its label.
 */
package com.jalvolio.app.user;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.security.auth.AuthenticationException;
import com.jalvolio.exception.InvalidLoginException;
import com.jalvolio.exception.RMException;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.mail.Email;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.exception.ValidationException;

/**
 * Users as the administrator keeps them: a user made in the user form is saved with its contact
 * and HR info, and too many wrong passwords lock a user out.
 */
public class UserAdministrationTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testNewUserIsSavedThroughItsForm() throws Exception {
        // The users are never removed, so the timestamp suffix is what keeps the username unique
        // across runs.
        String username = "tess.form." + System.currentTimeMillis();
        saveUser(username);

        // The query joins the user to its contact and HR rows. One row back means all three rows
        // exist and are linked.
        ResultSet rs = JDBCUtil.executeQuery("SELECT C.MIDDLE_INIT, C.CITY, U.USER_STATUS, H.FIRST_NAME FROM APPLICATION_USER U"
                + " JOIN CONTACT C ON C.C_ID = U.USER_CUID JOIN HR_INFO H ON H.HR_ID = U.HR_ID WHERE U.USERNAME = ?", username);
        assertEquals(1, rs.getRowCount());
        assertEquals("Q", rs.getRow(0).getString(0));
        assertEquals("Springfield", rs.getRow(0).getString(1));
        // No status was set in the form, yet the saved user must be SUSPENDED.
        assertEquals(ApplicationUser.SUSPENDED, rs.getRow(0).getString(2));
        // Only the contact's first-name control was filled in. The HR row must still carry that
        // first name.
        assertEquals("Tess", rs.getRow(0).getString(3));
    }

    /**
     * The user form on a new user, open for editing as the Users table's Add opens it (a form left
     * in view mode checks no required field).
     */
    private static ApplicationUserForm newUserForm() {
        ApplicationUserForm form = new ApplicationUserForm();
        // The object is set before the mode, so the controls exist for the new user when the form
        // switches to EDIT.
        form.setObject(ApplicationUser.DEFINITION.newInstance());
        form.setMode(FormMode.EDIT);
        return form;
    }

    /**
     * Fills the user form as the administrator does and saves it.
     */
    private static void saveUser(String username) throws Exception {
        ApplicationUserForm form = newUserForm();
        // Controls are found by attribute path. Paths through contact() fill the linked contact,
        // and saveChanges validates and stores the user with its contact.
        form.getControl(ApplicationUser.contact().firstName()).setValue("Tess");
        form.getControl(ApplicationUser.contact().middleInit()).setValue("Q");
        form.getControl(ApplicationUser.contact().lastName()).setValue("Tester");
        form.getControl(ApplicationUser.DISPLAY_NAME).setValue("Tess Tester");
        form.getControl(ApplicationUser.USERNAME).setValue(username);
        form.getControl(ApplicationUser.contact().email()).setValue("tess@example.com");
        form.getControl(ApplicationUser.contact().phone()).setValue("555-1234");
        form.getControl(ApplicationUser.contact().city()).setValue("Springfield");
        form.saveChanges();
    }

    public void testWrongPasswordsLockTheUserOut() throws Exception {
        String username = "tess.lock." + System.currentTimeMillis();
        saveUser(username);
        // A new user is saved suspended, so it is activated and committed first. The
        // suspended-account refusal seen later must therefore come from the failed logins.
        ApplicationUser user = ApplicationUser.findByUsername(username);
        user.setUserStatus(ApplicationUser.ACTIVE);
        user.commit();
        // Each of the five wrong passwords must raise InvalidLoginException. The sixth attempt
        // below must then be refused as suspended.
        for (int i = 0; i < 5; i++) {
            try {
                Application.getInstance().getAuthenticationProvider().authenticate(null, username, "wrong-" + i);
                fail("A wrong password was accepted");
            } catch (InvalidLoginException e) {
                // counted
            }
        }
        try {
            Application.getInstance().getAuthenticationProvider().authenticate(null, username, "wrong");
            fail("A locked-out user was let in");
        } catch (AuthenticationException e) {
            assertEquals(Message.YOUR_ACCOUNT_IS_SUSPENDED.getTranslatedText(), e.getReason().getTranslatedText());
        }
        // Exactly one FIELD_TRACKING row with the new value SUSPENDED must exist for this user's
        // id, recording the lock-out.
        ResultSet rs = JDBCUtil.executeQuery("SELECT T.FIELD_NAME FROM FIELD_TRACKING T JOIN APPLICATION_USER U ON U.AU_ID = T.TABLE_ID"
                + " WHERE U.USERNAME = ? AND T.FIELD_NEW_VALUE = ?", username, ApplicationUser.SUSPENDED);
        assertEquals(1, rs.getRowCount());
    }

    public void testUserIsActivatedSuspendedAndGivenANewPassword() throws Exception {
        String username = "tess.act." + System.currentTimeMillis();
        saveUser(username);
        ApplicationUser user = ApplicationUser.findByUsername(username);
        // The form is left in its default mode. Only its data actions are used, looked up by
        // class.
        ApplicationUserForm form = new ApplicationUserForm();
        form.setObject(user);
        // For a freshly saved, suspended user, only Activate is enabled.
        assertTrue(form.getDataAction(ActivateUserAction.class).isEnabledFor(user));
        assertFalse(form.getDataAction(SuspendUserAction.class).isEnabledFor(user));
        assertFalse(form.getDataAction(ResetPasswordAction.class).isEnabledFor(user));

        user.updateRoles("Roles.Root.Web Services Access");
        user.commit();
        // Activate acts on the form's object. After it runs, Suspend and Reset Password must
        // become enabled for the same user.
        form.getDataAction(ActivateUserAction.class).performAction();
        assertEquals(ApplicationUser.ACTIVE, ApplicationUser.findByUsername(username).getUserStatus());
        assertTrue(form.getDataAction(SuspendUserAction.class).isEnabledFor(user));
        assertTrue(form.getDataAction(ResetPasswordAction.class).isEnabledFor(user));

        // The user's mails are counted before and after, so that mails left by earlier runs at the
        // same address do not matter. A password reset must add exactly one mail and give the user
        // row a non-null UUID.
        int mails = countMails(user);
        form.getDataAction(ResetPasswordAction.class).performAction();
        assertEquals(mails + 1, countMails(user));
        assertEquals(1, JDBCUtil.executeQuery("SELECT AU_ID FROM APPLICATION_USER WHERE USERNAME = ? AND UUID IS NOT NULL",
                username).getRowCount());

        // Suspend runs and the user is committed before the status is reloaded by username.
        form.getDataAction(SuspendUserAction.class).performAction();
        user.commit();
        assertEquals(ApplicationUser.SUSPENDED, ApplicationUser.findByUsername(username).getUserStatus());
        // the queue is left as found, for the tests that send it
        JDBCUtil.executeUpdate("UPDATE EMAIL SET STATUS = ? WHERE EMAIL_ID IN (SELECT EMAIL_ID FROM EMAIL_ADDRESS WHERE ADDRESS = ?)",
                Email.STATUS_SUCCESS, user.getContact().getEmail());
    }

    /**
     * The count is of EMAIL rows joined to address rows matching the contact's email. A mail
     * listing that address twice would count twice.
     */
    private static int countMails(ApplicationUser user) throws Exception {
        return JDBCUtil.executeQuery("SELECT E.EMAIL_ID FROM EMAIL E JOIN EMAIL_ADDRESS A ON A.EMAIL_ID = E.EMAIL_ID"
                + " WHERE A.ADDRESS = ?", user.getContact().getEmail()).getRowCount();
    }

    public void testAnEmptyRequiredFieldIsNamed() throws Exception {
        // The last name is deliberately left empty, while every other control that is set gets a
        // value.
        ApplicationUserForm form = newUserForm();
        form.getControl(ApplicationUser.contact().firstName()).setValue("Tess");
        form.getControl(ApplicationUser.DISPLAY_NAME).setValue("Tess Tester");
        form.getControl(ApplicationUser.USERNAME).setValue("tess.empty." + System.currentTimeMillis());
        try {
            form.saveChanges();
            fail("A user with no last name was saved");
        } catch (ValidationException e) {
            // The reason's translated text must contain the last-name control's own translated
            // label, so the error names the empty field. The exception's message is used as the
            // assertion text.
            assertTrue(e.getMessage(), e.getReason().getTranslatedText().contains(
                    form.getControl(ApplicationUser.contact().lastName()).getLabel().getTranslatedText()));
        }
    }
}
