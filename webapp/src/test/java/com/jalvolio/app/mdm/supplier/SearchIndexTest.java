/*
 * Drives the gateway's search index through an embedded Solr test server, which each setup starts.
 * Helpers run the index builder job directly, read the documents Solr holds for an object, and
 * save master suppliers through the supplier form, so each test sees what the form's save wrote to
 * the index. The run helper empties the persistence cache after every job, so the status a job
 * writes to the index's row is read anew. Each test builds the index it checks before making data,
 * and the stop-words test puts the property back in a finally block.
 */
package com.jalvolio.app.mdm.supplier;

import com.ibm.melnenix.ssm.indexserver.EnterpriseSolrSearchServer;
import com.ibm.melnenix.ssm.indexserver.SSMIndexBuilderJob;
import com.ibm.melnenix.ssm.indexserver.SSMIndexBuilderRecoveryJob;
import com.ibm.melnenix.ssm.indexserver.SolrTestServer;
import com.ibm.melnenix.ssm.indexserver.ui.action.EnableSearchIndexAction;
import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.supplier.action.ActivateSupplierAction;
import com.jalvolio.app.mdm.supplier.action.DiscontinueSupplierAction;
import com.jalvolio.config.property.mdm.SearchStopWordsProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.job.IJob;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.search.SearchIndex;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.JDBCUtil;
import com.melnenix.sync.common.SynchronizationServiceRuntimeException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.response.FacetField;
import org.apache.solr.common.SolrDocumentList;

/**
 * The gateway's search index over Solr: the index builders' documents for suppliers and users
 * (a discontinued supplier's removed), the index enabled and disabled from Administration ›
 * Search Indexes (EnableSearchIndexAction and the build job it schedules), the recovery job
 * re-indexing what failed while Solr was down, and the stop words property written into Solr's
 * configuration.
 */
