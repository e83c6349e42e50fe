/*
 * Registers the file logging switch in the general group of the logs category; it is on by default
 * and edited as a checkbox, like the console switch.
 */
package com.jalvolio.config.property.log;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class LogToFileProperty extends PropertyDefinition
{
  public LogToFileProperty()
  {
    super("LOTS.log.fileEnabled", true);
    setCategory(Message.LOGS);
    setControlType(ControlType.CHECKBOX);
    setGroup(Message.GENERAL);
    setDescription(MessageAdministration.LOG_TO_FILE);
    setLabel(MessageAdministration.LOG_TO_FILE);
  }
}
