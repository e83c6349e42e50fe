package com.jalvolio.app.pm;

import static com.jalvolio.app.pm.PgmFixtures.*;

import com.jalvolio.app.mdm.batch.BatchUploadSteps;
import com.jalvolio.app.pm.batch.ProjectBatchProcessor;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;

import java.text.SimpleDateFormat;
import java.util.List;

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

        BatchUploadDefinition definition = BatchUploadSteps.define(new ProjectBatchProcessor(), name + " projects", null);
        String start = new SimpleDateFormat("MM/dd/yyyy").format(day(3));
        BatchUpload upload = BatchUploadSteps.uploadAndStart(definition, "projects.csv", BatchUploadSteps.header(definition)
            + name + "-up,Sourcing,USD," + start + "," + program.getName() + ",uploaded,,,,,,,\n"
            + name + "-bad,Sourcing,USD," + start + ",no such program " + name + ",uploaded,,,,,,,\n");

        assertEquals(Integer.valueOf(1), upload.getInsertsCount());
        assertEquals(Integer.valueOf(1), upload.getInsertErrorsCount());
        List<Project> loaded = Project.select().where(Project.NAME.isEqualTo(name + "-up")).execute();
        assertEquals(1, loaded.size());
        assertEquals(program, loaded.get(0).getProgram());
        assertEquals("Unscheduled", loaded.get(0).getStatus());
        assertTrue(Project.select().where(Project.NAME.isEqualTo(name + "-bad")).execute().isEmpty());
    }
}
