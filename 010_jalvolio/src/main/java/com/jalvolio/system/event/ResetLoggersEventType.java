/*
 * Defines the broadcast event that resets loggers on integrated, job and application servers,
 * handled by ResetLoggersEventHandler.
 */
package com.jalvolio.system.event;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.ServerType;

class ResetLoggersEventType extends EventType {

  ResetLoggersEventType() {
    super("resetLoggers", BroadcastType.BROADCAST, ServerType.INTEGRATED_SERVER,
        ServerType.JOB_SERVER, ServerType.APP_SERVER);
    setDisplayName(MessageAdministration.RESET_LOGGERS);
  }

  @Override
  public EventHandler getHandler() {
    return new ResetLoggersEventHandler();
  }

  @Override
  public FormControl createEventDataControl() {
    // Returns null, as resetting loggers takes no event data.
    return null;
  }
}
