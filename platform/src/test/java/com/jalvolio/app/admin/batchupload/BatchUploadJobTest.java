package com.jalvolio.app.admin.batchupload;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.admin.batchupload.action.DownloadErrorsAction;
import com.jalvolio.app.admin.batchupload.action.StartBatchUploadAction;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileManager;
import com.jalvolio.job.Job;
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
        BatchUploadDefinition definition = (BatchUploadDefinition) BatchUploadDefinition.DEFINITION.newInstance();
        BatchUploadDefinitionForm definitionForm = new ReferenceBatchProcessor().createUploadDefinitionForm();
        definitionForm.setObject(definition);
        definitionForm.setMode(FormMode.EDIT);
        definitionForm.getControl(BatchUploadDefinition.DEFINITION_NAME).setValue("References upload");
        definitionForm.getControl(BatchUploadDefinition.DESCRIPTION).setValue("Reference values from a CSV file");
        Method processorControl = BatchUploadDefinitionForm.class.getDeclaredMethod("getBatchDefinitionProcessorControl");
        processorControl.setAccessible(true);
        ((FormControl) processorControl.invoke(definitionForm)).setValue(ReferenceBatchProcessor.class.getName());
        Method processorChanged = BatchUploadDefinitionForm.class.getDeclaredMethod("doProcessorChanged");
        processorChanged.setAccessible(true);
        processorChanged.invoke(definitionForm);
        save(definitionForm);
        assertNotNull(definition.getId());
        PersistenceService.closeInstance();

        // the upload: the file goes to the form's upload folder, as the file control puts it
        definition = BatchUploadDefinition.select().where(BatchUploadDefinition.DEFINITION_NAME.isEqualTo("References upload")).execute().get(0);
        assertEquals(5, definition.getColumnDefinitionCount());
        BatchUpload upload = (BatchUpload) BatchUpload.DEFINITION.newInstance();
        BatchUploadForm uploadForm = (BatchUploadForm) BatchUpload.DEFINITION.createForm(upload);
        uploadForm.setMode(FormMode.EDIT);
        uploadForm.getControl(BatchUpload.UPLOAD_DEFINITION).setValue(definition);
        String csv = "Category,Code Value,Reference batch processor disp value,Additional Text,Reference Batch Processor Misc\n"
            + "file_types,csv23,Comma separated values,,\n"
            + "no_such_category,bad23,Unknown,,\n";
        FileManager.uploadFile(uploadForm.getTmpDirectory(), "references.csv",
            new ByteArrayInputStream(csv.getBytes(StandardCharsets.UTF_8)));
        save(uploadForm);
        Long uploadId = upload.getId();
        assertNotNull(uploadId);
        PersistenceService.closeInstance();

        // Start Now
        StartBatchUploadAction start = new StartBatchUploadAction();
        BaseForm opened = BatchUpload.DEFINITION.createForm(BatchUpload.findByKey(uploadId));
        new FormDialog(opened, Buttons.NONE, true).setVisible(true);
        start.setForm(opened);
        start.actionPerformed((ActionEvent) null);
        PersistenceService.closeInstance();
        Constructor<JobSchedulerScheduledService> newScheduler = JobSchedulerScheduledService.class.getDeclaredConstructor();
        newScheduler.setAccessible(true);
        Method execute = JobSchedulerScheduledService.class.getDeclaredMethod("execute");
        execute.setAccessible(true);
        execute.invoke(newScheduler.newInstance());
        waitForJobs();

        upload = BatchUpload.findByKey(uploadId);
        assertEquals(Integer.valueOf(1), upload.getInsertsCount());
        assertEquals(Integer.valueOf(1), upload.getInsertErrorsCount());
        List<Reference> loaded = Reference.select().where(Reference.SUBCATEGORY.isEqualTo("csv23")).execute();
        assertEquals(1, loaded.size());
        assertEquals("Comma separated values", loaded.get(0).getText());
        // the upload reopened from the list offers its errors file for download
        File errorsFile = null;
        for (Component button : BatchUpload.DEFINITION.createForm(upload).getDataActions()) {
            if (button instanceof ActionButton && ((ActionButton) button).getAction() instanceof DownloadErrorsAction) {
                Field file = DownloadErrorsAction.class.getDeclaredField("_file");
                file.setAccessible(true);
                errorsFile = (File) file.get(((ActionButton) button).getAction());
            }
        }
        assertNotNull("no errors file offered", errorsFile);
        String errors = FileUtils.readFileToString(errorsFile, StandardCharsets.UTF_8);
        assertTrue(errors, errors.contains("no_such_category"));
        // the bad row comes back with its columns, not only the error message
        assertTrue(errors, errors.contains("bad23"));
    }

    /**
     * What the form's Save button does.
     */
    private static void save(BaseForm form) throws Exception {
        SaveAction save = new SaveAction(form.getBusinessObjectDefinition());
        save.setForm(form);
        save.doSave();
    }

    private static void waitForJobs() throws Exception {
        for (int i = 0; i < 120; i++) {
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
