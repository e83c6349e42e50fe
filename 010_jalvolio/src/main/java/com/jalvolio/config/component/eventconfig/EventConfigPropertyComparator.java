/*
 * Orders event-config properties by their display names, using Message's compareTo.
 */
package com.jalvolio.config.component.eventconfig;

import java.io.Serializable;
import java.util.Comparator;

public class EventConfigPropertyComparator implements Comparator<EventConfigProperty>, Serializable {

  @Override
  public int compare(EventConfigProperty prop1, EventConfigProperty prop2) {

    // A null on either side compares as equal to the other property.
    if ((prop1 == null) || (prop2 == null)) {
      return 0;
    } else {
      return prop1.getDisplayName().compareTo(prop2.getDisplayName());
    }
  }

}
