package com.jalvolio.system.event;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.system.ClusterEvent;

class RefreshWorkflowFlagsEventHandler implements EventHandler {

  @Override
  public void handleEvent(ClusterEvent e) throws EventHandlerException {
    // Refresh the workflow information for the specified business object definition.
    String bodClassName = e.getEventData();
    // Event data is the class name chosen in the type's select list.
    BusinessObjectDefinition bod = BusinessObjectDefinition.getInstance(bodClassName);
    // Passes false for this node's local refresh.
    bod.refreshWorkflowFlags(false);
  }
}
