package com.jalvolio.app.mdm.integration;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.mdm.category.DiscontinueCategoryAction;
import com.jalvolio.app.mdm.supplier.integration.InboundSupplierDataSourceProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.DataSourceObject;
import com.jalvolio.model.mdm.DataSourceProcessData;
import com.jalvolio.model.mdm.DataSourceRule;
import com.jalvolio.model.mdm.DataSourceRule.RuleType;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.melnenix.vsm.sync.dto.SupplierOrganizationDTO;

import java.util.List;

/**
 * Data-source ingestion: a supplier a data source sends (as the sync client and the single sign-on
 * service hand it on) is created in that data source, unmastered, and updated when it comes again;
 * processed as a job does, it is queued for the data source's rules. A master category saved in
 * its form is copied into the internal data source that subscribes to categories.
 */
public class DataSourceIngestionTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    private static DataSource dataSource(String name, boolean internal) throws Exception {
        DataSource ds = (DataSource) DataSource.DEFINITION.newInstance();
        ds.setName(name + " " + System.currentTimeMillis());
        ds.setIsInternal(Boolean.valueOf(internal));
        ds.commit();
        return ds;
    }

    private static SupplierOrganizationDTO supplierDTO(String dataSource, String appId, String website) {
        SupplierOrganizationDTO dto = new SupplierOrganizationDTO();
        dto.setDataSource(dataSource);
        dto.setDataSourceAppId(appId);
        dto.setCompanyName("Ingested Metals " + appId);
        dto.setWebsite(website);
        return dto;
    }

    /**
     * The supplier arrives in a thread of its own, as a web-service or sync-client request does
     * (the processor runs in its own application instance and disposes it).
     */
    private static Long arrive(final SupplierOrganizationDTO dto) throws Exception {
        final Object[] result = new Object[1];
        Thread request = new Thread(new Runnable() {
            public void run() {
                try {
                    result[0] = new InboundSupplierDataSourceProcessor().process(dto);
                } catch (RuntimeException e) {
                    result[0] = e;
                }
            }
        });
        request.start();
        request.join();
        if (result[0] instanceof RuntimeException) {
            throw (RuntimeException) result[0];
        }
        return (Long) result[0];
    }

    public void testSupplierFromDataSourceIsCreatedUpdatedAndQueued() throws Exception {
        DataSource erp = dataSource("Sample ERP", false);
        DataSourceRule rule = DataSourceRule.DEFINITION.newInstance();
        rule.setName("auto master");
        rule.setType(RuleType.CREATE_MASTER_SUPPLIER.name());
        rule.setStatus(DataSource.RULE_STATUS_ACTIVE);
        rule.setPriority(Integer.valueOf(1));
        rule.setDataSource(erp);
        rule.commit();
        erp.getRules().add(rule);

        String appId = "ERP-" + System.currentTimeMillis();
        Long id = arrive(supplierDTO(erp.getName(), appId, "www.one.example"));
        Supplier supplier = Supplier.findByKey(id);
        assertEquals(erp, supplier.getDataSource());
        assertEquals(appId, supplier.getDataSourceAppId());
        assertEquals("Unmastered", supplier.getLinkingStatus());
        assertTrue(supplier.isActive());
        assertNull(supplier.getVsmId());

        // the same data source record again updates the supplier
        assertEquals(id, arrive(supplierDTO(erp.getName(), appId, "www.two.example")));
        // this thread's transaction ends, so it reads what the request committed
        PersistenceService.getInstance().commit();
        supplier.refresh();
        assertEquals("www.two.example", supplier.getWebsite());

        // a job processing it queues it for the data source's rules
        DataSourceProcessorManager.getInstance().processSupplier(supplier, false, true);
        List<DataSourceProcessData> queued = DataSourceProcessData.select()
                .where(DataSourceProcessData.BUSINESS_OBJECT_ID.isEqualTo(id)).execute();
        assertEquals(1, queued.size());
        assertEquals("WAIT", queued.get(0).getStatus());
        assertEquals(erp, queued.get(0).getDataSource());

        // a data source that does not exist is refused
        try {
            arrive(supplierDTO("No Such Source", appId, null));
            fail("an unknown data source was taken");
        } catch (RuntimeException e) {
            assertTrue(String.valueOf(e.getMessage()), String.valueOf(e.getMessage()).contains("Invalid data source value - No Such Source"));
        }
    }

    public void testMasterCategoryIsCopiedToSubscribingDataSource() throws Exception {
        DataSource app = dataSource("Sample Suite App", true);
        DataSourceObject subscription = subscribeToCategories(app);

        try {
            String code = "IN" + System.currentTimeMillis() % 100000;
            saveMasterCategory(code, null);

            Category copy = Category.findByDataSourceAndCode(app, code);
            assertEquals("Ingested " + code, copy.getName());
            assertEquals(Category.findByDataSourceAndCode(DataSource.getMaster(), code), copy.getMasterRecord());
        } finally {
            // the data source no longer subscribes, so later master categories stay where they are
            subscription.setSubscriptionOption(Integer.valueOf(DataSource.NONE));
            subscription.commit();
        }
    }

    /**
     * Two master categories saved in the form one after the other (without a VSM id, as the form saves them): the
     * subscribing data source gets a copy of each, not one copy that the second overwrites.
     */
    public void testEachMasterCategoryGetsACopyOfItsOwn() throws Exception {
        DataSource app = dataSource("Sample Suite App", true);
        DataSourceObject subscription = subscribeToCategories(app);

        try {
            String code = "EA" + System.currentTimeMillis() % 100000;
            saveMasterCategory(code + "a", null);
            saveMasterCategory(code + "b", null);

            assertEquals("Ingested " + code + "a", Category.findByDataSourceAndCode(app, code + "a").getName());
            assertEquals("Ingested " + code + "b", Category.findByDataSourceAndCode(app, code + "b").getName());
        } finally {
            subscription.setSubscriptionOption(Integer.valueOf(DataSource.NONE));
            subscription.commit();
        }
    }

    /**
     * A master category saved under a parent that the subscribing data source has no copy of: its copy there has no
     * parent, rather than a category that only shares the parent's missing VSM id (as a discontinued one there does).
     */
    public void testCopyOfACategoryWhoseParentHasNoCopyHasNoParent() throws Exception {
        String code = "PA" + System.currentTimeMillis() % 100000;
        Category parent = saveMasterCategory(code + "p", null);
        DataSource app = dataSource("Sample Suite App", true);
        DataSourceObject subscription = subscribeToCategories(app);

        try {
            Category discontinued = saveMasterCategory(code + "x", null);
            DiscontinueCategoryAction discontinue = new DiscontinueCategoryAction();
            BaseForm form = Category.DEFINITION.createForm(discontinued);
            form.setMode(FormMode.EDIT);
            discontinue.setForm(form);
            discontinue.performAction();
            assertEquals("Discontinued", Category.findByDataSourceAndCode(app, code + "x").getStatus());

            saveMasterCategory(code + "c", parent);
            assertNull(Category.findByDataSourceAndCode(app, code + "c").getParent());
        } finally {
            subscription.setSubscriptionOption(Integer.valueOf(DataSource.NONE));
            subscription.commit();
        }
    }

    private static DataSourceObject subscribeToCategories(DataSource app) throws Exception {
        DataSourceObject subscription = DataSourceObject.DEFINITION.newInstance();
        subscription.setDataSource(app);
        subscription.setBusinessObjectClassName(Category.DEFINITION.getClassName());
        subscription.setSubscriptionOption(Integer.valueOf(DataSource.SUBSCRIBE_ONLY));
        subscription.commit();
        app.getObjects().add(subscription);
        return subscription;
    }

    /** Categories › New, in the master data source, under the parent if one is given. */
    private static Category saveMasterCategory(String code, Category parent) throws Exception {
        BaseForm form = Category.DEFINITION.createForm(Category.DEFINITION.newInstance());
        form.setMode(FormMode.EDIT);
        form.getControl(Category.CODE).setValue(code);
        form.getControl(Category.NAME).setValue("Ingested " + code);
        form.getControl(Category.DATA_SOURCE).setValue(DataSource.getMaster());
        if (parent != null) {
            form.getControl(Category.PARENT).setValue(parent);
        }
        form.saveChanges();
        return (Category) form.getObject();
    }
}
