/*
 * Handles the reset-loggers event by resetting loggers on the server that receives it.
 */
package com.jalvolio.system.event;

import com.jalvolio.log.Logger;
import com.jalvolio.system.ClusterEvent;

class ResetLoggersEventHandler implements EventHandler {

  @Override
  public void handleEvent(ClusterEvent e) throws EventHandlerException {
    // Reset loggers.
    Logger.reset(false);
  }
}
