/*
 * Exercises the batch download recurring job from its definition to the written file.
 * saveDefinition stores a reference batch upload definition through its form, calling two private
 * form methods by reflection to choose the processor. openJobForm builds the job form with this
 * job type chosen and its parameter controls shown. runScheduler calls the scheduler's private
 * execute on one reused instance; a first pass loads the job catalog before any job form opens,
 * and a later pass starts the saved job. waitForEnd then polls the job row until it ends.
 * PersistenceService.closeInstance between steps makes each step read fresh data.
 */
package com.jalvolio.app.admin.batchdownload;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.admin.batchupload.ReferenceBatchProcessor;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.file.download.DownloadColumn;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.file.download.DownloadRow;
import com.jalvolio.file.download.XMLDownloadHandler;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobData;
import com.jalvolio.job.JobDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.Country;
import com.jalvolio.model.Reference;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.thread.JobSchedulerScheduledService;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * A batch download job is created for a batch upload definition (Admin › Jobs › Create, Batch
 * Download Recurring Job) and the scheduler runs it: the job holds the file of the definition's
 * objects, with the definition's columns. A definition saved without a name leaves the others
 * listed for the job.
 */
public class BatchDownloadRecurringJobTest extends AbstractTest {

    /**
     * Created once by runScheduler through its non-public constructor and reused, so every pass in
     * a test runs on the same scheduler.
     */
    private JobSchedulerScheduledService _scheduler;
    /**
     * The private execute method, made accessible once together with the scheduler.
     */
    private Method _execute;

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    /** A reference definition saved from its form, as Create and Save do. */
    private static void saveDefinition(String name) throws Exception {
        BatchUploadDefinition definition = BatchUploadDefinition.DEFINITION.newInstance();
        // The form comes from the processor's createUploadDefinitionForm, and the new definition
        // is set on it before the mode, so the controls edit that object.
        BatchUploadDefinitionForm definitionForm = new ReferenceBatchProcessor().createUploadDefinitionForm();
        definitionForm.setObject(definition);
        definitionForm.setMode(FormMode.EDIT);
        definitionForm.getControl(BatchUploadDefinition.DEFINITION_NAME).setValue(name);
        // getBatchDefinitionProcessorControl is private, so it is reached by reflection and made
        // accessible before invoke.
        Method processorControl = BatchUploadDefinitionForm.class.getDeclaredMethod("getBatchDefinitionProcessorControl");
        processorControl.setAccessible(true);
        ((FormControl) processorControl.invoke(definitionForm)).setValue(ReferenceBatchProcessor.class.getName());
        Method processorChanged = BatchUploadDefinitionForm.class.getDeclaredMethod("doProcessorChanged");
        processorChanged.setAccessible(true);
        // doProcessorChanged is invoked after the processor is set, as a change in that control
        // would trigger, so the form follows the chosen processor before saving.
        processorChanged.invoke(definitionForm);
        SaveAction save = new SaveAction(BatchUploadDefinition.DEFINITION);
        save.setForm(definitionForm);
        save.doSave();
        // Closing the persistence instance after the save makes the next step read the definition
        // from the database.
        PersistenceService.closeInstance();
    }

    /** The job form (Admin › Jobs › Create) with Batch Download Recurring Job chosen, its parameters shown. */
    private static BatchDownloadRecurringJobForm openJobForm(Job job) throws Exception {
        BatchDownloadRecurringJobForm form = (BatchDownloadRecurringJobForm) new BatchDownloadRecurringJob().getForm();
        form.setObject(job);
        form.setMode(FormMode.EDIT);
        // The job type is chosen by the JobDefinition registered under this job's class name,
        // which the scheduler's first pass must already have loaded.
        form.getJob().setValue(JobDefinition.getInstance(BatchDownloadRecurringJob.class.getName()));
        Method show = JobForm.class.getDeclaredMethod("showSelectedJobDetails");
        show.setAccessible(true);
        // showSelectedJobDetails is private on JobForm; calling it builds the parameter controls
        // that getParameterControlsByName returns.
        show.invoke(form);
        // the job form is opened in a dialog, which it closes once the job is saved
        new FormDialog(form, Buttons.NONE, true, true);
        return form;
    }

    /** A pass of the scheduler; its first brings the job catalog into JOB_DEFINITION, as at a start. */
    private void runScheduler() throws Exception {
        if (_scheduler == null) {
            Constructor<JobSchedulerScheduledService> newScheduler = JobSchedulerScheduledService.class.getDeclaredConstructor();
            newScheduler.setAccessible(true);
            _scheduler = newScheduler.newInstance();
            _execute = JobSchedulerScheduledService.class.getDeclaredMethod("execute");
            _execute.setAccessible(true);
        }
        // Each call is one scheduler pass; the instance is closed afterwards so later reads see
        // what the pass committed.
        _execute.invoke(_scheduler);
        PersistenceService.closeInstance();
    }

