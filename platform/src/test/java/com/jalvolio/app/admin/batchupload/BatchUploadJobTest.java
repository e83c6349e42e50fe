package com.jalvolio.app.admin.batchupload;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.admin.batchupload.action.DownloadErrorsAction;
import com.jalvolio.app.admin.batchupload.action.StartBatchUploadAction;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.Reference;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.thread.JobSchedulerScheduledService;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

import org.apache.commons.io.FileUtils;

/**
 * A batch upload definition for references is saved on its form, a CSV file is uploaded through
 * it (Admin › Batch Uploads › Create, Start Now) and the batch upload job loads the good row and
 * reports the row whose category does not exist in the errors file the reopened upload offers.
 */
public class BatchUploadJobTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testReferencesAreUploadedAndABadRowIsReported() throws Exception {
        // the definition: its type chosen on the form fills in the processor's columns
        assertNotNull(saveDefinition("References upload").getId());
        // Closed as at the end of a request, so the definition is read back below through a new
        // persistence service instance.
        PersistenceService.closeInstance();

        // the upload: the file goes to the form's upload folder, as the file control puts it
        BatchUploadDefinition definition = BatchUploadDefinition.select().where(BatchUploadDefinition.DEFINITION_NAME.isEqualTo("References upload")).execute().get(0);
        // Five columns, one for each header of the CSV below; the processor change in
        // saveDefinition filled them in.
        assertEquals(5, definition.getColumnDefinitionCount());
        BatchUpload upload = BatchUpload.DEFINITION.newInstance();
        BatchUploadForm uploadForm = (BatchUploadForm) BatchUpload.DEFINITION.createForm(upload);
        uploadForm.setMode(FormMode.EDIT);
        uploadForm.getControl(BatchUpload.UPLOAD_DEFINITION).setValue(definition);
        // Two rows: file_types/csv23 is loaded and no_such_category/bad23 is refused. That gives
        // the one insert and the one insert error checked after the job.
        String csv = "Category,Code Value,Reference batch processor disp value,Additional Text,Reference Batch Processor Misc\n"
            + "file_types,csv23,Comma separated values,,\n"
            + "no_such_category,bad23,Unknown,,\n";
        // Written before the save into the form's own temporary folder, where the file control
        // would have put it.
        FileManager.uploadFile(uploadForm.getTmpDirectory(), "references.csv",
            new ByteArrayInputStream(csv.getBytes(StandardCharsets.UTF_8)));
        save(uploadForm);
        // The id exists only after the save, and the upload is reopened by it once the instance is
        // closed.
        Long uploadId = upload.getId();
        assertNotNull(uploadId);
        PersistenceService.closeInstance();

        // Start Now
        StartBatchUploadAction start = new StartBatchUploadAction();
        BaseForm opened = BatchUpload.DEFINITION.createForm(BatchUpload.findByKey(uploadId));
        // Start Now acts on an open form, so the form is first shown in a dialog.
        new FormDialog(opened, Buttons.NONE, true).setVisible(true);
        start.setForm(opened);
        // The cast gives the null event the ActionEvent type the call expects.
        start.actionPerformed((ActionEvent) null);
        PersistenceService.closeInstance();
        // The scheduler's constructor and execute method are not public. One execute pass is run
        // here so this test starts the batch upload job rather than the scheduled service.
        Constructor<JobSchedulerScheduledService> newScheduler = JobSchedulerScheduledService.class.getDeclaredConstructor();
        newScheduler.setAccessible(true);
        Method execute = JobSchedulerScheduledService.class.getDeclaredMethod("execute");
        execute.setAccessible(true);
        execute.invoke(newScheduler.newInstance());
        // The job may still be running after the pass, so the counts are read only once it has
        // ended.
        waitForJobs();

