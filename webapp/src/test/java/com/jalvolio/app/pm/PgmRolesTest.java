package com.jalvolio.app.pm;

import static com.jalvolio.app.pm.PgmFixtures.*;

import com.jalvolio.app.pm.task.action.StartTaskAction;
import com.jalvolio.app.security.role.pm.ProjectParticipantRole;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.ApplicationUserAccount;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.app.Application;

import java.util.List;

/**
 * A user with only the Project Participant role sees the tasks assigned to him and works them,
 * reads the programs he is in, and may not make programs, projects or tasks.
 */
public class PgmRolesTest extends AbstractPgmTest {

    @Override
    public void doTearDown() throws RMException {
        super.doTearDown();
        // Logs admin back in, since the test switches to the participant and the next test would
        // otherwise run as him.
        Application.getInstance().setLoggedIn(AdminUser.getInstance().getUser().getUserId());
    }

    public void testProjectParticipantDoesWhatTheRoleAllows() throws Exception {
        // The time stamp keeps the user name new on every run.
        String name = "pp" + System.currentTimeMillis();
        ApplicationUser participant = (ApplicationUser) ApplicationUser.DEFINITION.newInstance();
        participant.setUsername(name);
        participant.setDisplayName(name);
        participant.setUserStatus(ApplicationUser.ACTIVE);
        // Shares admin's default account.
        participant.setDefaultApplicationAccount(user("admin").getDefaultApplicationAccount());
        participant.commit();
        // the account the user form links a new user to
        ApplicationUserAccount account = ApplicationUserAccount.DEFINITION.newInstance();
        account.setUser(participant);
        account.setAccount(participant.getDefaultApplicationAccount());
        account.commit();
        grantRole(name, ProjectParticipantRole.NAME);

        // the manager's program: one task for the participant, one for nobody
        Program program = program(name);
        Project project = project(program, name + "-prj");
        Milestone milestone = milestone(project, name + "-ms");
        Task mine = task(project, milestone, name + "-mine", user(name));
        // Assigned to admin, so the participant must not see it.
        task(project, milestone, name + "-other", user("admin"));
        // Started while admin is still logged in, before the switch below.
        perform(program, com.jalvolio.app.pm.program.action.StartProgramAction.class);
        dismissAll();

        // From here on, every check runs as the participant.
        Application.getInstance().setLoggedIn(user(name).getUserId());
        assertFalse(Program.DEFINITION.createInsertAction().isAllowed());
        assertFalse(Project.DEFINITION.createInsertAction().isAllowed());
        assertFalse(Task.DEFINITION.createInsertAction().isAllowed());
        assertTrue(Task.DEFINITION.createEditAction().isAllowed());

        // the Tasks list as the participant opens it
        List<Task> visible = Task.DEFINITION.getRowLevelSecurity().and(Task.project().id().isEqualTo(project.getId())).execute();
        assertEquals(1, visible.size());
        assertEquals(mine.getId(), visible.get(0).getId());

        perform(mine, StartTaskAction.class);
        dismissAll();
        // Once started, the task's status is one of the active ones.
        assertTrue(Status.getActiveStatuses().contains(reload(mine).getStatus()));
    }
}
