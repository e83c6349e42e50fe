package com.jalvolio.system.event;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.system.ClusterEvent;

class RefreshExplicitlyAssignedObjectsFlagsEventHandler implements EventHandler {

  @Override
  public void handleEvent(ClusterEvent e) throws EventHandlerException {
    // Refresh the explicitly assigned objects flags for the specified business object definition.
    String bodClassName = e.getEventData();
    // Event data is the class name chosen from the select list built by the matching event type.
    BusinessObjectDefinition bod = BusinessObjectDefinition.getInstance(bodClassName);
    // Passes false for this node's local refresh.
    bod.refreshExplicitlyAssignedObjectsFlags(false);
  }
}
