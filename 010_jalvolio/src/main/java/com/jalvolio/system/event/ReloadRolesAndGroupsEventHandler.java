package com.jalvolio.system.event;

import com.jalvolio.security.GroupManager;
import com.jalvolio.system.ClusterEvent;

class ReloadRolesAndGroupsEventHandler implements EventHandler {

  @Override
  public void handleEvent(ClusterEvent e) throws EventHandlerException {
    // Reload roles and groups.
    GroupManager.getInstance().reload(true, true, true, false, true, true, false);
    // Note: The event data is null; all roles and groups are reloaded.
  }
}
