package com.jalvolio.app.jmx;

import com.jalvolio.i18n.Message;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;

/**
 * Supplies the labels an MBean form shows in place of the raw JMX names: attribute and operation
 * labels, the title of an operation's group, labels for attribute values and the MBean
 * description.
 */
public interface MBeanNamingFactory {

  /**
   * @return the label of an attribute
   */
  Message getMessage(MBeanAttributeInfo attribInfo);

  /**
   * @return the label of an operation's button
   */
  Message getMessage(MBeanOperationInfo oppInfo);

  /**
   * @return the title of the group holding an operation and its parameters
   */
  Message getGroupMessage(MBeanOperationInfo oppInfo);

  /**
   * @return the label shown for an attribute value, such as an enum constant
   */
  Message getValueLabel(Object value);

  /**
   * @return the description of the MBean with the given class name
   */
  String getMBeanDescription(String className);

  /**
   * @return the description of the MBean described by the given info
   */
  String getMBeanDescription(MBeanInfo beanInfo);
}
