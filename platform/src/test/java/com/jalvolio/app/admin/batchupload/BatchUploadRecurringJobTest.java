package com.jalvolio.app.admin.batchupload;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.job.JobException;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;

/**
 * The batch upload recurring job (Admin › Jobs › Create, Batch Upload Recurring Job) is set to
 * delete its files when done, and one of the files its path matches is not a valid file: the job
 * fails, and every file stays where it was.
 */
public class BatchUploadRecurringJobTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testFilesStayWhenALaterFileIsRefused() throws Exception {
        // a reference definition saved from its form, as Create and Save do
        BatchUploadDefinition definition = (BatchUploadDefinition) BatchUploadDefinition.DEFINITION.newInstance();
        BatchUploadDefinitionForm definitionForm = new ReferenceBatchProcessor().createUploadDefinitionForm();
        definitionForm.setObject(definition);
        definitionForm.setMode(FormMode.EDIT);
        definitionForm.getControl(BatchUploadDefinition.DEFINITION_NAME).setValue("Recurring references");
        Method processorControl = BatchUploadDefinitionForm.class.getDeclaredMethod("getBatchDefinitionProcessorControl");
        processorControl.setAccessible(true);
        ((FormControl) processorControl.invoke(definitionForm)).setValue(ReferenceBatchProcessor.class.getName());
        Method processorChanged = BatchUploadDefinitionForm.class.getDeclaredMethod("doProcessorChanged");
        processorChanged.setAccessible(true);
        processorChanged.invoke(definitionForm);
        SaveAction save = new SaveAction(BatchUploadDefinition.DEFINITION);
        save.setForm(definitionForm);
        save.doSave();
        PersistenceService.closeInstance();

        // three good files and one without a file type, in a folder of the home
        File folder = new File(FileManager.getDefaultJalvolioHome(), "batchupload/recurring");
        FileUtils.deleteDirectory(folder);
        String csv = "Category,Code Value,Reference batch processor disp value,Additional Text,Reference Batch Processor Misc\n"
            + "file_types,rec57,Recurring,,\n";
        for (String name : new String[] {"refs1.csv", "refs2.csv", "refs3.csv"}) {
            FileUtils.writeStringToFile(new File(folder, name), csv, StandardCharsets.UTF_8);
        }
        FileUtils.writeStringToFile(new File(folder, "refs4"), csv, StandardCharsets.UTF_8);

        Job job = Job.createJob(BatchUploadRecurringJob.class.getName());
        job.addParameter(Message.BATCH_UPLOAD_DEFINITION_NAME.getUnTranslatedText(), "Recurring references");
        job.addParameter(Message.BATCH_UPLOAD_FILE_PATH.getUnTranslatedText(), "batchupload/recurring/refs*");
        job.addParameter(Message.DELETE_FILE_WHEN_DONE.getUnTranslatedText(), "true");
        try {
            new BatchUploadRecurringJob().execute(new JobContext(job));
            fail("a file without a file type was taken");
        } catch (JobException e) {
            // refs4 is refused
        }
        assertEquals(4, folder.list().length);
    }
}
