/*
 * Defines the program-management module and its six submodules (issues, programs, projects,
 * regions, savings, tasks), created in that fixed order. Access requires that the current user has
 * the "PGM" suite application enabled, and then also passes the inherited permission check.
 */
package com.jalvolio.app.module;

import com.jalvolio.app.pm.issue.IssueSubModule;
import com.jalvolio.app.pm.program.ProgramSubModule;
import com.jalvolio.app.pm.project.ProjectSubModule;
import com.jalvolio.app.pm.saving.SavingSubModule;
import com.jalvolio.app.pm.task.TaskSubModule;
import com.jalvolio.app.region.RegionSubModule;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;

import java.util.ArrayList;
import java.util.List;

public class ProgramManagementModule extends ModuleWithSubModules {
  public ProgramManagementModule() {
    // The same message serves as both name and description; 225 is passed through to
    // ModuleWithSubModules unchanged.
    super(MessagePGM.PROGRAM_MANAGEMENT, MessagePGM.PROGRAM_MANAGEMENT, "project", 225);
  }

  protected List<SubModule> createSubModules() {
    List<SubModule> subModules = new ArrayList<SubModule>();
    subModules.add(new IssueSubModule(this));
    subModules.add(new ProgramSubModule(this));
    subModules.add(new ProjectSubModule(this));
    subModules.add(new RegionSubModule(this));
    subModules.add(new SavingSubModule(this));
    subModules.add(new TaskSubModule(this));
    return subModules;
  }

  public String getLegacyCode() {
    return "pp";
  }

  public boolean isAllowed() {
    // The cast assumes the application user is always an ApplicationUser; any other type throws
    // ClassCastException.
    ApplicationUser user = (ApplicationUser)Application.getInstance().getApplicationUser();
    // The suite check runs first, so super.isAllowed is consulted only for users with "PGM"
    // enabled.
    if (!user.isSuiteAppEnabled("PGM")) {
      return false;
    }
    return super.isAllowed();
  }
}
