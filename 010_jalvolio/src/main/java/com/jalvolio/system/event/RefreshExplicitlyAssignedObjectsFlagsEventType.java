/*
 * Defines the broadcast event that makes integrated, job and application servers refresh the
 * explicitly assigned objects flags of one business object definition. Its handler reads that
 * definition's class name from the event data.
 */
package com.jalvolio.system.event;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.util.ServerType;

class RefreshExplicitlyAssignedObjectsFlagsEventType extends EventType {

  RefreshExplicitlyAssignedObjectsFlagsEventType() {
    super("refreshExplicitlyAssignedObjectsFlags", BroadcastType.BROADCAST,
        ServerType.INTEGRATED_SERVER, ServerType.JOB_SERVER, ServerType.APP_SERVER);
    setDisplayName(MessageAdministration.REFRESH_EXPLICITLY_ASSIGNED_OBJECTS_FLAGS);
  }

  @Override
  public EventHandler getHandler() {
    return new RefreshExplicitlyAssignedObjectsFlagsEventHandler();
  }

  @Override
  public FormControl createEventDataControl() {
    SelectControl ctrl = new SelectControl(MessageAdministration.EVENT_DATA, true);
    ctrl.setDisplayNullOption(false);
    // Only metadata types that are business object definitions become options. Each option's value
    // is the class name that the handler passes to BusinessObjectDefinition.getInstance, and its
    // label is the type name.
    for (Type type : MetadataManager.getInstance().getTypes()) {
      if (type instanceof BusinessObjectDefinition)
        ctrl.addOption(type.getClassName(), type.getName());
    }
    return ctrl;
  }
}
