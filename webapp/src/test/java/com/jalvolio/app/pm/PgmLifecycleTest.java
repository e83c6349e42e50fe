package com.jalvolio.app.pm;

import static com.jalvolio.app.pm.PgmFixtures.*;

import com.jalvolio.app.pm.program.action.CloseProgramAction;
import com.jalvolio.app.pm.program.action.StartProgramAction;
import com.jalvolio.app.pm.project.action.CloseProjectAction;
import com.jalvolio.app.pm.project.action.ScheduleProjectAction;
import com.jalvolio.app.pm.task.action.CompleteTaskAction;
import com.jalvolio.app.pm.task.action.StartTaskAction;
import com.jalvolio.app.security.role.pm.ProgramAdministratorRole;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Objective;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.RelatedTableTab;

import java.util.ArrayList;

/**
 * A program run from start to close as its manager runs it: the program is started, its project
 * scheduled, the task started and completed, then the project and the program are closed; the
 * statuses roll up from the task to the project.
 */
public class PgmLifecycleTest extends AbstractPgmTest {

    public void testProgramRunsFromStartToClose() throws Exception {
        String name = "L" + System.currentTimeMillis();
        Program program = program(name);
        Project project = project(program, name + "-prj");
        Milestone milestone = milestone(project, name + "-ms");
        Task task = task(project, milestone, name + "-task", user("admin"));

        // perform fails the test if the action is missing from the form or disabled.
        perform(program, StartProgramAction.class);
        // The titles of the dismissed dialogs serve as assertion messages.
        String seen = dismissAll();
        program = reload(program);
        assertEquals(seen, Status.ON_TRACK, program.getStatus());

        // starting the program scheduled (or started) its project
        project = reload(project);
        // Either scheduled or an active status is accepted.
        assertTrue(project.getStatus(), Status.getActiveStatuses().contains(project.getStatus()) || Status.SCHEDULED.equals(project.getStatus()));

        // a project added to the running program is scheduled by its manager
        Project second = project(program, name + "-prj2");
        task(second, milestone(second, name + "-ms2"), name + "-task2", user("admin"));
        perform(second, ScheduleProjectAction.class);
        seen = dismissAll();
        second = reload(second);
        assertTrue(seen + second.getStatus(), Status.getActiveStatuses().contains(second.getStatus()) || Status.SCHEDULED.equals(second.getStatus()));

        perform(task, StartTaskAction.class);
        seen = dismissAll();
        task = reload(task);
        assertTrue(seen + task.getStatus(), Status.getActiveStatuses().contains(task.getStatus()));

        perform(task, CompleteTaskAction.class);
        // Completing asks for a comment; "done" is typed into the prompt.
        answer("done");
        seen = dismissAll();
        task = reload(task);
        assertEquals(seen, Status.COMPLETE, task.getStatus());

        // closing is the program administrator's
        grantRole("admin", ProgramAdministratorRole.NAME);
        perform(project, CloseProjectAction.class);
        // A confirmation is answered first, then the prompt that follows is given "closing".
        answer(null);
        answer("closing");
        seen = dismissAll();
        project = reload(project);
        assertEquals(seen, Status.CLOSED, project.getStatus());

        perform(program, CloseProgramAction.class);
        // Closing the program asks the same two questions as closing the project.
        answer(null);
        answer("closing");
        seen = dismissAll();
        program = reload(program);
        assertEquals(seen, Status.CLOSED, program.getStatus());

        // the administrator is left as installed for the tests after this one
        com.jalvolio.model.ApplicationUser admin = com.jalvolio.model.ApplicationUser.findByUsername("admin");
        // Iterates over a copy, since removing a grant changes the user's own collection.
        for (ApplicationUserGroup grant : new ArrayList<ApplicationUserGroup>(admin.getApplicationUserGroups())) {
            // Group refs end with "." and the role name, so this finds the grant grantRole made.
            if (grant.getGroupRef().endsWith("." + ProgramAdministratorRole.NAME)) {
                admin.removeApplicationUserGroup(grant);
            }
        }
        // Committed once, after all removals.
        admin.commit();
    }

