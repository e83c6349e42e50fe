/*
 * Component description that holds an EventConfig with its name, type and new flag; the
 * three-argument super constructor leaves isImplPropFound false.
 */
package com.jalvolio.app.admin.util;

import com.jalvolio.model.metadata.EventConfig;

public class EventConfigDescription extends ComponentDescription
{
  private EventConfig _ec;
 
  EventConfigDescription(EventConfig ec, String name, String type, boolean isNew)
  {
    super(name, type, isNew);
    
    _ec = ec;
  }
  
  EventConfig getEventConfig()
  {
    return _ec;
  }

}
