/*
 * Defines the broadcast event that makes integrated, job and application servers refresh the
 * workflow flags of one business object definition, chosen by class name in the event data.
 */
package com.jalvolio.system.event;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.util.ServerType;

class RefreshWorkflowFlagsEventType extends EventType {

  RefreshWorkflowFlagsEventType() {
    super("refreshWorkflowFlags", BroadcastType.BROADCAST, ServerType.INTEGRATED_SERVER,
        ServerType.JOB_SERVER, ServerType.APP_SERVER, ServerType.INTEGRATED_SERVER);
    setDisplayName(MessageAdministration.REFRESH_WORKFLOW_FLAGS);
  }

  @Override
  public EventHandler getHandler() {
    return new RefreshWorkflowFlagsEventHandler();
  }

  @Override
  public FormControl createEventDataControl() {
    SelectControl ctrl = new SelectControl(MessageAdministration.EVENT_DATA, true);
    ctrl.setDisplayNullOption(false);
    // Options come from the metadata types that are business object definitions. The value is the
    // class name the handler resolves, and the label is the type name.
    for (Type type : MetadataManager.getInstance().getTypes()) {
      if (type instanceof BusinessObjectDefinition)
        ctrl.addOption(type.getClassName(), type.getName());
    }
    return ctrl;
  }
}
