/*
 * Drives an administrator's work on users through the user form and two association actions. A new
 * internal user is first refused for lacking a last name, then saved; an internal contact follows.
 * The saved user is then linked to a new category and to a child of a new top organization. Saves
 * and actions tolerate SynchronizationServiceRuntimeException, so each step is checked by reading
 * back persisted state rather than by the call returning normally.
 */
package com.jalvolio.app.mdm.user;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.org.Organization;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.exception.ValidationException;
import com.melnenix.sync.common.SynchronizationServiceRuntimeException;

import java.util.Collections;

/**
 * An administrator makes an internal user and an internal contact in the user form, then gives the
 * user a category and a child organisation of its organisation.
 */
public class GatewayUserAdministrationTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    /**
     * Returns the form's bound object cast to ApplicationUser whether or not the sync exception
     * was thrown, so callers assert isSaved to confirm the save really happened.
     */
    private static ApplicationUser save(BaseForm form) throws Exception {
        try {
            form.saveChanges();
        } catch (SynchronizationServiceRuntimeException e) {
            // VSMDataSyncHelper has no data sync in unit-test mode; the user is saved before it
        }
        return (ApplicationUser) form.getObject();
    }

    /**
     * Commits the organization directly, without a form, reusing the code as its name; a null
     * parent makes it top-level, as used for the top organization below.
     */
    private static Organization organization(String code, Organization parent) throws Exception {
        Organization org = Organization.DEFINITION.newInstance();
        org.setCode(code);
        org.setName(code);
        org.setParent(parent);
        org.commit();
        return org;
    }

    public void testInternalUserAndContact() throws Exception {
        // The millisecond stamp is appended to usernames, display names, emails and codes so
        // repeated runs do not collide with records left by earlier runs.
        String stamp = String.valueOf(System.currentTimeMillis());
        ApplicationUser user = (ApplicationUser) ApplicationUser.DEFINITION.newInstance();
        user.setType(ApplicationUser.UserType.Internal_User.name());
        BaseForm form = SupplierContactLifecycleTest.open(user);
        form.getControl(ApplicationUser.contact().firstName()).setValue("Ida");
        form.getControl(ApplicationUser.DISPLAY_NAME).setValue("Ida Inside " + stamp);
        form.getControl(ApplicationUser.contact().email()).setValue("ida" + stamp + "@inside.example");
        form.getControl(ApplicationUser.USERNAME).setValue("ida" + stamp);
        // no last name: refused
        try {
            form.saveChanges();
            fail("A user without a last name was saved");
        } catch (RMException e) {
            // The refusal is accepted either as a ValidationException itself or wrapped as the
            // cause of another RMException; the object must also remain unsaved.
            assertTrue(e instanceof ValidationException || e.getCause() instanceof ValidationException);
            assertFalse(((ApplicationUser) form.getObject()).isSaved());
        }
        // The same form is reused: supplying the missing last name and saving again must now
        // succeed.
        form.getControl(ApplicationUser.contact().lastName()).setValue("Inside");
        user = save(form);
        assertTrue(user.isSaved());
        assertTrue(user.isInternalUser());
        // the suite applications tab lists the user's records of the installed applications
        assertFalse(user.getOrCreateSuiteApplications().isEmpty());

        ApplicationUser contact = (ApplicationUser) ApplicationUser.DEFINITION.newInstance();
        contact.setType(ApplicationUser.UserType.Internal_Contact.name());
        form = SupplierContactLifecycleTest.open(contact);
        form.getControl(ApplicationUser.contact().firstName()).setValue("Cora");
        form.getControl(ApplicationUser.contact().lastName()).setValue("Contact");
        form.getControl(ApplicationUser.DISPLAY_NAME).setValue("Cora Contact " + stamp);
        form.getControl(ApplicationUser.contact().email()).setValue("cora" + stamp + "@inside.example");
        contact = save(form);
        assertTrue(contact.isSaved());
        assertTrue(contact.isInternalContact());

        Category category = Category.DEFINITION.newInstance();
        // substring(6) drops the stamp's first six digits to keep the code short; for example,
        // stamp 1700000123456 gives code UC0123456.
        category.setCode("UC" + stamp.substring(6));
        category.setName("User category " + stamp);
        category.setDataSource(DataSource.getMaster());
        category.commit();
        AddCategoriesToUserAction addCategory = new AddCategoriesToUserAction();
        addCategory.setUser(user);
        addCategory.setCategories(Collections.singletonList(category));
        try {
            addCategory.performAction();
        } catch (SynchronizationServiceRuntimeException e) {
            // linked before the sync
        }
        // Checked after the catch, so the link must exist even when the sync step throws.
        assertTrue(user.isLinkedToCatagory(category));

        Organization top = organization("TOP" + stamp, null);
        Organization unit = organization("BU" + stamp, top);
        AddChildOrgsToUserAction addChildOrg = new AddChildOrgsToUserAction();
        addChildOrg.setUser(user);
        try {
            // Unlike the category action, which takes a list and then performAction, this action
            // links one organization per call.
            addChildOrg.associateChildOrg(unit);
        } catch (SynchronizationServiceRuntimeException e) {
            // linked before the sync
        }
        assertTrue(user.isLinkedToChildOrg(unit));
    }
}
