package com.jalvolio.app.mdm.batch;

import com.jalvolio.app.admin.batchupload.BatchUploadForm;
import com.jalvolio.app.admin.batchupload.BatchUploadJob;
import com.jalvolio.app.admin.batchupload.action.StartBatchUploadAction;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.batch.generic.AbstractBatchProcessor;
import com.jalvolio.file.FileManager;
import com.jalvolio.job.Job;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.thread.JobSchedulerScheduledService;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.TreeMap;

import junit.framework.Assert;

/**
 * The steps of a batch upload as the administrator takes them: Batch Upload Definitions › New with
 * a processor, Batch Uploads › Create with a file, Start Now, and the job scheduler's rounds.
 */
public class BatchUploadSteps {

    /** A definition of the processor saved through its form; the data source only where given. */
    public static BatchUploadDefinition define(AbstractBatchProcessor processor, String name, DataSource dataSource) throws Exception {
        BatchUploadDefinitionForm form = open(processor, name);
        if (dataSource != null) {
            FormControl select = form.getControl(com.jalvolio.model.mdm.BatchUploadDefinition.DATA_SOURCE);
            Assert.assertTrue("The data source is asked for", select.isVisible());
            select.setValue(dataSource);
        }
        save(form);
        // The session is closed so that the select below starts a fresh one and reads the saved
        // definition back, not the form's object.
        PersistenceService.closeInstance();
        return BatchUploadDefinition.select().where(BatchUploadDefinition.DEFINITION_NAME.isEqualTo(name)).execute().get(0);
    }

    /** New in Batch Upload Definitions: the form of a definition of that name, with the processor chosen. */
    public static BatchUploadDefinitionForm open(AbstractBatchProcessor processor, String name) throws Exception {
        BatchUploadDefinitionForm form = processor.createUploadDefinitionForm();
        form.setObject(BatchUploadDefinition.DEFINITION.newInstance());
        form.setMode(FormMode.EDIT);
        form.getControl(BatchUploadDefinition.DEFINITION_NAME).setValue(name);
        // The processor control and its change handler are private to the form. The value is set
        // first and the handler is run after it, in the order a user's choice would take.
        Method processorControl = BatchUploadDefinitionForm.class.getDeclaredMethod("getBatchDefinitionProcessorControl");
        processorControl.setAccessible(true);
        ((FormControl) processorControl.invoke(form)).setValue(processor.getClass().getName());
        Method processorChanged = BatchUploadDefinitionForm.class.getDeclaredMethod("doProcessorChanged");
        processorChanged.setAccessible(true);
        processorChanged.invoke(form);
        return form;
    }

    /** The file's first line: the definition's column names, in order. */
    public static String header(BatchUploadDefinition definition) {
        // Keyed by position, so the labels come out in ascending column order whatever order the
        // definitions are stored in. Positions 2 and 1 with labels B and A give "A,B\n". A
        // repeated position keeps only the last label.
        TreeMap<Integer, String> labels = new TreeMap<Integer, String>();
        for (BatchUploadColumnDefinition column : definition.getColumnDefinitions()) {
            labels.put(column.getColumnPosition(), column.getColumnLabel());
        }
        return String.join(",", labels.values()) + "\n";
    }

    /** Uploads the file under the definition, starts it from its form and waits for the job. */
    public static BatchUpload uploadAndStart(BatchUploadDefinition definition, String fileName, String content) throws Exception {
        BatchUpload upload = BatchUpload.DEFINITION.newInstance();
        BatchUploadForm uploadForm = (BatchUploadForm) BatchUpload.DEFINITION.createForm(upload);
        uploadForm.setMode(FormMode.EDIT);
        uploadForm.getControl(BatchUpload.UPLOAD_DEFINITION).setValue(definition);
        // The file goes into the form's temporary directory before the save, so the save finds it
        // there. The content is written as UTF-8.
        FileManager.uploadFile(uploadForm.getTmpDirectory(), fileName, new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
        save(uploadForm);
        // The id is taken before the session is closed. The upload is then read again by this key.
        Long uploadId = upload.getId();
        PersistenceService.closeInstance();

        // Start Now from the upload's form, and the job scheduler's next round
        BaseForm form = BatchUpload.DEFINITION.createForm(BatchUpload.findByKey(uploadId));
        // The form is opened in a dialog, as on screen, before its Start Now action is looked up.
        new FormDialog(form, Buttons.NONE, true, true);
        StartBatchUploadAction start = (StartBatchUploadAction) form.getDataAction(StartBatchUploadAction.class);
        // The action's state is reset so that isEnabled reflects the saved upload.
        start.resetState();
        Assert.assertTrue("Start Now is offered", start.isEnabled());
        // No event is passed; the action runs as if the button had been pressed.
        start.actionPerformed((nextapp.echo2.app.event.ActionEvent) null);
        PersistenceService.closeInstance();
        // The scheduler's constructor and its execute round are private, so they are reached by
        // reflection. One instance serves every round.
        Constructor<JobSchedulerScheduledService> newScheduler = JobSchedulerScheduledService.class.getDeclaredConstructor();
        newScheduler.setAccessible(true);
        Method execute = JobSchedulerScheduledService.class.getDeclaredMethod("execute");
        execute.setAccessible(true);
        JobSchedulerScheduledService scheduler = newScheduler.newInstance();
        // At most 120 rounds, 500 ms apart: roughly a minute before giving up.
        for (int i = 0; i < 120; i++) {
            // a round each time: a job submitted while another round was busy waits for the next
            execute.invoke(scheduler);
            PersistenceService.closeInstance();
            // This waits until no BatchUploadJob at all is unfinished and unfailed, not only this
            // upload's job. Any such job left running holds the loop.
            if (Job.select().where(Job.END_TIME.isNull().and(Job.STATUS.isNotEqualTo(Integer.valueOf(Job.FAILED)))
                .and(Job.CLASS_NAME.isEqualTo(BatchUploadJob.class.getName()))).execute().isEmpty()) {
                return BatchUpload.findByKey(uploadId);
            }
            Thread.sleep(500);
        }
        // A job still open after every round fails the test.
        throw new AssertionError("The batch upload job did not end");
    }

    /**
     * Saves the way the form's Save button does, through a SaveAction bound to the form's business
     * object definition.
     */
    static void save(BaseForm form) throws Exception {
        SaveAction save = new SaveAction(form.getBusinessObjectDefinition());
        save.setForm(form);
        save.doSave();
    }
}
