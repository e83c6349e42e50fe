/*
 * Registers the console logging switch in the general group of the logs category; it is on by
 * default and edited as a checkbox, like the file logging switch.
 */
package com.jalvolio.config.property.log;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class LogToConsoleProperty extends PropertyDefinition
{
  public LogToConsoleProperty()
  {
    super("LOTS.log.consoleEnabled", true);
    setCategory(Message.LOGS);
    setControlType(ControlType.CHECKBOX);
    setGroup(Message.GENERAL);
    setDescription(MessageAdministration.LOG_TO_CONSOLE);
    setLabel(MessageAdministration.LOG_TO_CONSOLE);
  }
}
