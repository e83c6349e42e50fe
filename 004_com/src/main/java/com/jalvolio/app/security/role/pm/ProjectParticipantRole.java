package com.jalvolio.app.security.role.pm;

import com.jalvolio.app.module.ProgramManagementModule;
import com.jalvolio.app.pm.milestone.action.AddMilestoneTeamMemberAction;
import com.jalvolio.app.pm.project.action.AddProjectMilestoneAction;
import com.jalvolio.app.pm.project.action.AddProjectObjectiveAction;
import com.jalvolio.app.pm.project.action.AddProjectTeamMemberAction;
import com.jalvolio.app.pm.supplier.AddSuppliersToRequestAction;
import com.jalvolio.app.pm.supplier.AddSuppliersToTaskAction;
import com.jalvolio.app.pm.supplier.RemoveSuppliersFromRequestAction;
import com.jalvolio.app.pm.supplier.RemoveSuppliersFromTaskAction;
import com.jalvolio.app.pm.task.TaskSubModule;
import com.jalvolio.app.pm.task.action.LinkContractToTaskAction;
import com.jalvolio.app.pm.task.action.LinkSourcingEventToTaskAction;

/**
 * Role that enables users to access the Program Management Application.
 */
public class ProjectParticipantRole extends ProjectManagementBaseRole {
   /** The name of this role. */
   public static final String NAME = "Project Participant";

   /** Instantiate the role. */
   public ProjectParticipantRole() {
      this(NAME);
   }

   /**
    * Instantiate the role. This method is protected to enable this role to be
    * the parent of ProjectManagerRole.
    * 
    * @param name
    *           the name of this role
    */
   protected ProjectParticipantRole(final String name) {
      super(name);

      final ProgramManagementModule ppm = new ProgramManagementModule();
      // The module must be granted as well as made the default; the subclasses only change the
      // default submodule.
      grantModule(ppm);
      setDefaultModule(ppm);
      // Task is the starting screen for participants; ProjectManagerRole and ProgramManagerRole
      // replace it later in their constructors.
      setDefaultSubModule(new TaskSubModule(ppm));
      setDefaultApplications("PGM");

      grantDataAction(new AddSuppliersToTaskAction());
      grantDataAction(new AddSuppliersToRequestAction());
      grantDataAction(new RemoveSuppliersFromTaskAction());
      grantDataAction(new RemoveSuppliersFromRequestAction());

      // Participants can link Contracts and Sourcing Events to Tasks without having CRUD on Tasks.
      grantDataAction(new LinkContractToTaskAction());
      grantDataAction(new LinkSourcingEventToTaskAction());

      grantDataAction(new AddProjectMilestoneAction());
      grantDataAction(new AddProjectObjectiveAction());
      grantDataAction(new AddProjectTeamMemberAction());
      grantDataAction(new AddMilestoneTeamMemberAction());
   }
}