    public void testDownloadWritesTheFileOfADefinition() throws Exception {
        saveDefinition("References download");
        runScheduler();

        Job job = Job.DEFINITION.newInstance();
        BatchDownloadRecurringJobForm form = openJobForm(job);
        // The definition saved above is picked by its name in the job's Batch Definition
        // parameter.
        form.getParameterControlsByName().get("Batch Definition").setValue("References download");
        // what choosing the definition does: the expression editor offers its object's attributes
        form.initializeExpressionEditorControl();
        form.getParameterControlsByName().get("Format").setValue("CSV");
        // The Expression parameter takes an attribute condition object, here Reference category
        // equal to "file_types", which limits the rows downloaded.
        form.getParameterControlsByName().get("Expression").setValue(Reference.CATEGORY.isEqualTo("file_types"));
        form.saveChanges();
        // The job gets its id from the save; a null here means the form did not store it.
        Long id = job.getId();
        assertNotNull(id);
        PersistenceService.closeInstance();

        // This second pass starts the saved job, and waitForEnd then waits for it.
        runScheduler();
        Job ran = waitForEnd(id);
        // The job's result text goes into the failure message, so a failed run shows why.
        String result = String.valueOf(((JobData) ran.getJobData()).getResult());
        assertTrue(result, ran.isCompletedSuccessfully());

        String directory = AttachmentUtil.getActualAttachmentDirectory(ran);
        String file = null;
        for (FileInfo info : FileManager.getDirectoryListing(directory)) {
            // Names starting with the definition's name, its space written as an underscore, mark
            // the download file; if several match, the last one listed is read.
            if (info.getName().startsWith("References_download")) {
                file = IOUtils.toString(FileManager.getInputStream(directory, info.getName()), StandardCharsets.UTF_8);
            }
        }
        assertNotNull("no download file: " + result, file);
        // The CSV must start with the quoted Category and Code Value headers and hold the
        // "file_types" row shown.
        assertTrue(file, file.startsWith("\"Category\",\"Code Value\""));
        assertTrue(file, file.contains("\"file_types\",\"*.*\",\"All files\""));
    }

    /** An XML download of a column that expands into several attributes names each of their values. */
    public void testXmlDownloadNamesEachExpandedValue() throws Exception {
        BusinessObjectDefinition<?> currency = (BusinessObjectDefinition<?>) Country.CURRENCY.getType();
        // The currency type is told to expand into country code and name, so its one column yields
        // two values per row; finally resets it to null.
        currency.setExpansionAttributes(Arrays.asList(Country.COUNTRY_CODE, Country.NAME));
        try {
            DownloadData data = new DownloadData(Country.DEFINITION);
            data.setExpands(true);
            data.addColumn(new DownloadColumn("Currency", null, Country.CURRENCY));
            DownloadRow row = new DownloadRow();
            row.addValue("US");
            row.addValue("United States");
            data.addRow(row);
            final String[] xml = new String[1];
            new XMLDownloadHandler() {
                @Override
                protected byte[] toBytes(String title, DownloadData d) {
                    // The subclass keeps the handler's own bytes and decodes them as UTF-8 to
                    // capture the XML that download produced.
                    byte[] bytes = super.toBytes(title, d);
                    xml[0] = new String(bytes, StandardCharsets.UTF_8);
                    return bytes;
                }
            }.download("Countries", data);
            // The second expanded value, "United States", must appear under a name attribute.
            assertTrue(xml[0], xml[0].contains("name=\"United States\""));
        } finally {
            currency.setExpansionAttributes(null);
        }
    }

    public void testNamelessDefinitionLeavesTheDefinitionsListed() throws Exception {
        // A definition with an empty name is saved before a named one, so the list of definitions
        // must still work when a nameless one is among them.
        saveDefinition("");
        saveDefinition("Named download");
        runScheduler();

        SelectControl definitions = (SelectControl) openJobForm(Job.DEFINITION.newInstance())
                .getParameterControlsByName().get("Batch Definition");
        List<String> offered = new ArrayList<String>();
        for (int i = 0; i < definitions.getOptionCount(); i++) {
            offered.add(String.valueOf(definitions.getOption(i)));
        }
        // The list printed as the failure message shows what was offered instead.
        assertTrue(offered.toString(), offered.contains("Named download"));
    }

    private static Job waitForEnd(Long id) throws Exception {
        // Polls up to 120 times, 500 ms apart, about a minute, closing the instance before each
        // read so the job row is reloaded.
        for (int i = 0; i < 120; i++) {
            PersistenceService.closeInstance();
            Job job = Job.findByKey(id);
            // Either an end time or a failed flag counts as ended.
            if (job.getEndTime() != null || job.isFailed()) {
                return job;
            }
            Thread.sleep(500);
        }
        fail("The job did not end");
        // Never reached after fail; the return only satisfies the compiler's return rule.
        return null;
    }
}
