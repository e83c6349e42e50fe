/*
 * Removes the group whose reference arrives as event data from this server's GroupManager.
 */
package com.jalvolio.system.event;

import com.jalvolio.security.GroupManager;
import com.jalvolio.system.ClusterEvent;

class RemoveGroupEventHandler implements EventHandler {

  @Override
  public void handleEvent(ClusterEvent e) throws EventHandlerException {
    // Remove group in this application instance.
    String groupRef = e.getEventData();
    GroupManager.getInstance().removeGroup(groupRef, false);
  }
}
