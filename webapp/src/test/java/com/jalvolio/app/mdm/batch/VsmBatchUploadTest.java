/*
 * Runs batch upload definitions and uploads end to end for the supplier, address, phone number,
 * organization, region, group and category processors. Most tests build a definition with
 * BatchUploadSteps.define and build a CSV whose first line is BatchUploadSteps.header. They run it
 * with uploadAndStart and check the insert, error and update counts on the returned BatchUpload
 * before querying the records made. Names carry System.currentTimeMillis, so rows left by earlier
 * runs don't match the lookups. The first test repeats the steps of BatchUploadSteps.open inline
 * for each processor.
 */
package com.jalvolio.app.mdm.batch;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.app.gateway.org.OrganizationBatchProcessor;
import com.jalvolio.app.mdm.address.batch.AddressBatchProcessor;
import com.jalvolio.app.mdm.category.CategoryBatchProcessor;
import com.jalvolio.app.mdm.group.GroupBatchProcessor;
import com.jalvolio.app.mdm.phonenumber.batch.PhoneNumberBatchProcessor;
import com.jalvolio.app.mdm.region.RegionBatchProcessor;
import com.jalvolio.app.mdm.supplier.batch.SupplierBatchProcessor;
import com.jalvolio.batch.generic.AbstractBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.DataSourceObject;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.org.Organization;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Batch upload definitions in VSM (Administration › Batch Upload Definitions, New): for the
 * supplier, address, phone number, organization, region, group and category processors the
 * processor's own definition form opens (with the data source select of the gateway's form), takes
 * the processor's default columns and is saved with them. Suppliers are uploaded from a file (Batch
 * Uploads › Create, Start Now): the good row makes a supplier, the bad row is reported; likewise a
 * supplier's addresses and phone numbers, regions (with their ancestors), organizations, groups and
 * the categories of a data source.
 */
public class VsmBatchUploadTest extends AbstractTest {

    /**
     * There are no fixtures; each test creates what it needs under its own timestamped names.
     */
    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testDefinitionsOfEachProcessor() throws Exception {
        // Keeps only the last six digits of the clock. For example, a time ending in 123456 gives
        // the stamp "123456".
        String stamp = String.valueOf(System.currentTimeMillis() % 1000000);
        // getDeclaredMethod finds only methods declared on BatchUploadDefinitionForm itself.
        // setAccessible lets invoke call them whatever their access, and both lookups are made
        // once and reused for every form in the loop.
        Method processorControl = BatchUploadDefinitionForm.class.getDeclaredMethod("getBatchDefinitionProcessorControl");
        processorControl.setAccessible(true);
        Method processorChanged = BatchUploadDefinitionForm.class.getDeclaredMethod("doProcessorChanged");
        processorChanged.setAccessible(true);
        for (AbstractBatchProcessor processor : new AbstractBatchProcessor[] {new SupplierBatchProcessor(),
                new AddressBatchProcessor(), new PhoneNumberBatchProcessor(), new OrganizationBatchProcessor(),
                new RegionBatchProcessor(), new GroupBatchProcessor(), new CategoryBatchProcessor()}) {
            // The name combines the processor's simple class name with the stamp, so each of the
            // seven definitions saved in one run gets a distinct name.
            String name = processor.getClass().getSimpleName() + " " + stamp;
            BatchUploadDefinition definition = BatchUploadDefinition.DEFINITION.newInstance();
            // Each processor builds its own definition form, so the loop exercises every
            // processor's form rather than a shared one.
            BatchUploadDefinitionForm form = processor.createUploadDefinitionForm();
            form.setObject(definition);
            form.setMode(FormMode.EDIT);
            form.getControl(BatchUploadDefinition.DEFINITION_NAME).setValue(name);
            ((FormControl) processorControl.invoke(form)).setValue(processor.getClass().getName());
            // The processor control is set first so that the change handler runs with the chosen
            // processor. The count check below expects the processor's default columns to be in
            // the definition once it is saved.
            processorChanged.invoke(form);
            // the data source the rows go to, asked for objects that have one
            FormControl dataSource = form.getControl(com.jalvolio.model.mdm.BatchUploadDefinition.DATA_SOURCE);
            // The control may be missing (null) or hidden for processors whose objects have no
            // data source. Only when it is shown is Master chosen.
            if (dataSource != null && dataSource.isVisible()) {
                dataSource.setValue(DataSource.getMaster());
            }
            SaveAction save = new SaveAction(form.getBusinessObjectDefinition());
            save.setForm(form);
            save.doSave();
            // The persistence instance is closed after the save, so the lookup by name below does
            // not reuse the instance the save ran in.
            PersistenceService.closeInstance();

            // get(0) throws if no definition of this name was saved.
            definition = BatchUploadDefinition.select().where(BatchUploadDefinition.DEFINITION_NAME.isEqualTo(name)).execute().get(0);
            // The definition's name is the assertion message, so a failing count shows which
            // processor it belongs to.
            assertEquals(name, processor.getDefaultColumns().size(), definition.getColumnDefinitionCount());
            // The stored definition type is expected to be the class name written into the
            // processor control above.
            assertEquals(processor.getClass().getName(), definition.getDefinitionType());
        }
    }