public class SearchIndexTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
        try {
            // Called before every test; a failure here is wrapped in RMException because doSetup
            // may only throw that type.
            SolrTestServer.start();
        } catch (Exception e) {
            throw new RMException(e);
        }
    }

    @Override
    public void doTearDown() throws RMException {
    }

    /**
     * Runs the job as the job server does; the job writes the index's status in SQL, which the
     * test's session (unlike the next request of a desktop) has to read anew.
     */
    private static void run(Job job, Class<? extends IJob> jobClass) throws Exception {
        // The job runs synchronously on the test thread, so its documents and status are in place
        // when this returns; newInstance needs the job class to have a public no-argument
        // constructor.
        jobClass.newInstance().execute(new JobContext(job));
        // Without this eviction, searchIndex would go on returning the cached row and miss the
        // status the job just wrote.
        PersistenceService.getInstance().evictAll();
    }

    private static void build(BusinessObjectDefinition<? extends Persistent> definition) throws Exception {
        // The job the action schedules is run at once here instead of waiting for a job server to
        // pick it up.
        run(EnableSearchIndexAction.scheduleIndexBuilderJob(definition.getSearchType(), "index"), SSMIndexBuilderJob.class);
    }

    private static SolrDocumentList find(String query) throws Exception {
        // A raw Solr query string; getNumFound on the result counts every match, not only the rows
        // returned.
        return EnterpriseSolrSearchServer.getInstance().getSolrServer().query(new SolrQuery(query)).getResults();
    }

    private static SolrDocumentList document(Persistent object) throws Exception {
        // Document ids are the search type, an underscore and the primary key: a supplier with key
        // 42 is queried as id:supplier_42, the form the stop-words test also builds by hand.
        return find("id:" + object.getDefinition().getSearchType() + "_" + object.getPrimaryKey());
    }

    private static Supplier master(String name) throws Exception {
        BaseForm form = Supplier.DEFINITION.createForm(Supplier.DEFINITION.newInstance());
        form.setMode(FormMode.EDIT);
        form.getControl(Supplier.COMPANY_NAME).setValue(name);
        // Saving into the master data source is what gives the supplier the document the tests
        // look up.
        form.getControl(Supplier.DATA_SOURCE).setValue(DataSource.getMaster());
        form.saveChanges();
        return (Supplier) form.getObject();
    }

    private static SearchIndex searchIndex(BusinessObjectDefinition<? extends Persistent> definition) {
        // get(0) throws when the type has no SearchIndex row, so callers use it only after
        // building that index.
        return SearchIndex.select().where(SearchIndex.ENTITY_TYPE.isEqualTo(definition.getSearchType())).execute().get(0);
    }

    /** Enable/Disable on the index's row selected in the Search Indexes list, as its button does. */
    private static void toggle(SearchIndex searchIndex) throws Exception {
        // A table holding only this row, with it selected, gives the action the selection it reads
        // from the list.
        BaseTable table = new BaseTable(SearchIndex.DEFINITION) {
        };
        table.addObject(searchIndex);
        table.selectObject(searchIndex);
        EnableSearchIndexAction action = new EnableSearchIndexAction();
        action.setTable(table);
        action.performAction();
    }

    public void testUserIndex() throws Exception {
        build(ApplicationUser.DEFINITION);
        // The timestamp keeps the supplier's name unique across runs, so its document cannot be
        // mistaken for an older one.
        Supplier supplier = master("Userindex Supplies " + System.currentTimeMillis());
        SupplierContactsTable contacts = new SupplierContactsTable();
        contacts.setSupplier(supplier);
        BaseForm form = contacts.createDefaultForm(ApplicationUser.DEFINITION.newInstance());
        form.setMode(FormMode.EDIT);
        form.getControl(ApplicationUser.contact().firstName()).setValue("Ida");
        form.getControl(ApplicationUser.contact().lastName()).setValue("Indexer");
        form.getControl(ApplicationUser.DISPLAY_NAME).setValue("Ida Indexer");
        form.getControl(ApplicationUser.contact().email()).setValue("ida@userindex.example");
        try {
            form.saveChanges();
        } catch (SynchronizationServiceRuntimeException e) {
            // VSMDataSyncHelper has no data sync in unit-test mode; the contact is saved before it
        }
        // The contact is looked up in the index even when the save ended in the caught exception,
        // since it was saved before the sync step.
        SolrDocumentList found = document((ApplicationUser) form.getObject());
        assertEquals(1, found.getNumFound());
        assertEquals("Ida Indexer", found.get(0).getFieldValue("title"));
        String contents = (String) found.get(0).getFieldValue("contents");
        // A user's document carries both its own email and its supplier's company name, so either
        // finds the contact.
        assertTrue(contents, contents.contains("ida@userindex.example") && contents.contains(supplier.getCompanyName()));
        // the whole build writes the same document from the search SQL
        build(ApplicationUser.DEFINITION);
        // The rebuilt document must keep the title the save wrote, so the per-save path and the
        // full build agree.
        assertEquals("Ida Indexer", document((ApplicationUser) form.getObject()).get(0).getFieldValue("title"));
    }

    public void testDisableAndEnableTheSupplierIndex() throws Exception {
        build(Supplier.DEFINITION);
        Supplier supplier = master("Toggle Works " + System.currentTimeMillis());
        assertEquals(1, document(supplier).getNumFound());

        // the administrator has the action on the Search Indexes list
        assertTrue(new EnableSearchIndexAction().isAllowed());
        // On an enabled index the action disables it; the next check shows that every supplier
        // document leaves Solr, not just this one.
        toggle(searchIndex(Supplier.DEFINITION));
        assertEquals(SearchIndex.STATUS_DISABLED, searchIndex(Supplier.DEFINITION).getStatus());
        assertEquals(0, find("type:supplier").getNumFound());

        // On a disabled index the same action schedules a build and leaves the status at indexing
        // until that job has run.
        toggle(searchIndex(Supplier.DEFINITION));
        SearchIndex indexing = searchIndex(Supplier.DEFINITION);
        assertEquals(SearchIndex.STATUS_INDEXING, indexing.getStatus());
        // The job the second toggle scheduled is taken from the index row and run here; only then
        // does the status become enabled.
        run(indexing.getJob(), SSMIndexBuilderJob.class);
        assertEquals(SearchIndex.STATUS_ENABLED, searchIndex(Supplier.DEFINITION).getStatus());
        assertEquals(1, document(supplier).getNumFound());
    }

    /** A discontinued supplier leaves the index, as the whole build leaves it out; activated, it is back. */
    public void testDiscontinuedSupplierLeavesTheIndex() throws Exception {
        build(Supplier.DEFINITION);
        Supplier supplier = master("Discontinued Works " + System.currentTimeMillis());
        assertEquals(1, document(supplier).getNumFound());
        DiscontinueSupplierAction discontinue = new DiscontinueSupplierAction();
        discontinue.setForm(Supplier.DEFINITION.createForm(supplier));
        // The form for the saved supplier is handed to the action, which removes the supplier's
        // document as soon as it runs.
        discontinue.performAction();
        assertEquals(0, document(supplier).getNumFound());
        ActivateSupplierAction activate = new ActivateSupplierAction();
        activate.setForm(Supplier.DEFINITION.createForm(supplier));
        activate.performAction();
        assertEquals(1, document(supplier).getNumFound());
    }

    public void testRecoveryJobIndexesWhatFailed() throws Exception {
        build(Supplier.DEFINITION);
        // With Solr down the save cannot write the document; the finally block brings Solr back
        // even if the save throws, so later steps and tests have it.
        SolrTestServer.setSolrRunning(false);
        Supplier supplier;
        try {
            supplier = master("Recovered Works " + System.currentTimeMillis());
        } finally {
            SolrTestServer.setSolrRunning(true);
        }
        assertEquals(0, document(supplier).getNumFound());
        String recovery = "SELECT ENTITY_ID FROM SEARCH_INDEX_RECOVERY WHERE ENTITY_TYPE = ? AND ENTITY_ID = ?";
        // Read by plain JDBC, past the persistence layer: the failed write left a recovery row
        // keyed by type supplier and the supplier's id as text.
        assertEquals(1, JDBCUtil.executeQuery(recovery, "supplier", supplier.getId().toString()).getRowCount());

        Job job = Job.createJob(SSMIndexBuilderRecoveryJob.class.getName());
        job.setApplicationAccount(AdminUser.getInstance().getUser().getApplicationAccount());
        // The recovery job re-indexes each entity in its table and clears the row once the
        // document is written, as the two checks after it show.
        run(job, SSMIndexBuilderRecoveryJob.class);
        assertEquals(1, document(supplier).getNumFound());
        assertEquals(0, JDBCUtil.executeQuery(recovery, "supplier", supplier.getId().toString()).getRowCount());
    }

    public void testStopWordsGoToSolr() throws Exception {
        SearchStopWordsProperty property = new SearchStopWordsProperty();
        // The comma-separated value is stored lowercased, one word per line: "an, and, Gizmo"
        // becomes an, and, gizmo, each ending in a newline.
        property.saveProperty("an, and, Gizmo", null);
        try {
            File stopWords = new File(GatewayProperties.INDEX_SERVER_HOME, "collection1/conf/stopwords.txt");
            assertEquals("an\nand\ngizmo\n", FileUtils.readFileToString(stopWords, "UTF-8"));
            // Solr reads the new stopwords file only on reload, and the build after it must use
            // the new list.
            EnterpriseSolrSearchServer.getInstance().reloadSearchConfiguration();
            build(Supplier.DEFINITION);
            // Gizmo is now a stop word, so only the second word of the name should reach the title
            // field.
            Supplier supplier = master("Gizmo Stopworda " + System.currentTimeMillis());
            assertEquals(1, document(supplier).getNumFound());
            // the terms indexed for the supplier's title
            SolrQuery terms = new SolrQuery("id:supplier_" + supplier.getId());
            terms.addFacetField("title");
            // Faceting the title field over the single matching document, with a minimum count of
            // one, lists exactly the terms indexed for that title.
            terms.setFacetMinCount(1);
            List<String> indexed = new ArrayList<String>();
            for (FacetField.Count term : EnterpriseSolrSearchServer.getInstance().getSolrServer().query(terms).getFacetField("title").getValues()) {
                indexed.add(term.getName());
            }
            assertTrue(indexed.toString(), indexed.contains("stopworda") && !indexed.contains("gizmo"));
        } finally {
            // Restores the default stop words whether or not the checks pass, so later tests index
            // with the usual list.
            property.saveProperty(property.getDefault(), null);
        }
    }

}
