package com.jalvolio.app.mdm.supplier;

import com.ibm.melnenix.ssm.indexserver.EnterpriseSolrSearchServer;
import com.ibm.melnenix.ssm.indexserver.SSMIndexBuilderJob;
import com.ibm.melnenix.ssm.indexserver.SolrTestServer;
import com.ibm.melnenix.ssm.indexserver.mdm.ClosestSupplierMatchSearchHelper;
import com.ibm.melnenix.ssm.indexserver.ui.action.EnableSearchIndexAction;
import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;

import java.util.List;

/**
 * Closest matches of the create-master wizard: with the supplier search index built (the SSM index
 * builder job) a master supplier saved in the supplier form is indexed, and the closest masters
 * of a data source supplier with a like name (a typo) find it; an unlike
 * name finds none.
 */
public class ClosestMatchesTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
        // The index is built only when it is not yet enabled. The builder job runs here at once
        // instead of waiting for the job server.
        try {
            SolrTestServer.start();
            if (!EnterpriseSolrSearchServer.getInstance().isSearchIndexEnabled(Supplier.DEFINITION)) {
                Job job = EnableSearchIndexAction.scheduleIndexBuilderJob(Supplier.DEFINITION.getSearchType(), "supplier index");
                new SSMIndexBuilderJob().execute(new JobContext(job));
            }
        } catch (Exception e) {
            // doSetup may only throw RMException, so failures to start Solr or build the index are
            // wrapped.
            throw new RMException(e);
        }
    }

    @Override
    public void doTearDown() throws RMException {
    }

    private static Supplier save(String name, DataSource dataSource) throws Exception {
        BaseForm form = Supplier.DEFINITION.createForm(Supplier.DEFINITION.newInstance());
        form.setMode(FormMode.EDIT);
        form.getControl(Supplier.COMPANY_NAME).setValue(name);
        form.getControl(Supplier.DATA_SOURCE).setValue(dataSource);
        form.saveChanges();
        return (Supplier) form.getObject();
    }

    public void testClosestMasterOfALikeNamedSupplier() throws Exception {
        Supplier master = save("Quillfeather Steel Works", DataSource.getMaster());
        DataSource ds = (DataSource) DataSource.DEFINITION.newInstance();
        // The time stamp keeps the data source name unique across runs.
        ds.setName("Sample closest " + System.currentTimeMillis());
        ds.commit();
        // This name lacks one "l" of the master's name: a typo.
        Supplier source = save("Quilfeather Steel Works", ds);

        List<Supplier> matches = ClosestSupplierMatchSearchHelper.getInstance().searchMaster(source);
        // Other masters may match too, so the test looks for this master wherever it is in the
        // list.
        int found = matches.indexOf(master);
        assertTrue(matches.toString(), found >= 0);
        // the name scores 2 shared words of 3 + 3 (67), blended with the best search hit's 100
        assertEquals(Integer.valueOf(75), matches.get(found).getScore());

        // punctuation is left out of the names compared: a full stop after the name scores as the name
        Supplier dotted = save("Quillfeather Steel Works.", ds);
        matches = ClosestSupplierMatchSearchHelper.getInstance().searchMaster(dotted);
        found = matches.indexOf(master);
        assertTrue(matches.toString(), found >= 0);
        assertEquals(Integer.valueOf(100), matches.get(found).getScore());

        Supplier unlike = save("Brambleworth Logistics", ds);
        // An unlike name yields an empty list, not null.
        assertTrue(ClosestSupplierMatchSearchHelper.getInstance().searchMaster(unlike).isEmpty());
    }
}
