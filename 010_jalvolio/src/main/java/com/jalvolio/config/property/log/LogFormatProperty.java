/*
 * Registers the log line pattern setting; by default each line holds the date, category, priority,
 * thread and message, and %20.20c pads or truncates the category to 20 characters.
 */
package com.jalvolio.config.property.log;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class LogFormatProperty extends PropertyDefinition
{
  public LogFormatProperty()
  {
    super("LOTS.log.format", "<%d{ISO8601}> <%20.20c> <%-5p> <%11.11t> <%m>%n");
    setCategory(Message.LOGS);
    setGroup(Message.GENERAL);
    setDescription(MessageAdministration.LOG_FORMAT);
    setLabel(MessageAdministration.LOG_FORMAT);
  }

}
