/*
 * Defines the broadcast event that removes one group or role on integrated, job and application
 * servers. The user picks it from a list built from GroupManager, and its reference becomes the
 * event data.
 */
package com.jalvolio.system.event;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.util.ServerType;

class RemoveGroupEventType extends EventType {

  RemoveGroupEventType() {
    super("removeGroup", BroadcastType.BROADCAST, ServerType.INTEGRATED_SERVER,
        ServerType.JOB_SERVER, ServerType.APP_SERVER);
    setDisplayName(MessageAdministration.REMOVE_GROUP);
  }

  @Override
  public EventHandler getHandler() {
    return new RemoveGroupEventHandler();
  }

  @Override
  public FormControl createEventDataControl() {
    SelectControl ctrl = new SelectControl(MessageAdministration.EVENT_DATA, true);
    ctrl.setDisplayNullOption(false);
    for (Group group : GroupManager.getInstance().getGroupsAndRoles()) {
      Message displayValue = null;
      // Roles and groups share one list, so each label pairs the name with the word role or group.
      // The option value is the reference that RemoveGroupEventHandler passes to removeGroup.
      if (group.isRole())
        displayValue = Message.ADJECTIVE_NOUN.args(group.getName(), Message.ROLE);
      else
        displayValue = Message.ADJECTIVE_NOUN.args(group.getName(), Message.GROUP);
      ctrl.addOption(group.getRef(), displayValue);
    }
    return ctrl;
  }
}
