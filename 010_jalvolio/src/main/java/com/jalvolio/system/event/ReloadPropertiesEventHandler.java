package com.jalvolio.system.event;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.log.Logger;
import com.jalvolio.system.ClusterEvent;

class ReloadPropertiesEventHandler implements EventHandler {

  @Override
  public void handleEvent(ClusterEvent e) throws EventHandlerException {
    // Reload application properties.
    ApplicationProperties.reload(false, false);

    // Since the application properties describe properties for loggers, reset the loggers
    // after reloading the application properties.
    Logger.reset(false);
  }
}
