/*
 * Defines the broadcast event that reloads every role and group on integrated, job and application
 * servers.
 */
package com.jalvolio.system.event;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.ServerType;

class ReloadRolesAndGroupsEventType extends EventType {

  ReloadRolesAndGroupsEventType() {
    super("reloadRolesAndGroups", BroadcastType.BROADCAST, ServerType.INTEGRATED_SERVER,
        ServerType.JOB_SERVER, ServerType.APP_SERVER);
    // Sets the same requires-application-instance flag that the job-completed event sets.
    setRequiresApplicationInstance(true);
    setDisplayName(MessageAdministration.RELOAD_ROLES_AND_GROUPS);
  }

  @Override
  public EventHandler getHandler() {
    return new ReloadRolesAndGroupsEventHandler();
  }

  @Override
  public FormControl createEventDataControl() {
    // Returns null, as nothing is selected and everything is reloaded.
    return null;
  }
}
