/*
 * Checks that a supplier's external contact can be created, suspended, unsuspended and converted
 * to an external user. The contact is saved through an edit-mode form built by `open`, and each
 * later action gets a fresh form over the same contact object, so the assertions read the state
 * that action left on it. The save and the conversion may throw
 * `SynchronizationServiceRuntimeException`, which is caught; the test then checks the contact's
 * state rather than the sync.
 */
package com.jalvolio.app.mdm.user;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.melnenix.sync.common.SynchronizationServiceRuntimeException;

/**
 * A supplier's external contact as an administrator keeps it on the VSM desktop: made in the user
 * form, suspended and unsuspended, then converted to an external user.
 */
public class SupplierContactLifecycleTest extends AbstractTest {

    /**
     * No shared fixture is needed: the test makes its own supplier and contact, with a timestamp
     * in their names so repeated runs create distinct records.
     */
    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    /**
     * Builds the user's registered form from its definition and puts it in edit mode; the save
     * below and each action reuse this helper for a new form over the same object.
     */
    static BaseForm open(ApplicationUser user) {
        BaseForm form = ApplicationUser.DEFINITION.createForm(user);
        form.setMode(FormMode.EDIT);
        return form;
    }

    public void testContactIsSuspendedUnsuspendedAndConverted() throws Exception {
        String stamp = String.valueOf(System.currentTimeMillis());
        Supplier supplier = Supplier.DEFINITION.newInstance();
        supplier.setCompanyName("Contact Co " + stamp);
        supplier.setDataSource(DataSource.getMaster());
        supplier.setStatus(Supplier.STATUS_ACTIVE);
        // The supplier is committed first so that the contact, which refers to it, is saved
        // against a persisted supplier.
        supplier.commit();

        ApplicationUser contact = (ApplicationUser) ApplicationUser.DEFINITION.newInstance();
        contact.setSupplier(supplier);
        // The type is set before the form is built, so the form opens on an object that is already
        // an external contact.
        contact.setType(ApplicationUser.UserType.External_Contact.name());
        BaseForm form = open(contact);
        form.getControl(ApplicationUser.contact().firstName()).setValue("Carl");
        form.getControl(ApplicationUser.contact().lastName()).setValue("Contact");
        form.getControl(ApplicationUser.DISPLAY_NAME).setValue("Carl Contact " + stamp);
        form.getControl(ApplicationUser.contact().email()).setValue("carl" + stamp + "@contact.example");
        try {
            form.saveChanges();
        } catch (SynchronizationServiceRuntimeException e) {
            // VSMDataSyncHelper has no data sync in unit-test mode; the contact is saved before it
        }
        // Reads the contact back from the form, which holds the object the save worked on.
        contact = (ApplicationUser) form.getObject();
        assertTrue(contact.isExternalContact());

        ContactSuspendAction suspend = new ContactSuspendAction();
        suspend.setForm(open(contact));
        suspend.performAction();
        // Suspending is expected to set two things: the status becomes `INACTIVE` and the contact
        // is disabled for applications.
        assertEquals(ApplicationUser.INACTIVE, contact.getUserStatus());
        assertTrue(contact.isDisabledForApplications());

        ContactUnsuspendAction unsuspend = new ContactUnsuspendAction();
        unsuspend.setForm(open(contact));
        unsuspend.performAction();
        // Only the application-disable flag is checked after unsuspending; the status is not
        // asserted.
        assertFalse(contact.isDisabledForApplications());

        // The conversion is called directly rather than through a form, first with a null user
        // name and then with a real one.
        ConvertContactToUserAction convert = new ConvertContactToUserAction();
        // without a user name nothing changes
        convert.convertContactToUser(contact, null);
        assertTrue(contact.isExternalContact());
        try {
            convert.convertContactToUser(contact, "carl." + stamp);
        } catch (SynchronizationServiceRuntimeException e) {
            // the conversion is committed before the sync
        }
        // Although the sync exception is swallowed, the type change and the user name must already
        // hold on the object.
        assertTrue(contact.isExternalUser());
        assertEquals("carl." + stamp, contact.getUsername());
    }
}
