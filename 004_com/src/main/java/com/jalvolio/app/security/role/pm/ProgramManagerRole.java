package com.jalvolio.app.security.role.pm;

import com.jalvolio.app.module.ProgramManagementModule;
import com.jalvolio.app.pm.program.ProgramSubModule;
import com.jalvolio.app.pm.program.action.CloseProgramAction;
import com.jalvolio.app.pm.program.action.StartProgramAction;
import com.jalvolio.app.pm.project.action.CloseProjectAction;
import com.jalvolio.app.pm.supplier.AddSuppliersToRequestAction;
import com.jalvolio.app.pm.supplier.AddSuppliersToTaskAction;
import com.jalvolio.app.pm.supplier.RemoveSuppliersFromRequestAction;
import com.jalvolio.app.pm.supplier.RemoveSuppliersFromTaskAction;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.or.ObjectQuery;

/**
 * Role that provides Create, Read, Update, and Delete access to Program,
 * Project, and Milestone objects.
 */
public class ProgramManagerRole extends ProjectManagerRole {
   /** The name of this role. */
   public static final String NAME = "Program Manager";

   /** Instantiate the role. */
   public ProgramManagerRole() {
      // Delegates so that the subclass and this class share one initialization path.
      this(NAME);
   }

   /**
    * Instantiate the role. This method is protected to enable this role to be
    * the parent of ProgramAdministratorRole.
    * 
    * @param name
    *           the name of this role
    */
   protected ProgramManagerRole(final String name) {
      super(name);

      final ProgramManagementModule ppm = new ProgramManagementModule();
      // This replaces the Project default submodule set by the ProjectManagerRole constructor,
      // because that constructor runs first through super.
      setDefaultSubModule(new ProgramSubModule(ppm));
      setDefaultApplications("PGM");

      // The same four supplier actions are also granted by the parent constructors; granting them
      // again here keeps them even if a parent stops granting them.
      grantDataAction(new AddSuppliersToTaskAction());
      grantDataAction(new AddSuppliersToRequestAction());
      grantDataAction(new RemoveSuppliersFromTaskAction());
      grantDataAction(new RemoveSuppliersFromRequestAction());
   }

   /** {@inheritDoc} */
   @Override
   protected void grantPrograms() {
      super.grantPrograms();

      // Widens the read and update access from ProjectManagerRole to full CRUD on Programs.
      grantCRUD(Program.DEFINITION);

      grantDataAction(new CloseProgramAction());
      grantDataAction(new StartProgramAction());
   }

   /** {@inheritDoc} */
   @Override
   protected void grantProjects() {
      super.grantProjects();

      // This role makes all Projects accessible.
      final ObjectQuery<Project> allProjects = Project.select().orderBy(
            Project.NAME);
      allProjects.setName(Message.ALL_OBJECTS.args(Project.DEFINITION
            .getPlural()));
      // Sets row level security to every Project, ordered by name.
      setRowLevelSecurity(allProjects);

      // Closing Projects is left to this role and above; ProjectManagerRole only grants
      // scheduling.
      grantDataAction(new CloseProjectAction());
   }

   /** {@inheritDoc} */
   @Override
   protected void grantMilestones() {
      super.grantMilestones();

      // This role makes all Milestones accessible.
      final ObjectQuery<Milestone> allMilestones = Milestone.select().orderBy(
            Milestone.SCHEDULED_END_DATE);
      allMilestones.setName(Message.ALL_OBJECTS.args(Milestone.DEFINITION
            .getPlural()));
      setRowLevelSecurity(allMilestones);
   }
}
