package com.jalvolio.app.pm;

import static com.jalvolio.app.pm.PgmFixtures.*;

import com.jalvolio.app.mdm.batch.BatchUploadSteps;
import com.jalvolio.app.mdm.request.batch.RequestBatchProcessor;
import com.jalvolio.app.pm.batch.MilestoneBatchProcessor;
import com.jalvolio.app.pm.batch.ProjectBatchProcessor;
import com.jalvolio.app.pm.batch.TaskBatchProcessor;
import com.jalvolio.app.security.role.pm.ProgramAdministratorRole;
import com.jalvolio.app.security.role.pm.ProjectParticipantRole;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Projects uploaded from a file through the platform's batch upload (Administration › Batch
 * Upload Definitions with the project processor the gateway registers, then Batch Uploads ›
 * Create, Start Now): the good row makes a project in the program named, the row of a program that
 * does not exist is reported; so are milestones, tasks and requests of the project.
 */
public class PgmBatchUploadTest extends AbstractPgmTest {

    static {
        // the installed suite applications, as the program's start sets them
        System.setProperty("suite.apps", "PGM");
    }

    public void testProjectsAreUploadedAndABadRowIsReported() throws Exception {
        // The timestamp makes every name unique per run, so the queries by name below find only
        // this run's rows.
        String name = "B" + System.currentTimeMillis();
        Program program = program(name);
        // the uploader has PGM among his suite applications
        withSuiteApps(user("admin"));

        // Each upload gets a definition of its own, named after the run, for the project
        // processor.
        BatchUploadDefinition definition = BatchUploadSteps.define(new ProjectBatchProcessor(), name + " projects", null);
        // Dates in the file are month/day/year; three days ahead keeps the start out of the past,
        // which a project refuses.
        String start = new SimpleDateFormat("MM/dd/yyyy").format(day(3));
        // Each row follows the column order of the definition's header; the second names a program
        // that does not exist.
        BatchUpload upload = BatchUploadSteps.uploadAndStart(definition, "projects.csv", BatchUploadSteps.header(definition)
            + name + "-up,Sourcing,USD," + start + "," + program.getName() + ",uploaded,,,,,,,\n"
            + name + "-bad,Sourcing,USD," + start + ",no such program " + name + ",uploaded,,,,,,,\n");

        // One insert and one insert error: a bad row is counted and reported, and the good row is
        // still saved.
        assertEquals(Integer.valueOf(1), upload.getInsertsCount());
        assertEquals(Integer.valueOf(1), upload.getInsertErrorsCount());
        // A status of "uploaded_with_errors" means at least one row failed.
        assertEquals("uploaded_with_errors", upload.getStatus());
        List<Project> loaded = Project.select().where(Project.NAME.isEqualTo(name + "-up")).execute();
        assertEquals(1, loaded.size());
        assertEquals(program, loaded.get(0).getProgram());
        // An uploaded project starts Unscheduled, as one made from its form does.
        assertEquals("Unscheduled", loaded.get(0).getStatus());
        // The row with the unknown program leaves no project behind.
        assertTrue(Project.select().where(Project.NAME.isEqualTo(name + "-bad")).execute().isEmpty());
    }

    public void testMilestonesTasksAndRequestsAreUploadedAndBadRowsReported() throws Exception {
        String name = "M" + System.currentTimeMillis();
        Project project = project(program(name), name);
        withSuiteApps(user("admin"));
        // the task's assignee may complete tasks; a program administrator assigns in any organization
        grantRole("admin", ProgramAdministratorRole.NAME);
        grantRole("admin", ProjectParticipantRole.NAME);
        String start = new SimpleDateFormat("MM/dd/yyyy").format(day(3));

        // a milestone without its type is refused
        BatchUploadDefinition milestones = BatchUploadSteps.define(new MilestoneBatchProcessor(), name + " milestones", null);
        // Milestone rows name their project by name; the project was made with the run's own name,
        // so the lookup finds only it.
        BatchUpload upload = BatchUploadSteps.uploadAndStart(milestones, "milestones.csv", BatchUploadSteps.header(milestones)
            + name + "-m," + name + ",Planning,uploaded\n"
            + name + "-untyped," + name + ",,uploaded\n");
        assertEquals(Integer.valueOf(1), upload.getInsertsCount());
        assertEquals(Integer.valueOf(1), upload.getInsertErrorsCount());
        Milestone milestone = Milestone.select().where(Milestone.NAME.isEqualTo(name + "-m")).execute().get(0);
        assertEquals(project, milestone.getProject());

        // a task without its duration is refused
        BatchUploadDefinition tasks = BatchUploadSteps.define(new TaskBatchProcessor(), name + " tasks", null);
        // The good row names its milestone and its assignee by name; both were made above, so
        // lookup by name works.
        upload = BatchUploadSteps.uploadAndStart(tasks, "tasks.csv", BatchUploadSteps.header(tasks)
            + "General," + name + "-t," + name + "," + name + "-m,,admin,,2,,3,days," + start + ",uploaded\n"
            + "General," + name + "-nodur," + name + ",,,,,2,,,days," + start + ",uploaded\n");
        // Counts belong to this upload alone, since each upload has a definition of its own.
        assertEquals(Integer.valueOf(1), upload.getInsertsCount());
        assertEquals(Integer.valueOf(1), upload.getInsertErrorsCount());
        Task task = Task.select().where(Task.NAME.isEqualTo(name + "-t")).execute().get(0);
        assertEquals(milestone, task.getMilestone());
        assertEquals(user("admin"), task.getAssignedUser());

        // a request of a type that does not exist is refused
        BatchUploadDefinition requests = BatchUploadSteps.define(new RequestBatchProcessor(), name + " requests", null);
        // The request type is given by name, so "Contract" must exist as a request type.
        upload = BatchUploadSteps.uploadAndStart(requests, "requests.csv", BatchUploadSteps.header(requests)
            + "Contract," + name + "-r," + start + ",,,,,Yes\n"
            + "No such type," + name + "-bad,,,,,,\n");
        assertEquals(Integer.valueOf(1), upload.getInsertsCount());
        assertEquals(Integer.valueOf(1), upload.getInsertErrorsCount());
        // The request's second column lands in its description, so it is found by that.
        Request request = Request.select().where(Request.DESCRIPTION.isEqualTo(name + "-r")).execute().get(0);
        // A request from an upload starts Submitted.
        assertEquals("Submitted", request.getStatus());
    }
}
