/*
 * Handles the reload event by calling SystemUtil.reload on the server that receives it.
 */
package com.jalvolio.system.event;

import com.jalvolio.exception.RMException;
import com.jalvolio.log.Logger;
import com.jalvolio.system.ClusterEvent;
import com.jalvolio.ui.util.SystemUtil;

class ReloadEventHandler implements EventHandler {

  private static final Logger s_log = Logger.getLogger(ReloadEventHandler.class.getName());

  @Override
  public void handleEvent(ClusterEvent e) throws EventHandlerException {

    // A failed reload is logged and not rethrown, so the event still counts as handled.
    try {
      SystemUtil.reload(false);
    }
    catch (RMException ex) {
      s_log.error(ex);
    }
  }
}
