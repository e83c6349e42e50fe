/*
 * Defines a request-management module with a single RequestSubModule. It is gated on the same
 * "PGM" suite application check as ProgramManagementModule before the inherited permission check
 * applies.
 */
package com.jalvolio.app.module;

import com.jalvolio.app.mdm.request.RequestSubModule;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;

import java.util.ArrayList;
import java.util.List;

public class RequestManagementModule extends ModuleWithSubModules {
  public RequestManagementModule() {
    super(MessagePGM.REQUEST_MANAGEMENT, MessagePGM.REQUEST_MANAGEMENT, "glcode-manager", 225);
  }

  protected List<SubModule> createSubModules() {
    // A fresh list is built on each call, holding only the request submodule.
    List<SubModule> subModules = new ArrayList<SubModule>();
    subModules.add(new RequestSubModule(this));
    return subModules;
  }

  public String getLegacyCode() {
    return "pp";
  }

  public boolean isAllowed() {
    ApplicationUser user = (ApplicationUser)Application.getInstance().getApplicationUser();
    // Users without "PGM" enabled are refused regardless of what super.isAllowed would return.
    if (!user.isSuiteAppEnabled("PGM")) {
      return false;
    }
    return super.isAllowed();
  }
}
