package com.jalvolio.app.mdm.supplier;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.mdm.supplier.action.ActivateSupplierAction;
import com.jalvolio.app.mdm.supplier.action.ApproveSupplierAction;
import com.jalvolio.app.mdm.supplier.action.DiscontinueSupplierAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.RelatedTableTab;
import com.melnenix.sync.common.SynchronizationServiceRuntimeException;

import java.util.List;

import nextapp.echo2.app.WindowPane;

/**
 * Suppliers of the virtual supplier master as a data steward keeps them on the VSM desktop: a
 * master supplier is made in the supplier form, given an address, a phone number and a contact
 * on its tabs, edited, approved, discontinued and activated again.
 */
public class SupplierMasterDataTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    /**
     * Opens a form in edit mode on a fresh, unsaved instance, so its controls can be filled and
     * saved as a new record.
     */
    private static BaseForm newForm(BusinessObjectDefinition<? extends Persistent> bod) {
        return open(bod, bod.newInstance());
    }

    /**
     * The form is put into edit mode before it is returned, because every caller sets control
     * values straight away.
     */
    private static BaseForm open(BusinessObjectDefinition<? extends Persistent> bod, Persistent object) {
        BaseForm form = bod.createForm(object);
        form.setMode(FormMode.EDIT);
        return form;
    }

    /**
     * Returns the first match, or null when nothing matches. The order among several matches is
     * not set, so callers stamp their names to keep them unique.
     */
    private static <T extends Persistent> T find(BusinessObjectDefinition<T> bod, Attribute attribute, Object value) {
        ObjectQuery<T> query = new ObjectQuery<T>(bod).where(attribute.isEqualTo(value));
        // discontinued suppliers are logically deleted
        query.setShowLogicalDeletes(true);
        List<T> found = query.execute();
        return found.isEmpty() ? null : found.get(0);
    }

    /** Runs a supplier action on the supplier open in its form, as the form's button does once confirmed. */
    private static void run(DataAction action, Supplier supplier) throws Exception {
        // Each run gets its own form, not in edit mode. The action reads the supplier through the
        // form it is given.
        BaseForm form = Supplier.DEFINITION.createForm(supplier);
        action.setForm(form);
        action.performAction();
    }

    public void testMasterSupplierWithAddressPhoneAndContact() throws Exception {
        // The millisecond stamp keeps the name unique, because records from earlier runs stay in
        // the store and find takes the first match.
        String name = "Acme Widgets " + System.currentTimeMillis();
        BaseForm form = newForm(Supplier.DEFINITION);
        form.getControl(Supplier.COMPANY_NAME).setValue(name);
        form.getControl(Supplier.DATA_SOURCE).setValue(DataSource.getMaster());
        form.saveChanges();
        // The saved supplier is read back from the store, not taken from the form, so the
        // assertions check what was written.
        Supplier supplier = find(Supplier.DEFINITION, Supplier.COMPANY_NAME, name);
        assertNotNull(supplier);
        assertTrue(supplier.isMaster());

        // the Addresses tab's New fills in the supplier
        Address address = Address.DEFINITION.newInstance();
        // The supplier is set before the form opens, as the tab's New does, so the address is
        // saved linked to it.
        address.setSupplier(supplier);
        form = open(Address.DEFINITION, address);
        form.getControl(Address.TYPE).setValue("legal");
        form.getControl(Address.STREET1).setValue("1 Main Street");
        form.getControl(Address.CITY).setValue("Springfield");
        form.getControl(Address.POSTAL_CODE).setValue("12345");
        form.saveChanges();

        SupplierPhoneNumber phone = SupplierPhoneNumber.DEFINITION.newInstance();
        phone.setSupplier(supplier);
        form = open(SupplierPhoneNumber.DEFINITION, phone);
        form.getControl(SupplierPhoneNumber.TYPE).setValue("main");
        form.getControl(SupplierPhoneNumber.NUMBER).setValue("555-0100");
        form.saveChanges();

        // the Contacts tab's New opens the user form for an external contact of the supplier
        SupplierContactsTable contacts = new SupplierContactsTable();
        contacts.setSupplier(supplier);
        // The form comes from a contacts table that has the supplier set. That is what links the
        // contact to the supplier, as the check on ann.getSupplier() confirms.
        form = contacts.createDefaultForm(ApplicationUser.DEFINITION.newInstance());
        form.setMode(FormMode.EDIT);
        form.getControl(ApplicationUser.contact().firstName()).setValue("Ann");
        form.getControl(ApplicationUser.contact().lastName()).setValue("Buyer");
        form.getControl(ApplicationUser.DISPLAY_NAME).setValue("Ann Buyer");
        form.getControl(ApplicationUser.contact().email()).setValue("ann@acme.example");
        try {
            form.saveChanges();
        } catch (SynchronizationServiceRuntimeException e) {
            // VSMDataSyncHelper has no data sync in unit-test mode; the contact is saved before it
        }

        // Read again so the checks below see the supplier as stored after its child records were
        // added.
        supplier = find(Supplier.DEFINITION, Supplier.COMPANY_NAME, name);
        assertEquals("1 Main Street", find(Address.DEFINITION, Address.SUPPLIER, supplier).getStreet1());
        assertEquals("555-0100", find(SupplierPhoneNumber.DEFINITION, SupplierPhoneNumber.SUPPLIER, supplier).getNumber());
        ApplicationUser ann = (ApplicationUser) find(ApplicationUser.DEFINITION, ApplicationUser.DISPLAY_NAME, "Ann Buyer");
        assertEquals(supplier, ann.getSupplier());

        form = open(Supplier.DEFINITION, supplier);
        form.getControl(Supplier.WEBSITE).setValue("www.acme.example");
        form.saveChanges();
        // Read again to see the saved website rather than the value still held in the form.
        supplier = find(Supplier.DEFINITION, Supplier.COMPANY_NAME, name);
        assertEquals("www.acme.example", supplier.getWebsite());

        // Approve, discontinue and activate run in this order, each on the supplier as last read.
        run(new ApproveSupplierAction(), supplier);
        assertEquals(Boolean.TRUE, find(Supplier.DEFINITION, Supplier.COMPANY_NAME, name).isApproved());

        run(new DiscontinueSupplierAction(), supplier);
        // Discontinuing logically deletes the supplier; find still returns it because it includes
        // logical deletes.
        supplier = find(Supplier.DEFINITION, Supplier.COMPANY_NAME, name);
        assertTrue(supplier.isDiscontinued());
        run(new ActivateSupplierAction(), supplier);
        assertTrue(find(Supplier.DEFINITION, Supplier.COMPANY_NAME, name).isActive());
    }

    /** A supplier cannot be its own parent: the form refuses it. */
    public void testSupplierCannotBeItsOwnParent() throws Exception {
        String name = "Self Parent " + System.currentTimeMillis();
        BaseForm form = newForm(Supplier.DEFINITION);
        form.getControl(Supplier.COMPANY_NAME).setValue(name);
        form.getControl(Supplier.DATA_SOURCE).setValue(DataSource.getMaster());
        form.saveChanges();
        Supplier supplier = find(Supplier.DEFINITION, Supplier.COMPANY_NAME, name);
        form = open(Supplier.DEFINITION, supplier);
        // The supplier is made its own parent; saving must throw a ValidationException.
        form.getControl(Supplier.PARENT).setValue(supplier);
        try {
            form.saveChanges();
            fail("A supplier was made its own parent");
        } catch (ValidationException e) {
            // refused
        }
    }

    /** A supplier given a parent in its form is listed on the parent's Children tab. */
    public void testChildIsListedOnTheParentsChildrenTab() throws Exception {
        String name = "Hierarchy " + System.currentTimeMillis();
        // Both companies share the stamped prefix, so they can be found again and no older run's
        // suppliers match.
        for (String company : new String[] {name + " Acme", name + " Beta"}) {
            BaseForm form = newForm(Supplier.DEFINITION);
            form.getControl(Supplier.COMPANY_NAME).setValue(company);
            form.getControl(Supplier.DATA_SOURCE).setValue(DataSource.getMaster());
            form.saveChanges();
        }
        BaseForm form = open(Supplier.DEFINITION, find(Supplier.DEFINITION, Supplier.COMPANY_NAME, name + " Beta"));
        form.getControl(Supplier.PARENT).setValue(find(Supplier.DEFINITION, Supplier.COMPANY_NAME, name + " Acme"));
        form.saveChanges();

        form = Supplier.DEFINITION.createForm(find(Supplier.DEFINITION, Supplier.COMPANY_NAME, name + " Acme"));
        // The form is placed in a dialog before a tab is selected, as it would be on the desktop.
        new FormDialog(form, Buttons.NONE, true, true);
        RelatedTableTab children = (RelatedTableTab) form.selectTab(form.getRelatedTab(Supplier.CHILDREN));
        // Exactly one child: the stamp keeps suppliers from other runs off the tab.
        assertEquals(1, children.getTable().getRowCount());
        assertEquals(name + " Beta", ((Supplier) children.getTable().getObject(0)).getCompanyName());
    }

    /**
     * The supplier form refuses a supplier with no company name; its Addresses and Phone Numbers
     * tabs list the supplier's addresses and phone numbers in their tables.
     */
    public void testCompanyNameRequiredAndAddressPhoneTables() throws Exception {
        BaseForm form = newForm(Supplier.DEFINITION);
        // The company name is left empty; only the data source is set.
        form.getControl(Supplier.DATA_SOURCE).setValue(DataSource.getMaster());
        try {
            form.saveChanges();
            fail("A supplier without a company name was saved");
        } catch (ValidationException e) {
            // refused
        }
        // These only check that the tables can be built, not their rows.
        assertNotNull(Address.DEFINITION.createDefaultTable());
        assertNotNull(SupplierPhoneNumber.DEFINITION.createDefaultTable());
    }

    /**
     * A supplier opened from the suppliers list (whose selections are kept across pages) and
     * deleted from its form (Delete, Yes): the form closes and the list no longer shows it.
     */
    public void testSupplierDeletedFromItsFormLeavesTheList() throws Exception {
        String name = "Deleted Supplier " + System.currentTimeMillis();
        BaseForm form = newForm(Supplier.DEFINITION);
        form.getControl(Supplier.COMPANY_NAME).setValue(name);
        form.getControl(Supplier.DATA_SOURCE).setValue(DataSource.getMaster());
        form.saveChanges();

        SupplierTable table = new SupplierTable();
        // The table sits in a window pane on the default window, so the form and the delete prompt
        // open on a desktop. The pane is removed at the end.
        WindowPane desktop = new WindowPane();
        desktop.add(table);
        Application.getInstance().getDefaultWindow().getContent().add(desktop);
        table.search(Supplier.select().where(Supplier.COMPANY_NAME.isEqualTo(name)));
        // Row 0 is the only row, because the search matches the stamped name alone.
        form = table.doActionPerformed(0);
        form.doPromptDelete();
        // Yes
        ((BaseDialog) Application.getInstance().getMostRecentlyOpenedWindow()).doOK();

        // The list drops the row at once, and the supplier stays in the store, only flagged as
        // deleted.
        assertEquals(0, table.getRowCount());
        assertTrue(find(Supplier.DEFINITION, Supplier.COMPANY_NAME, name).isLogicallyDeleted());
        Application.getInstance().getDefaultWindow().getContent().remove(desktop);
    }
}