    /** The program's Objectives and Team tabs: an objective and a team member are added. */
    public void testProgramObjectivesAndTeam() throws Exception {
        Program program = program("O" + System.currentTimeMillis());

        Objective objective = Objective.DEFINITION.newInstance();
        objective.setProgram(program);
        BaseForm form = open(objective);
        // Priority 1 and a description.
        form.getControl(Objective.PRIORITY).setValue(1);
        form.getControl(Objective.DESCRIPTION).setValue("cut costs");
        form.saveChanges();

        Party member = Party.DEFINITION.newInstance();
        member.setProgram(program);
        member.setUser(user("admin"));
        form = open(member);
        // The member's role in the program; checked below as "Sponsor".
        form.getControl(Party.ROLE).setValue("Sponsor");
        form.saveChanges();

        program = reload(program);
        assertEquals(1, program.getObjectives().size());
        assertEquals(1, program.getParties().size());
        assertEquals("Sponsor", program.getParties().iterator().next().getRole());
    }

    /** A task made on a milestone's Tasks tab is a task of the milestone's project: closing the project closes it. */
    public void testMilestoneTaskClosesWithItsProject() throws Exception {
        Program program = program("M" + System.currentTimeMillis());
        Project project = project(program, "m-prj");
        Milestone milestone = milestone(project, "m-ms");
        BaseForm milestoneForm = open(milestone);
        // The tab must be selected before its table can insert; doInsert opens the new task's form
        // as the tab's New does.
        RelatedTableTab tasksTab = (RelatedTableTab) milestoneForm.selectTab(milestoneForm.getRelatedTab(Milestone.TASKS));
        BaseForm form = tasksTab.getTable().doInsert();
        form.getControl(Task.NAME).setValue("m-task");
        form.getControl(Task.ASSIGNED_USER).setValue(user("admin"));
        form.saveChanges();
        Task task = reload((Task) form.getObject());
        // The task takes its project from the milestone.
        assertEquals(project, task.getProject());

        // The program is started first, as in the lifecycle above.
        perform(program, StartProgramAction.class);
        dismissAll();
        // close() is called on the project directly, with no dialogs and no role granted.
        reload(project).close();
        assertEquals(Status.CLOSED, reload(task).getStatus());
    }

    /** The project form's Region picker offers the regions of type "region": the seeded ones are. */
    public void testProjectRegionPickerOffersTheSeededRegions() throws Exception {
        // The regions the picker offers: those the region's row-level security lets through, of
        // type "region".
        ObjectQuery<com.jalvolio.model.Region> offered = com.jalvolio.model.mdm.Region.DEFINITION.getRowLevelSecurity()
            .and(com.jalvolio.model.Region.TYPE.isEqualTo("region"));
        // "Europe" is one of the seeded regions.
        assertFalse(offered.and(com.jalvolio.model.Region.NAME.isEqualTo("Europe")).execute().isEmpty());
    }

    /** A project that would start in the past is refused, as the form shows it. */
    public void testProjectStartingInThePastIsRefused() throws Exception {
        Program program = program("W" + System.currentTimeMillis());
        BaseForm form = newForm(Project.DEFINITION);
        form.getControl(Project.PROGRAM).setValue(program);
        form.getControl(Project.NAME).setValue("late");
        // Three days in the past; the other dates are valid, so the start date is the only reason
        // to refuse.
        form.getControl(Project.START_DATE).setValue(day(-3));
        form.getControl(Project.SCHEDULED_END_DATE).setValue(day(30));
        form.getControl(Project.CURRENCY).setValue(currency());
        try {
            form.saveChanges();
            fail("A project starting in the past was saved");
        } catch (ValidationException e) {
            // The refusal's reasons must mention "past".
            assertTrue(e.getMessage(), e.getReasons().toString().contains("past"));
        }
    }
}
