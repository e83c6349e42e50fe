/*
 * Defines the broadcast reload event for integrated, job and application servers, handled by
 * ReloadEventHandler.
 */
package com.jalvolio.system.event;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.ServerType;

class ReloadEventType extends EventType {

  ReloadEventType() {
    super("reload", BroadcastType.BROADCAST, ServerType.INTEGRATED_SERVER, ServerType.JOB_SERVER,
        ServerType.APP_SERVER);
    setDisplayName(Message.RELOAD);
  }

  @Override
  public EventHandler getHandler() {
    return new ReloadEventHandler();
  }

  @Override
  public FormControl createEventDataControl() {
    // Returns null because ReloadEventHandler reads no event data.
    return null;
  }
}
