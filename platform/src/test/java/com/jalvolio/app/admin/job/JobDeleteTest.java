package com.jalvolio.app.admin.job;

import com.ibm.melnenix.unittest.framework.AbstractUIBasedTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.job.system.MemoryUtilizationJob;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.util.JDBCUtil;

/**
 * The administrator deletes a recurring job (Administration › Jobs, the job, Delete, Yes): a job
 * is deleted logically, so it is gone from the list and no more scheduled, while its row stays with
 * its record state set. A class is deleted logically only where its metadata gives it a record
 * state.
 */
public class JobDeleteTest extends AbstractUIBasedTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
        // Closes dialogs left open, so none carries over into the next test.
        closeAllWindows();
    }

    public void testDeletedJobIsGoneFromTheJobsList() throws Exception {
        String description = "Job to delete " + System.currentTimeMillis();
        Job job = Job.createJob(MemoryUtilizationJob.class.getName());
        job.setDescription(description);
        job.setRepeating(Boolean.TRUE);
        job.commit();
        // Committed and closed, so the Jobs list reads the job through a new persistence service.
        PersistenceService.closeInstance();

        selectModule(new Message("Administration"));
        selectSubModule(Message.JOBS);
        search(Job.DESCRIPTION, description);
        setTableRowSelection(0);
        clickTableAction(Message.DELETE);
        // Yes
        click(Message.OK);

        // Closed again, so the checks below run in a persistence service opened after the delete.
        PersistenceService.closeInstance();
        assertTrue(Job.select().where(Job.DESCRIPTION.isEqualTo(description)).execute().isEmpty());
        // Plain SQL still finds the row the object query skips, with its RECORD_STATE equal to 1
        // after the delete.
        assertEquals(1, JDBCUtil.executeQuery("SELECT RECORD_STATE FROM JOB WHERE JOB_ID = ?", job.getId()).getRow(0).getInt(0));
    }

    public void testEveryLogicallyDeletedClassHasItsRecordState() {
        for (Type type : MetadataManager.getInstance().getTypes()) {
            // Only definitions that are not physically deleted need a recordState attribute.
            if (type instanceof BusinessObjectDefinition && !((BusinessObjectDefinition<?>) type).isPhysicalDelete()) {
                assertTrue(type + " is deleted logically but has no record state",
                        ((BusinessObjectDefinition<?>) type).isAttributeDefined("recordState"));
            }
        }
    }
}
