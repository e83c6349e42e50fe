package com.jalvolio.app.pm;

import static com.jalvolio.app.pm.PgmFixtures.*;

import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.model.pm.TaskRule;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.action.CloneAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;

/**
 * A project copied from its form (Copy..., one copy, not a template): the copy opens in a new
 * form with the project's milestones, tasks and their rules, starts Unscheduled and saves under
 * its new name; a copied rule is on the copied tasks.
 */
public class PgmProjectCloneTest extends AbstractPgmTest {

    public void testProjectIsCopiedWithItsMilestonesTasksAndRules() throws Exception {
        // The time suffix keeps every name unique, so lookups by name find only the rows this run
        // made.
        String name = "C" + System.currentTimeMillis();
        Program program = program(name);
        Project project = project(program, name + "-prj");
        Milestone milestone = milestone(project, name + "-ms");
        Task first = task(project, milestone, name + "-task", user("admin"));
        Task second = task(project, milestone, name + "-next", user("admin"));
        PgmTaskRuleTest.rule(second, TaskRule.TYPE_CANNOT_START_UNTIL, first);

        // the project as a new page shows it
        Long id = project.getId();
        // Closing the persistence instance drops the objects held in memory, so the project is
        // read back from the database as a freshly opened page would read it.
        PersistenceService.closeInstance();
        project = Project.select().where(Project.ID.isEqualTo(id)).execute().get(0);
        program = project.getProgram();
        BaseForm form = open(project);
        // The copy action is taken from the form in view mode.
        form.setMode(FormMode.VIEW);
        CloneAction copy = (CloneAction) form.getDataAction(CloneAction.class);
        assertNotNull(copy);
        copy.resetState();
        assertTrue(copy.isEnabled());
        // The action is driven directly, with no UI event behind it.
        copy.actionPerformed((nextapp.echo2.app.event.ActionEvent) null);
        // the prompt: one copy, not a template
        ((FormDialog) Application.getInstance().getMostRecentlyOpenedWindow()).doOK();

        // Read only after OK: before it, the most recent window is still the prompt, not the
        // copy's form.
        BaseForm copyForm = ((FormDialog) Application.getInstance().getMostRecentlyOpenedWindow()).getForm();
        Project clone = (Project) copyForm.getObject();
        assertNotSame(project, clone);
        // the copy takes its own name, program and dates
        copyForm.getControl(Project.NAME).setValue(name + "-copy");
        copyForm.getControl(Project.PROGRAM).setValue(program);
        copyForm.getControl(Project.START_DATE).setValue(day(0));
        copyForm.getControl(Project.SCHEDULED_END_DATE).setValue(day(30));
        copyForm.saveChanges();

        clone = reload(clone);
        assertEquals(name + "-copy", clone.getName());
        // The copy starts Unscheduled whatever the original's status was.
        assertEquals("Unscheduled", clone.getStatus());
        assertEquals(program, clone.getProgram());
        // Exactly one milestone: the original's milestone is copied once, not more.
        assertEquals(1, Milestone.select().where(Milestone.PROJECT.isEqualTo(clone)).execute().size());
        Task copiedTask = Task.select().where(Task.PROJECT.isEqualTo(clone).and(Task.NAME.isEqualTo(name + "-task"))).execute().get(0);
        assertEquals(name + "-ms", copiedTask.getMilestone().getName());
        Task copiedNext = Task.select().where(Task.PROJECT.isEqualTo(clone).and(Task.NAME.isEqualTo(name + "-next"))).execute().get(0);
        TaskRule copiedRule = TaskRule.select().where(TaskRule.TASK.isEqualTo(copiedNext)).execute().get(0);
        assertEquals(TaskRule.TYPE_CANNOT_START_UNTIL, copiedRule.getType());
        // The copied rule points at the copied first task, not the original one.
        assertEquals(copiedTask, copiedRule.getRelatedTask());
        // The original task still has its one rule, so copying moved nothing away from it.
        assertEquals(1, TaskRule.select().where(TaskRule.TASK.isEqualTo(reload(second))).execute().size());
    }
}
