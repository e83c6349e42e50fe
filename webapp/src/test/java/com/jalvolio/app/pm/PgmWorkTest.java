package com.jalvolio.app.pm;

import static com.jalvolio.app.pm.PgmFixtures.*;

import com.jalvolio.app.pm.issue.action.CloseIssueAction;
import com.jalvolio.app.pm.job.TaskMonitorJob;
import com.jalvolio.app.pm.milestone.action.DeleteMilestoneAction;
import com.jalvolio.app.module.ProgramManagementModule;
import com.jalvolio.app.pm.program.ProgramSubModule;
import com.jalvolio.app.pm.program.action.StartProgramAction;
import com.jalvolio.app.pm.saving.action.ApproveSavingAction;
import com.jalvolio.app.pm.saving.action.RejectSavingAction;
import com.jalvolio.app.pm.task.action.DeleteTaskAction;
import com.jalvolio.app.security.role.pm.ProgramAdministratorRole;
import com.jalvolio.model.pm.Issue;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Saving;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.module.GladdenModuleContent;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;

/**
 * The work inside a program: milestones deleted (not while they hold tasks), tasks deleted, a
 * task's start date cleared, issues opened and closed on a program and made in the Issues folder,
 * savings approved and rejected, the task monitor job updating running projects, and the Programs
 * list chosen in the skin every user starts with.
 */
public class PgmWorkTest extends AbstractPgmTest {

    public void testMilestoneHoldingTasksIsKeptAndTaskDeleted() throws Exception {
        String name = "M" + System.currentTimeMillis();
        Project project = project(program(name), name + "-prj");
        Milestone milestone = milestone(project, name + "-ms");
        Task task = task(project, milestone, name + "-task", null);

        perform(milestone, DeleteMilestoneAction.class);
        String seen = dismissAll();
        assertFalse(seen, isDeleted(milestone));

        perform(task, DeleteTaskAction.class);
        answer(null);
        dismissAll();
        assertTrue(isDeleted(task));

        perform(milestone, DeleteMilestoneAction.class);
        seen = dismissAll();
        assertTrue(seen, isDeleted(milestone));
    }

    public void testTaskMadeOnAMilestoneTabIsInItsProjectAndKeepsTheMilestone() throws Exception {
        String name = "N" + System.currentTimeMillis();
        Project project = project(program(name), name + "-prj");
        Milestone milestone = milestone(project, name + "-ms");

        // the milestone's form stays open while a task is made on its Tasks tab
        BaseForm milestoneForm = milestone.getDefinition().createForm(reload(milestone));
        new FormDialog(milestoneForm, Buttons.NONE, true, true);
        RelatedTableTab tasksTab = (RelatedTableTab) milestoneForm.getRelatedTab(Milestone.TASKS);
        tasksTab.setSelected(true);
        BaseForm form = tasksTab.getTable().doInsert();
        form.getControl(Task.NAME).setValue(name + "-task");
        form.saveChanges();
        assertEquals(project, ((Task) form.getObject()).getProject());

        DataAction delete = milestoneForm.getDataAction(DeleteMilestoneAction.class);
        delete.resetState();
        delete.actionPerformed((nextapp.echo2.app.event.ActionEvent) null);
        answer(null);
        String seen = dismissAll();
        assertFalse(seen, isDeleted(milestone));
    }

    /** The start date cleared in a task's form: the task is saved without it. */
    public void testTaskStartDateClearedInItsForm() throws Exception {
        String name = "S" + System.currentTimeMillis();
        Project project = project(program(name), name + "-prj");
        Task task = task(project, milestone(project, name + "-ms"), name + "-task", null);
        BaseForm form = open(reload(task));
        FormControl start = form.getControl(Task.SCHEDULED_START_DATE);
        start.setValue(null);
        start.doActionPerformed();
        form.saveChanges();
        assertNull(reload(task).getScheduledStartDate());
    }

    public void testIssueIsOpenedAndClosedOnAProgram() throws Exception {
        Program program = program("I" + System.currentTimeMillis());
        // New on the program's Issues tab
        Issue issue = Issue.DEFINITION.newInstance();
        issue.setProgram(program);
        BaseForm form = open(issue);
        form.getControl(Issue.NAME).setValue("supplier late");
        form.saveChanges();
        issue = reload((Issue) form.getObject());
        assertEquals(Issue.STATUS_OPEN, issue.getStatus());

        perform(issue, CloseIssueAction.class);
        answer("resolved");
        dismissAll();
        issue = reload(issue);
        assertTrue(issue.isClosed());
        assertNotNull(issue.getClosedDate());
    }

