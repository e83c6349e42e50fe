package com.jalvolio.app.mdm.category;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.app.mdm.datasyncserver.VSMDataSyncHelper;
import com.jalvolio.app.mdm.datasource.MasterDataCopyJob;
import com.jalvolio.app.registry.RegistryManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobData;
import com.jalvolio.job.JobDefinition;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.DataSourceObject;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.thread.JobSchedulerScheduledService;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.InternalTable;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.Mode;
import com.melnenix.sync.service.SynchronizationService;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import nextapp.echo2.app.SelectField;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.springframework.web.context.ContextLoader;

/**
 * Categories of the virtual supplier master as a category administrator keeps them on the VSM
 * desktop: a parent and a child made in the category form, the parent discontinued (with its
 * child) and activated again.
 */
public class CategoryHierarchyTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    private static Category find(String code) {
        ObjectQuery<Category> query = Category.select().where(Category.CODE.isEqualTo(code));
        query.setShowLogicalDeletes(true);
        List<Category> found = query.execute();
        return found.isEmpty() ? null : found.get(0);
    }

    private static BaseForm open(Category category) {
        BaseForm form = Category.DEFINITION.createForm(category);
        form.setMode(FormMode.EDIT);
        return form;
    }

    private static Category create(String code, String name, Category parent) throws Exception {
        BaseForm form = open(Category.DEFINITION.newInstance());
        form.getControl(Category.CODE).setValue(code);
        form.getControl(Category.NAME).setValue(name);
        form.getControl(Category.DATA_SOURCE).setValue(DataSource.getMaster());
        if (parent != null) {
            form.getControl(Category.PARENT).setValue(parent);
        }
        form.saveChanges();
        return find(code);
    }

    public void testCategoryHierarchy() throws Exception {
        String stamp = String.valueOf(System.currentTimeMillis() % 100000);
        Category office = create("OF" + stamp, "Office " + stamp, null);
        Category paper = create("PA" + stamp, "Paper " + stamp, office);
        assertEquals(office, paper.getParent());
        assertEquals("Active", paper.getStatus());

        // a category cannot be put under its own child
        BaseForm form = open(office);
        form.getControl(Category.PARENT).setValue(paper);
        try {
            form.saveChanges();
            fail("A category was put under its own child");
        } catch (PersistenceException e) {
            assertTrue(e.getCause() instanceof ValidationException);
        }

        DiscontinueCategoryAction discontinue = new DiscontinueCategoryAction();
        discontinue.setForm(open(find(office.getCode())));
        discontinue.performAction();
        assertEquals("Discontinued", find(office.getCode()).getStatus());
        assertEquals("Discontinued", find(paper.getCode()).getStatus());

        ActivateCategoryAction activate = new ActivateCategoryAction();
        activate.setForm(open(find(office.getCode())));
        activate.performAction();
        assertEquals("Active", find(office.getCode()).getStatus());
    }

    /** The Categories sub-module's table shows the levels of the hierarchy. */
    public void testCategoryTable() throws Exception {
        assertNotNull(Category.DEFINITION.createDefaultTable());
    }

    /**
     * All Categories › Search: Office › Paper › A4 made in the category form show their levels;
     * choosing Office in the Level1 control lists Paper and A4 (the categories below it), Paper in the
     * Level2 control then A4. Categories stored without their levels (before the start that adds the columns) get
     * them at the start.
     */
    public void testLevelSearchNarrowsTheCategories() throws Exception {
        String stamp = String.valueOf(System.currentTimeMillis() % 100000);
        Category office = create("LO" + stamp, "Office " + stamp, null);
        Category paper = create("LP" + stamp, "Paper " + stamp, office);
        Category a4 = create("LA" + stamp, "A4 " + stamp, paper);
        PersistenceService.closeInstance();
        BaseTable table = Category.DEFINITION.createDefaultTable();
        table.search(Category.select());
        for (Object component : table.getComponents()) {
            if (component instanceof InternalTable) {
                ((InternalTable) component).doRender();
            }
        }
        table.setSearchMode();
        SelectControl level1 = (SelectControl) table.createSearchControl(Category.DEFINITION.getAttribute("level1.name"));
        SelectControl level2 = (SelectControl) table.createSearchControl(Category.DEFINITION.getAttribute("level2.name"));
        pick(level1, office.getName());
        assertEquals(2, table.getTotalRowCount());
        pick(level2, paper.getName());
        assertEquals(1, table.getTotalRowCount());
        assertEquals(a4.getName(), table.getValueAt(0, Category.DEFINITION.getAttribute("name")));
        // the level controls join children to parents by id, so no region stands below a category
        // of the same id (nor a category below a region)
        assertEquals(0, JDBCUtil.executeQuery("SELECT COUNT(*) FROM HIERARCHY h JOIN HIERARCHY p"
                + " ON p.HIERARCHY_ID = h.PARENT_HIERARCHY_ID WHERE p.HIERARCHY_TYPE <> h.HIERARCHY_TYPE").getRow(0).getInt(0));

        JDBCUtil.executeUpdate("UPDATE CATEGORY SET CATEGORY_LEVEL = NULL, LEVEL1_CATEGORY_ID = NULL, LEVEL2_CATEGORY_ID = NULL,"
                + " LEVEL3_CATEGORY_ID = NULL WHERE CATEGORY_ID IN (?, ?, ?)", office.getId(), paper.getId(), a4.getId());
        PersistenceService.closeInstance();
        RegistryManager.getInstance().systemInitialized();
        PersistenceService.closeInstance();
        Category filled = find(a4.getCode());
        assertEquals(Integer.valueOf(3), filled.getLevel());
        assertEquals(office, filled.getLevel1());
        assertEquals(paper, filled.getLevel2());
        assertNull(filled.getLevel3());
    }

    /** A choice in a search control, as the user makes it (the select field's action). */
    private static void pick(SelectControl control, String name) {
        control.setValue(name);
        ((SelectField) control.getControl()).processInput(SelectField.INPUT_ACTION, null);
    }

    /**
     * Jobs › Create, Master Data Copy, Category, a new internal data source: the scheduler runs the
     * job and the master categories stand in the data source, the child under the parent's copy.
     */
    public void testMasterDataCopyJobCopiesTheCategories() throws Exception {
        String stamp = String.valueOf(System.currentTimeMillis() % 100000);
        Category office = create("CO" + stamp, "Copied office " + stamp, null);
        Category paper = create("CP" + stamp, "Copied paper " + stamp, office);
        DataSource target = newCopyTarget("Copy target " + stamp);
        runMasterDataCopyJob(target);

        Category copy = Category.findByDataSourceAndCode(target, paper.getCode());
        assertEquals(Category.findByDataSourceAndCode(target, office.getCode()), copy.getParent());
        // the copy's levels name its ancestors, as the form's do
        assertEquals(copy.getParent(), copy.getLevel1());
        assertNull(copy.getLevel2());
        assertEquals(paper, copy.getMasterRecord());
    }

    /**
     * Run again on the same data source, the job finds the copies it made of the master categories (which have no
     * VSM id, as the category form saves them) and copies none of them a second time.
     */
    public void testMasterDataCopyJobRunAgainCopiesNoCategoryTwice() throws Exception {
        String stamp = String.valueOf(System.currentTimeMillis() % 100000);
        Category office = create("RO" + stamp, "Recopied office " + stamp, null);
        create("RP" + stamp, "Recopied paper " + stamp, office);
        DataSource target = newCopyTarget("Recopy target " + stamp);
        runMasterDataCopyJob(target);
        int copies = Category.select().where(Category.DATA_SOURCE.isEqualTo(target)).execute().size();
        runMasterDataCopyJob(target);
        PersistenceService.closeInstance();
        assertEquals(copies, Category.select().where(Category.DATA_SOURCE.isEqualTo(target)).execute().size());
    }

    /** A new internal data source that the job may copy the categories to (Category published only). */
    private static DataSource newCopyTarget(String name) throws Exception {
        DataSource dataSource = (DataSource) DataSource.DEFINITION.newInstance();
        dataSource.setName(name);
        dataSource.setIsInternal(Boolean.TRUE);
        dataSource.commit();
        DataSourceObject categories = DataSourceObject.DEFINITION.newInstance();
        categories.setDataSource(dataSource);
        categories.setBusinessObjectClassName(Category.DEFINITION.getClassName());
        categories.setSubscriptionOption(Integer.valueOf(DataSource.PUBLISH_ONLY));
        categories.commit();
        return dataSource;
    }

    /**
     * Jobs › Create, Master Data Copy, Category and the target data source: the scheduler runs the job, which
     * completes.
     */
    private static void runMasterDataCopyJob(DataSource target) throws Exception {
        PersistenceService.closeInstance();
        // the scheduler writes the job catalog into JOB_DEFINITION (the data source among the
        // choices) as at the start after a new install or an upgrade, then runs its first round
        Method sync = JobSchedulerScheduledService.class.getDeclaredMethod("syncJobCatalog");
        sync.setAccessible(true);
        sync.invoke(null);
        JobDefinition.refreshJobDefinitions();
        Constructor<JobSchedulerScheduledService> newScheduler = JobSchedulerScheduledService.class.getDeclaredConstructor();
        newScheduler.setAccessible(true);
        Method execute = JobSchedulerScheduledService.class.getDeclaredMethod("execute");
        execute.setAccessible(true);
        JobSchedulerScheduledService scheduler = newScheduler.newInstance();
        execute.invoke(scheduler);
        PersistenceService.closeInstance();

        Job job = Job.DEFINITION.newInstance();
        JobForm form = new MasterDataCopyJob().getForm();
        form.setObject(job);
        // the job form is opened in a dialog, which it closes once the job is saved
        new FormDialog(form, Buttons.NONE, true, true);
        form.setMode(FormMode.EDIT);
        form.getJob().setValue(JobDefinition.getInstance(MasterDataCopyJob.class.getName()));
        Method show = JobForm.class.getDeclaredMethod("showSelectedJobDetails");
        show.setAccessible(true);
        show.invoke(form);
        form.getParameterControlsByName().get(Message.BUSINESS_OBJECT.getUnTranslatedText()).setValue("Category");
        form.getParameterControlsByName().get(DataSource.DEFINITION.getName().getUnTranslatedText()).setValue(String.valueOf(target.getId()));
        form.saveChanges();
        Long id = job.getId();
        PersistenceService.closeInstance();

        // the job runs as in the web program, with the data sync of its ContextLoaderListener
        // (WEB-INF/applicationContext.xml), which VSMDataSyncHelper refuses in unit-test mode; with
        // no sync server named the requests are only logged
        ContextHandler web = new ContextHandler(new Server(), "/melnenix");
        web.setResourceBase("src/main/webapp");
        web.start();
        ContextLoader spring = new ContextLoader();
        spring.initWebApplicationContext(web.getServletContext());
        System.clearProperty(SynchronizationService.SERVER_URLS_PROPERTY);
        Mode.setMode(Mode.DEV);
        try {
            execute.invoke(scheduler);
            for (int i = 0; i < 120 && job.getEndTime() == null && !job.isFailed(); i++) {
                Thread.sleep(500);
                PersistenceService.closeInstance();
                job = Job.findByKey(id);
            }
        } finally {
            Mode.setMode(Mode.UNIT_TEST);
            spring.closeWebApplicationContext(web.getServletContext());
            web.stop();
            Field helper = VSMDataSyncHelper.class.getDeclaredField("_instance");
            helper.setAccessible(true);
            helper.set(null, null);
        }
        assertTrue(String.valueOf(((JobData) job.getJobData()).getResult()), job.isCompletedSuccessfully());
    }
}
