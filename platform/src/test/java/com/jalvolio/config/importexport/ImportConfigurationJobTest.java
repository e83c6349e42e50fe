/*
 * Imports group settings from CSV files through the real job path. A group is first made through
 * the Administration UI. A CSV file is written into the Jalvolio home folder, and an
 * ImportConfigurationJob carrying the file's path is committed. One scheduler pass is run by
 * reflection, and the job is polled by id until it ends. The rows of adf_configured_property whose
 * ref carries the file's timestamp are then checked. The test relies on this order of steps:
 * insertGroup before the file, the commit before the scheduler, and closing the persistence
 * service between reads.
 */
package com.jalvolio.config.importexport;

import com.ibm.melnenix.unittest.framework.AbstractUIBasedTest;
import com.jalvolio.app.admin.group.GroupTable;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobData;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.thread.JobSchedulerScheduledService;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.util.JDBCUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;

/**
 * A group's settings imported from a file (Admin › Jobs › Create, Import Configuration, the file):
 * each line becomes a setting of the group; a line that ends early leaves its last columns empty.
 */
public class ImportConfigurationJobTest extends AbstractUIBasedTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
        // Closing the windows opened through insertGroup keeps one test's UI state out of the
        // next.
        closeAllWindows();
    }

    public void testALineEndingEarlyLeavesItsLastColumnEmpty() throws Exception {
        String name = "Importers " + System.currentTimeMillis();
        // a group of its own (Administration › Groups › Insert), whose earlier settings the import replaces
        insertGroup(name);

        String ref = "import" + System.currentTimeMillis();
        File file = new File(FileManager.getJalvolioHome(), ref + ".csv");
        // The header names seven columns. The first data line fills all seven, and the second
        // stops after PROP_NAME, so its CURRENT_VALUE is left out.
        FileUtils.writeStringToFile(file, "GROUP_REF,GROUP_NAME,COMPONENT_TYPE,REF,ACTION,PROP_NAME,CURRENT_VALUE\n"
            + "Groups.Root," + name + ",businessObject," + ref + ".full,I,label,Full\n"
            + "Groups.Root," + name + ",businessObject," + ref + ".short,I,label\n", StandardCharsets.UTF_8);
        runImport(file);

        // Ordering by ref puts ref.full before ref.short. That is why row 0 must hold Full and row
        // 1 a null value.
        ResultSet rs = JDBCUtil.executeQuery("select ref, current_value from adf_configured_property where ref like ? order by ref",
            ref + ".%");
        assertEquals(2, rs.getRowCount());
        assertEquals("Full", rs.getRow(0).getString(1));
        assertNull(rs.getRow(1).getString(1));
    }

    /** A data column value the export wrote with its markers (&comma;, &newline;) is imported as it was. */
    public void testADataValueKeepsItsCommasAndLines() throws Exception {
        String name = "Data importers " + System.currentTimeMillis();
        insertGroup(name);

        String ref = "import" + System.currentTimeMillis();
        File file = new File(FileManager.getJalvolioHome(), ref + ".csv");
        // Here the last header column is ADF_CONFIGURED_PROPERTY_DATA in place of CURRENT_VALUE,
        // so the value goes to the data column.
        FileUtils.writeStringToFile(file, "GROUP_REF,GROUP_NAME,COMPONENT_TYPE,REF,ACTION,PROP_NAME,ADF_CONFIGURED_PROPERTY_DATA\n"
            + "Groups.Root," + name + ",businessObject," + ref + ".data,I,label,a&comma;b&newline;c\n", StandardCharsets.UTF_8);
        runImport(file);

        ResultSet rs = JDBCUtil.executeQuery("select adf_configured_property_data from adf_configured_property where ref = ?",
            ref + ".data");
        // The markers are turned back into characters, &comma; into ',' and &newline; into a line
        // feed, so a&comma;b&newline;c becomes a, b, a line break, and c.
        assertEquals("a,b\nc", rs.getRow(0).getValue(0));
    }

    /** Administration › Groups › Insert: a group of the given name. */
    private void insertGroup(String name) throws Exception {
        selectModule(new Message("Administration"));
        SubModuleTreeNode groups = selectSubModule(Message.GROUPS).getSubModuleRoot();
        // The Groups node is clicked before its content is cast to GroupTable, because the click
        // is what shows that table.
        groups.doTreeNodeClicked();
        ((GroupTable) groups.getContent()).doInsert();
        // The insert opens a new top form. Its name control is filled in, and OK saves the group.
        getFirstTopForm().getControl(AdfGroup.NAME).setValue(name);
        click(Message.OK);
    }

    /** Runs an import job for the file through the job scheduler, and waits for its success. */
    private static void runImport(File file) throws Exception {
        Job job = Job.createJob(ImportConfigurationJob.class.getName());
        job.addParameter("FILE", file.getPath());
        // The job is committed so the scheduler can find it. Only its id is kept, because the job
        // is reloaded by key later.
        job.commit();
        Long id = job.getId();
        // Closing this thread's persistence service after the commit means the job is later read
        // again by key, rather than through this instance.
        PersistenceService.closeInstance();

        // The scheduler's constructor and execute method are not reached through public access,
        // hence getDeclared and setAccessible. A fresh scheduler runs one pass.
        Constructor<JobSchedulerScheduledService> newScheduler = JobSchedulerScheduledService.class.getDeclaredConstructor();
        newScheduler.setAccessible(true);
        Method execute = JobSchedulerScheduledService.class.getDeclaredMethod("execute");
        execute.setAccessible(true);
        execute.invoke(newScheduler.newInstance());
        Job ran = waitForEnd(id);
        // The job data's result becomes the failure message, so a failed import reports why.
        assertTrue(String.valueOf(((JobData) ran.getJobData()).getResult()), ran.isCompletedSuccessfully());
    }

    private static Job waitForEnd(Long id) throws Exception {
        // The loop polls 120 times, 500 ms apart, about 60 seconds in all. Each pass closes the
        // persistence service before findByKey, and the loop stops once an end time is set or the
        // job has failed.
        for (int i = 0; i < 120; i++) {
            PersistenceService.closeInstance();
            Job job = Job.findByKey(id);
            if (job.getEndTime() != null || job.isFailed()) {
                return job;
            }
            Thread.sleep(500);
        }
        // fail throws, so the return after it is never reached.
        fail("The job did not end");
        return null;
    }
}
