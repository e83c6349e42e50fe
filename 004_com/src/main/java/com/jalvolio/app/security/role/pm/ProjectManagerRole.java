package com.jalvolio.app.security.role.pm;

import com.jalvolio.app.module.ProgramManagementModule;
import com.jalvolio.app.pm.program.action.AddProgramObjectiveAction;
import com.jalvolio.app.pm.program.action.AddProgramProjectAction;
import com.jalvolio.app.pm.program.action.AddProgramTeamMemberAction;
import com.jalvolio.app.pm.project.ProjectSubModule;
import com.jalvolio.app.pm.project.action.ScheduleProjectAction;
import com.jalvolio.app.pm.supplier.AddSuppliersToRequestAction;
import com.jalvolio.app.pm.supplier.AddSuppliersToTaskAction;
import com.jalvolio.app.pm.supplier.RemoveSuppliersFromRequestAction;
import com.jalvolio.app.pm.supplier.RemoveSuppliersFromTaskAction;
import com.jalvolio.app.pm.task.action.AddReplaceTaskRuleAction;
import com.jalvolio.app.pm.task.action.AssignTaskAction;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.model.pm.TaskRule;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.action.CloneAction;

/**
 * Role that provides Create, Read, Update, and Delete of Projects.
 */
public class ProjectManagerRole extends ProjectParticipantRole {
   /** The name of this role. */
   public static final String NAME = "Project Manager";

   /** Instantiate the role. */
   public ProjectManagerRole() {
      // Delegates so that subclasses can pass their own role name through the same constructor.
      this(NAME);
   }

   /**
    * Instantiate the role. This method is protected to enable this role to be
    * the parent of ProgramManagerRole, which is functionally similar but has a
    * different default startup screen.
    * 
    * @param name
    *           the name of this role
    */
   protected ProjectManagerRole(final String name) {
      super(name);

      // Granted in the constructor and not in grantProjects, so cloning Projects does not depend
      // on that hook being called.
      grantDataAction(new CloneAction(Project.DEFINITION));

      final ProgramManagementModule ppm = new ProgramManagementModule();
      // Overrides the Task default submodule set by ProjectParticipantRole, so this role starts on
      // the Project screen.
      setDefaultSubModule(new ProjectSubModule(ppm));
      setDefaultApplications("PGM");
   }

   /** {@inheritDoc} */
   @Override
   protected void grantPrograms() {
      super.grantPrograms();

      // Programs can be read and updated but not created or deleted; ProgramManagerRole adds full
      // CRUD.
      grantReadUpdate(Program.DEFINITION);

      grantDataAction(new AddProgramObjectiveAction());
      grantDataAction(new AddProgramProjectAction());
      grantDataAction(new AddProgramTeamMemberAction());
   }

   /** {@inheritDoc} */
   @Override
   protected void grantProjects() {
      super.grantProjects();

      grantCRUD(Project.DEFINITION);

      grantDataAction(new ScheduleProjectAction());
   }

   /** {@inheritDoc} */
   @Override
   protected void grantMilestones() {
      super.grantMilestones();

      grantCRUD(Milestone.DEFINITION);
   }

   /** {@inheritDoc} */
   @Override
   protected void grantTasks() {
      super.grantTasks();

      grantCRUD(Task.DEFINITION);

      grantDataAction(new AddReplaceTaskRuleAction());
      grantDataAction(new AssignTaskAction());
      grantDataAction(new AddSuppliersToTaskAction());
      grantDataAction(new AddSuppliersToRequestAction());
      grantDataAction(new RemoveSuppliersFromTaskAction());
      grantDataAction(new RemoveSuppliersFromRequestAction());

      // This role makes all Tasks accessible.
      final ObjectQuery<Task> allTasks = Task.select().orderBy(
            Task.CREATION_DATE);
      allTasks.setName(Message.ALL_OBJECTS
            .args(Task.DEFINITION.getPlural()));
      // Widens row level security to every Task for this role and its subclasses.
      setRowLevelSecurity(allTasks);
   }

   /**
    * Project Managers are allowed to create and edit Task Rules. No row level
    * security query is set here.
    */
   @Override
   protected void grantTaskRules() {
      // The parent is not called, so anything a parent's grantTaskRules would add is skipped at
      // this level.
      grantCRUD(TaskRule.DEFINITION);
   }
}
