package com.jalvolio.app.pm;

import static com.jalvolio.app.pm.PgmFixtures.*;

import com.jalvolio.app.admin.batchupload.BatchUploadForm;
import com.jalvolio.app.admin.batchupload.BatchUploadJob;
import com.jalvolio.app.admin.batchupload.action.StartBatchUploadAction;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.app.pm.batch.ProjectBatchProcessor;
import com.jalvolio.file.FileManager;
import com.jalvolio.job.Job;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.thread.JobSchedulerScheduledService;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TreeMap;

/**
 * Projects uploaded from a file through the platform's batch upload (Administration › Batch
 * Upload Definitions with the project processor the gateway registers, then Batch Uploads ›
 * Create, Start Now): the good row makes a project in the program named, the row of a program that
 * does not exist is reported.
 */
public class PgmBatchUploadTest extends AbstractPgmTest {

    static {
        // the installed suite applications, as the program's start sets them
        System.setProperty("suite.apps", "PGM");
    }

    public void testProjectsAreUploadedAndABadRowIsReported() throws Exception {
        String name = "B" + System.currentTimeMillis();
        Program program = program(name);
        // the uploader has PGM among his suite applications
        withSuiteApps(user("admin"));

        BatchUploadDefinition definition = (BatchUploadDefinition) BatchUploadDefinition.DEFINITION.newInstance();
        BatchUploadDefinitionForm definitionForm = new ProjectBatchProcessor().createUploadDefinitionForm();
        definitionForm.setObject(definition);
        definitionForm.setMode(FormMode.EDIT);
        definitionForm.getControl(BatchUploadDefinition.DEFINITION_NAME).setValue(name + " projects");
        definitionForm.getControl(BatchUploadDefinition.DESCRIPTION).setValue("Projects from a CSV file");
        Method processorControl = BatchUploadDefinitionForm.class.getDeclaredMethod("getBatchDefinitionProcessorControl");
        processorControl.setAccessible(true);
        ((FormControl) processorControl.invoke(definitionForm)).setValue(ProjectBatchProcessor.class.getName());
        Method processorChanged = BatchUploadDefinitionForm.class.getDeclaredMethod("doProcessorChanged");
        processorChanged.setAccessible(true);
        processorChanged.invoke(definitionForm);
        save(definitionForm);
        PersistenceService.closeInstance();

        definition = BatchUploadDefinition.select().where(BatchUploadDefinition.DEFINITION_NAME.isEqualTo(name + " projects")).execute().get(0);
        BatchUpload upload = (BatchUpload) BatchUpload.DEFINITION.newInstance();
        BatchUploadForm uploadForm = (BatchUploadForm) BatchUpload.DEFINITION.createForm(upload);
        uploadForm.setMode(FormMode.EDIT);
        uploadForm.getControl(BatchUpload.UPLOAD_DEFINITION).setValue(definition);
        String start = new SimpleDateFormat("MM/dd/yyyy").format(day(3));
        String csv = header(definition)
            + name + "-up,Sourcing,USD," + start + "," + program.getName() + ",uploaded,,,,,,,\n"
            + name + "-bad,Sourcing,USD," + start + ",no such program " + name + ",uploaded,,,,,,,\n";
        FileManager.uploadFile(uploadForm.getTmpDirectory(), "projects.csv", new ByteArrayInputStream(csv.getBytes(StandardCharsets.UTF_8)));
        save(uploadForm);
        Long uploadId = upload.getId();
        PersistenceService.closeInstance();

        // Start Now, and the job scheduler's next round
        perform(BatchUpload.findByKey(uploadId), StartBatchUploadAction.class);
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
        List<Project> loaded = Project.select().where(Project.NAME.isEqualTo(name + "-up")).execute();
        assertEquals(1, loaded.size());
        assertEquals(program, loaded.get(0).getProgram());
        assertEquals("Unscheduled", loaded.get(0).getStatus());
        assertTrue(Project.select().where(Project.NAME.isEqualTo(name + "-bad")).execute().isEmpty());
    }

    /** The file's first line: the definition's column names, in order. */
    private static String header(BatchUploadDefinition definition) {
        TreeMap<Integer, String> labels = new TreeMap<Integer, String>();
        for (BatchUploadColumnDefinition column : definition.getColumnDefinitions()) {
            labels.put(column.getColumnPosition(), column.getColumnLabel());
        }
        return String.join(",", labels.values()) + "\n";
    }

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
