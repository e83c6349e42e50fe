/*
 * Defines the broadcast event that makes integrated, job and application servers reload
 * application properties. Its handler then resets the loggers.
 */
package com.jalvolio.system.event;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.ServerType;

class ReloadPropertiesEventType extends EventType {

  ReloadPropertiesEventType() {
    super("reloadProperties", BroadcastType.BROADCAST, ServerType.INTEGRATED_SERVER,
        ServerType.JOB_SERVER, ServerType.APP_SERVER);
    setDisplayName(MessageAdministration.RELOAD_PROPERTIES);
  }

  @Override
  public EventHandler getHandler() {
    return new ReloadPropertiesEventHandler();
  }

  @Override
  public FormControl createEventDataControl() {
    // Returns null since reloading properties needs no event data.
    return null;
  }
}