    /**
     * New in Program Management › Issues: the form offers the program, then the program's projects,
     * then the project's milestones, and files the issue under the three chosen.
     */
    public void testIssueMadeInTheIssuesFolderIsFiledUnderItsProgramProjectAndMilestone() throws Exception {
        String name = "F" + System.currentTimeMillis();
        Program program = program(name);
        Project project = project(program, name + "-prj");
        Milestone milestone = milestone(project, name + "-ms");
        BaseForm form = Issue.DEFINITION.createDefaultTable().doInsert();
        form.getControl(Issue.NAME).setValue("supplier late");
        choose(form.getControl(Issue.PROGRAM), program);
        choose(form.getControl(Issue.PROJECT), project);
        choose(form.getControl(Issue.MILESTONE), milestone);
        form.saveChanges();
        Issue issue = reload((Issue) form.getObject());
        assertEquals(program, issue.getProgram());
        assertEquals(project, issue.getProject());
        assertEquals(milestone, issue.getMilestone());
    }

    /** A choice the user makes in a control shown for it. */
    private static void choose(FormControl control, Object value) {
        assertTrue(control.isVisible());
        assertTrue(control.isEditable());
        control.setValue(value);
        control.doActionPerformed();
    }

    public void testSavingsAreApprovedAndRejected() throws Exception {
        String name = "S" + System.currentTimeMillis();
        Project project = project(program(name), name + "-prj");
        Saving approved = saving(project, 1000.0);
        Saving rejected = saving(project, 500.0);

        perform(approved, ApproveSavingAction.class);
        answer("ok");
        dismissAll();
        perform(rejected, RejectSavingAction.class);
        answer("no");
        dismissAll();

        assertTrue(reload(approved).isApproved());
        assertTrue(reload(rejected).isRejected());
        assertEquals(1000.0, reload(project).getApprovedSavings(), 0.001);
    }

    private static Saving saving(Project project, double amount) throws Exception {
        // New on the project's Savings tab, to be approved by the program owner
        Saving saving = Saving.DEFINITION.newInstance();
        saving.setProject(project);
        saving.setApprover(user("admin"));
        BaseForm form = open(saving);
        form.getControl(Saving.TITLE).setValue("saving " + amount);
        form.getControl(Saving.PROJECTED_SAVING).setValue(amount);
        form.saveChanges();
        return (Saving) form.getObject();
    }

    public void testTaskMonitorJobUpdatesRunningProjects() throws Exception {
        String name = "J" + System.currentTimeMillis();
        Program program = program(name);
        Project project = project(program, name + "-prj");
        task(project, milestone(project, name + "-ms"), name + "-task", user("admin"));
        perform(program, StartProgramAction.class);
        dismissAll();

        String result = (String) new TaskMonitorJob().execute(null);
        assertNotNull(result);
        project = reload(project);
        assertTrue(project.getStatus(), Status.getActiveStatuses().contains(project.getStatus()));
    }

    /**
     * In the Basic skin, the one every user starts with, Program Management › Programs (its button)
     * shows the sub-module, its folders and list, below the buttons, in the module's container: the
     * administrator with a program role and PGM, signed in again.
     */
    public void testProgramsChosenInTheBasicSkinShowTheirList() throws Exception {
        grantRole("admin", ProgramAdministratorRole.NAME);
        withSuiteApps(user("admin"));
        Application harness = Application.getInstance();
        Application app = createApplication();
        Application.setInstance(app);
        try {
            app.doInit();
            inPgm();
            PersistenceService.setInstance(app.getPersistenceService());
            app.setLoggedIn(AdminUser.getInstance().getUser().getUserId());
            app.setStyleSheet(GladdenStyleSheet.getInstance(), false);
            ProgramManagementModule pgm = new ProgramManagementModule();
            pgm.setSelected(true);
            SubModule programs = null;
            for (SubModule subModule : pgm.getSubModules()) {
                if (subModule instanceof ProgramSubModule) {
                    programs = subModule;
                }
            }
            ((GladdenModuleContent) pgm.getContent()).selectSubModule(programs, null);
            assertTrue("Programs is not below the buttons", pgm.getContainer().isAncestorOf(programs.getContent()));
        } finally {
            PersistenceService.closeInstance();
            Application.setInstance(harness);
        }
    }
}