    public void testDataSourceWithoutDisplayNameIsOfferedByName() throws Exception {
        // a data source that sends suppliers, saved without a display name
        DataSource feed = (DataSource) DataSource.DEFINITION.newInstance();
        feed.setName("Feed " + System.currentTimeMillis());
        DataSourceObject suppliers = DataSourceObject.DEFINITION.newInstance();
        suppliers.setBusinessObjectClassName(Supplier.DEFINITION.getClassName());
        suppliers.setSubscriptionOption(Integer.valueOf(DataSource.PUBLISH_AND_SUBSCRIBE));
        suppliers.setDataSource(feed);
        // Both sides of the link are set, the object's data source and the data source's object
        // list, before the single commit of feed.
        feed.getObjects().add(suppliers);
        feed.commit();

        SelectControl select = (SelectControl) BatchUploadSteps.open(new SupplierBatchProcessor(), "Feed suppliers")
                .getControl(com.jalvolio.model.mdm.BatchUploadDefinition.DATA_SOURCE);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < select.getOptionCount(); i++) {
            labels.add(String.valueOf(select.getOption(i)));
        }
        // The message lists every option label, so a failure shows what the select offered instead
        // of the feed's name.
        assertTrue(labels.toString(), labels.contains(feed.getName()));
    }

    public void testSuppliersAreUploadedAndABadRowIsReported() throws Exception {
        String name = "S" + System.currentTimeMillis();
        BatchUploadDefinition definition = BatchUploadSteps.define(new SupplierBatchProcessor(), name + " suppliers", DataSource.getMaster());
        // the company name first, the number of employees twelfth; the bad row's is no number
        String rest = ",,,,,,,,,,";
        // The row layout is the company name, 10 commas from rest, then ",12", which is 11 commas
        // with 12 in the twelfth field. The tail adds count-12 more commas. For a definition of 20
        // columns that is 8 more, 19 commas in all, giving exactly 20 fields.
        String tail = String.join("", Collections.nCopies(definition.getColumnDefinitionCount() - 12, ",")) + "\n";
        BatchUpload upload = BatchUploadSteps.uploadAndStart(definition, "suppliers.csv", BatchUploadSteps.header(definition)
            + name + "-up" + rest + ",12" + tail
            + name + "-bad" + rest + ",many" + tail);

        // Only the row whose employee count is a number is inserted; the one reading "many" is
        // counted as an insert error.
        assertEquals(Integer.valueOf(1), upload.getInsertsCount());
        assertEquals(Integer.valueOf(1), upload.getInsertErrorsCount());
        assertEquals(1, Supplier.select().where(Supplier.COMPANY_NAME.isEqualTo(name + "-up")).execute().size());
        assertTrue(Supplier.select().where(Supplier.COMPANY_NAME.isEqualTo(name + "-bad")).execute().isEmpty());
    }

    public void testAddressesPhoneNumbersRegionsAndOrganizationsAreUploaded() throws Exception {
        String name = "A" + System.currentTimeMillis();
        DataSource master = DataSource.getMaster();
        BatchUploadDefinition definition = BatchUploadSteps.define(new SupplierBatchProcessor(), name + " suppliers", master);
        // Uploads one supplier of this name with every other field empty. Its result is not
        // checked. The address and phone rows below refer to the supplier by this company name.
        BatchUploadSteps.uploadAndStart(definition, "suppliers.csv", BatchUploadSteps.header(definition) + name
            + String.join("", Collections.nCopies(definition.getColumnDefinitionCount() - 1, ",")) + "\n");

        // supplier, type, street 1 and 2, city, state, country, postal code, data source id; no such type
        BatchUpload upload = upload(new AddressBatchProcessor(), name + " addresses", master, name + ",Billing,1 Main St,,Ottawa,,CA,K1A,"
            + name + "a\n" + name + ",Nowhere,2 Main St,,Ottawa,,CA,K1A," + name + "b\n");
        // The address of type Nowhere is the failing row, so exactly one address is found for the
        // supplier.
        assertUploaded(upload, Address.select().where(Address.supplier().companyName().isEqualTo(name)).execute().size());
        // supplier, type, number, data source id; no such type
        upload = upload(new PhoneNumberBatchProcessor(), name + " phones", master, name + ",Business,555-0100," + name + "a\n"
            + name + ",Pager,555-0101," + name + "b\n");
        assertUploaded(upload, SupplierPhoneNumber.select().where(SupplierPhoneNumber.supplier().companyName().isEqualTo(name)).execute().size());
        // code, name, parent code: a region under a new one; an unknown parent
        upload = upload(new RegionBatchProcessor(), name + " regions", master, name + "p," + name + " parent,\n" + name + "c," + name
            + " child," + name + "p\n" + name + "x," + name + " orphan," + name + "none\n");
        assertEquals(Integer.valueOf(2), upload.getInsertsCount());
        assertEquals(Integer.valueOf(1), upload.getInsertErrorsCount());
        Region child = (Region) Region.select().where(Region.CODE.isEqualTo(name + "c")).execute().get(0);
        // The child sits at level 2, and its level1 value is the parent region uploaded in the
        // same file.
        assertEquals(Integer.valueOf(2), child.getLevel());
        assertEquals(name + "p", ((Region) child.getValue("level1")).getCode());
        // code, name and the rest empty; an unknown parent code
        String rest = String.join("", Collections.nCopies(17, ","));
        // A null data source makes define skip the data source select, since organizations are
        // saved without one.
        upload = upload(new OrganizationBatchProcessor(), name + " organizations", null, name + "o," + name + rest + "\n"
            + name + "e," + name + ",," + name + "none" + rest.substring(2) + "\n");
        // Both rows share the same name, so exactly one organization found under it means only the
        // first row was saved.
        assertUploaded(upload, Organization.select().where(Organization.NAME.isEqualTo(name)).execute().size());
    }

    public void testCategoriesAreUploadedIntoTheDefinitionsDataSource() throws Exception {
        String name = "C" + System.currentTimeMillis();
        // a data source with Category ticked, as its form saves it; Master has a category of the parent's code too
        DataSource feed = (DataSource) DataSource.DEFINITION.newInstance();
        feed.setName(name);
        DataSourceObject categories = DataSourceObject.DEFINITION.newInstance();
        categories.setBusinessObjectClassName(Category.DEFINITION.getClassName());
        categories.setSubscriptionOption(Integer.valueOf(3));
        categories.setDataSource(feed);
        feed.getObjects().add(categories);
        feed.commit();
        // A Master category reuses the parent's code. The upload must resolve "t" inside the feed,
        // and the count by data source below leaves this category out.
        Category master = Category.DEFINITION.newInstance();
        master.setCode(name + "t");
        master.setName(name);
        master.setDataSource(DataSource.getMaster());
        master.commit();

        // code, name, description, parent code: Top, Child under Top, an unknown parent
        BatchUploadDefinition definition = BatchUploadSteps.define(new CategoryBatchProcessor(), name + " categories", feed);
        // The fields are code, name, empty description and parent code. Top has no parent, Child
        // names Top's code, and Orphan names a code that does not exist.
        String rows = BatchUploadSteps.header(definition) + name + "t,Top,,\n" + name + "c,Child,," + name + "t\n"
            + name + "x,Orphan,," + name + "none\n";
        BatchUpload upload = BatchUploadSteps.uploadAndStart(definition, "categories.csv", rows);
        assertEquals(Integer.valueOf(2), upload.getInsertsCount());
        assertEquals(Integer.valueOf(1), upload.getInsertErrorsCount());
        Category top = Category.findByDataSourceAndCode(feed, name + "t");
        Category child = Category.findByDataSourceAndCode(feed, name + "c");
        // Both lookups are scoped to feed, so top is the uploaded Top and not the Master category
        // with the same code.
        assertEquals(top, child.getParent());
        assertEquals(Integer.valueOf(1), top.getLevel());
        assertEquals(Integer.valueOf(2), child.getLevel());
        assertEquals(top, child.getLevel1());

        // The same rows run again match by code within feed. They are counted as two updates, and
        // the feed still holds just two categories.
        upload = BatchUploadSteps.uploadAndStart(definition, "categories.csv", rows);
        assertEquals(Integer.valueOf(2), upload.getUpdatesCount());
        assertEquals(2, Category.select().where(Category.DATA_SOURCE.isEqualTo(feed)).execute().size());
    }

    public void testOrganizationsUploadedAgainAreUpdated() throws Exception {
        String name = "O" + System.currentTimeMillis();
        BatchUploadDefinition definition = BatchUploadSteps.define(new OrganizationBatchProcessor(), name + " organizations", null);
        // code, name, description, parent code: a parent and its child, twice
        String rest = String.join("", Collections.nCopies(15, ","));
        // Each row is code, name, ",," with an empty description, the parent code (empty for the
        // parent), then 15 commas. That makes 18 commas and 19 fields per row, the width used by
        // the organization test above.
        String file = BatchUploadSteps.header(definition) + name + "p," + name + ",," + rest + "\n" + name + "c," + name + ",," + name + "p" + rest + "\n";
        assertEquals(Integer.valueOf(2), BatchUploadSteps.uploadAndStart(definition, "organizations.csv", file).getInsertsCount());
        // The second run of the same file is expected to update both organizations, child
        // included, without errors.
        BatchUpload upload = BatchUploadSteps.uploadAndStart(definition, "organizations.csv", file);
        assertEquals(Integer.valueOf(2), upload.getUpdatesCount());
        assertEquals(Integer.valueOf(0), upload.getUpdateErrorsCount());
        Organization child = Organization.select().where(Organization.CODE.isEqualTo(name + "c")).execute().get(0);
        // The child's top-level organization is the parent named in its row.
        assertEquals(name + "p", child.getTopLevelOrg().getCode());
    }

    public void testGroupsAreUploadedAndABadTypeIsReported() throws Exception {
        String name = "G" + System.currentTimeMillis();
        // name, description, type, applications, remote id; no such type
        BatchUpload upload = upload(new GroupBatchProcessor(), name + " groups", null, name + "i,Buyers,Internal,,\n"
            + name + "e,Suppliers,External,,\n" + name + "x,,Partner,,\n");
        assertEquals(Integer.valueOf(2), upload.getInsertsCount());
        assertEquals(Integer.valueOf(1), upload.getInsertErrorsCount());
        AdfGroup internal = AdfGroup.select().where(AdfGroup.NAME.isEqualTo(name + "i")).execute().get(0);
        // The Internal and External types are stored as the group's EXTERNAL value, N and Y
        // respectively.
        assertEquals("N", internal.getCustomValue("EXTERNAL"));
        assertEquals("Buyers", internal.getCustomValue("DESCRIPTION"));
        AdfGroup external = AdfGroup.select().where(AdfGroup.NAME.isEqualTo(name + "e")).execute().get(0);
        assertEquals("Y", external.getCustomValue("EXTERNAL"));
        // Beyond the stored row, the external group must also be known to GroupManager under its
        // ref.
        assertNotNull(GroupManager.getInstance().getGroup(external.getRef()));
    }

    /**
     * Defines a definition for the processor, then uploads the given rows under the definition's
     * header line, always as "rows.csv".
     */
    private static BatchUpload upload(AbstractBatchProcessor processor, String name, DataSource dataSource, String rows) throws Exception {
        BatchUploadDefinition definition = BatchUploadSteps.define(processor, name, dataSource);
        return BatchUploadSteps.uploadAndStart(definition, "rows.csv", BatchUploadSteps.header(definition) + rows);
    }

    /** One row inserted (and found), one reported. */
    private static void assertUploaded(BatchUpload upload, int found) {
        // Expects one insert and one error, plus a query result of exactly one record, for uploads
        // with one good row and one bad row.
        assertEquals(Integer.valueOf(1), upload.getInsertsCount());
        assertEquals(Integer.valueOf(1), upload.getInsertErrorsCount());
        assertEquals(1, found);
    }
}