        upload = BatchUpload.findByKey(uploadId);
        assertEquals(Integer.valueOf(1), upload.getInsertsCount());
        assertEquals(Integer.valueOf(1), upload.getInsertErrorsCount());
        // The Code Value column lands in the reference's subcategory and the display value in its
        // text.
        List<Reference> loaded = Reference.select().where(Reference.SUBCATEGORY.isEqualTo("csv23")).execute();
        assertEquals(1, loaded.size());
        assertEquals("Comma separated values", loaded.get(0).getText());
        // the upload reopened from the list offers its errors file for download
        File errorsFile = null;
        // The last DownloadErrorsAction found wins. With none, errorsFile stays null and the
        // assertion below fails.
        for (Component button : BatchUpload.DEFINITION.createForm(upload).getDataActions()) {
            if (button instanceof ActionButton && ((ActionButton) button).getAction() instanceof DownloadErrorsAction) {
                // The file the download would send is held only in the action's private _file
                // field.
                Field file = DownloadErrorsAction.class.getDeclaredField("_file");
                file.setAccessible(true);
                errorsFile = (File) file.get(((ActionButton) button).getAction());
            }
        }
        assertNotNull("no errors file offered", errorsFile);
        String errors = FileUtils.readFileToString(errorsFile, StandardCharsets.UTF_8);
        // The file's contents are the assertion message, so a failure shows what was written.
        assertTrue(errors, errors.contains("no_such_category"));
        // the bad row comes back with its columns, not only the error message
        assertTrue(errors, errors.contains("bad23"));
    }

    /**
     * The batch upload recurring job (Admin › Jobs › Create, Batch Upload Recurring Job) is set to
     * delete its files when done, and one of the files its path matches is not a valid file: the job
     * fails, and every file stays where it was.
     */
    public void testRecurringFilesStayWhenALaterFileIsRefused() throws Exception {
        saveDefinition("Recurring references");
        PersistenceService.closeInstance();

        // three good files and one without a file type, in a folder of the home
        File folder = new File(FileManager.getDefaultJalvolioHome(), "batchupload/recurring");
        // Removed first so that files from an earlier run cannot change the count of four checked
        // at the end.
        FileUtils.deleteDirectory(folder);
        String csv = "Category,Code Value,Reference batch processor disp value,Additional Text,Reference Batch Processor Misc\n"
            + "file_types,rec57,Recurring,,\n";
        for (String name : new String[] {"refs1.csv", "refs2.csv", "refs3.csv"}) {
            FileUtils.writeStringToFile(new File(folder, name), csv, StandardCharsets.UTF_8);
        }
        // refs4 has no extension, yet the pattern below matches it along with the three .csv
        // files.
        FileUtils.writeStringToFile(new File(folder, "refs4"), csv, StandardCharsets.UTF_8);

        Job job = Job.createJob(BatchUploadRecurringJob.class.getName());
        job.addParameter(Message.BATCH_UPLOAD_DEFINITION_NAME.getUnTranslatedText(), "Recurring references");
        job.addParameter(Message.BATCH_UPLOAD_FILE_PATH.getUnTranslatedText(), "batchupload/recurring/refs*");
        // Deletion is asked for, so the final count shows that a refused file keeps the good ones
        // from being deleted too.
        job.addParameter(Message.DELETE_FILE_WHEN_DONE.getUnTranslatedText(), "true");
        try {
            // Run directly rather than through the scheduler, so its JobException reaches this
            // test.
            new BatchUploadRecurringJob().execute(new JobContext(job));
            fail("a file without a file type was taken");
        } catch (JobException e) {
            // refs4 is refused
        }
        // Three .csv files plus refs4, none of them deleted.
        assertEquals(4, folder.list().length);
    }

    /** A reference batch upload definition of the given name, saved on its form: its type chosen there fills in the processor's columns. */
    private static BatchUploadDefinition saveDefinition(String name) throws Exception {
        BatchUploadDefinition definition = BatchUploadDefinition.DEFINITION.newInstance();
        // The form comes from the processor, not from the definition's own createForm.
        BatchUploadDefinitionForm definitionForm = new ReferenceBatchProcessor().createUploadDefinitionForm();
        definitionForm.setObject(definition);
        definitionForm.setMode(FormMode.EDIT);
        definitionForm.getControl(BatchUploadDefinition.DEFINITION_NAME).setValue(name);
        definitionForm.getControl(BatchUploadDefinition.DESCRIPTION).setValue("Reference values from a CSV file");
        Method processorControl = BatchUploadDefinitionForm.class.getDeclaredMethod("getBatchDefinitionProcessorControl");
        processorControl.setAccessible(true);
        ((FormControl) processorControl.invoke(definitionForm)).setValue(ReferenceBatchProcessor.class.getName());
        // The private change handler is called directly after the control is set, so the columns
        // are in place before the save. The upload test expects five of them.
        Method processorChanged = BatchUploadDefinitionForm.class.getDeclaredMethod("doProcessorChanged");
        processorChanged.setAccessible(true);
        processorChanged.invoke(definitionForm);
        save(definitionForm);
        // The save gives this object its id.
        return definition;
    }

    /**
     * What the form's Save button does.
     */
    private static void save(BaseForm form) throws Exception {
        SaveAction save = new SaveAction(form.getBusinessObjectDefinition());
        save.setForm(form);
        save.doSave();
    }

    /**
     * Polls up to 120 times, 500 ms apart, so about 60 seconds. A job that has not ended but has
     * FAILED status counts as finished, and the checks after the wait report it.
     */
    private static void waitForJobs() throws Exception {
        for (int i = 0; i < 120; i++) {
            // A new persistence service instance for each poll, so the job's latest row is read.
            PersistenceService.closeInstance();
            if (Job.select().where(Job.END_TIME.isNull().and(Job.STATUS.isNotEqualTo(Integer.valueOf(Job.FAILED)))
                .and(Job.CLASS_NAME.isEqualTo(BatchUploadJob.class.getName()))).execute().isEmpty()) {
                return;
            }
            Thread.sleep(500);
        }
        fail("The batch upload job did not end");
    }
}
