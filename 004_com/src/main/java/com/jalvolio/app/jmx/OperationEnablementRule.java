package com.jalvolio.app.jmx;

import javax.management.ObjectName;

/**
 * Decides whether an MBean operation may be run in the current state of the MBean, for example
 * "stop" only while the MBean is running. The MBean form asks the rule again after every change.
 */
public interface OperationEnablementRule {

  /**
   * @param objName the MBean the operation belongs to
   * @return true when the operation may be run now
   */
  boolean isEnabled(ObjectName objName);
}
