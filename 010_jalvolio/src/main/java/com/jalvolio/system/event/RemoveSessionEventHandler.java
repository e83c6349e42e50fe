/*
 * Removes the session whose ID arrives as event data from this server's SessionManager.
 */
package com.jalvolio.system.event;

import com.jalvolio.system.ClusterEvent;
import com.jalvolio.ui.servlet.SessionManager;

class RemoveSessionEventHandler implements EventHandler {

  @Override
  public void handleEvent(ClusterEvent e) throws EventHandlerException {
    String sessionId = e.getEventData();
    SessionManager.getInstance().remove(sessionId);
  }
}
