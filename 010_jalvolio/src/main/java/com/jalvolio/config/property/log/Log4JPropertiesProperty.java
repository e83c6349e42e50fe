package com.jalvolio.config.property.log;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.control.FormControl;

public class Log4JPropertiesProperty extends PropertyDefinition
{
  public Log4JPropertiesProperty()
  {
    // Deprecated property: label and description both show the deprecated message, and the default
    // holds a single appender file setting.
    super("LOTS.log.LOG4J_PROPERTIES", getDefaultProperties());
    setCategory(Message.LOGS);
    setGroup(Message.GENERAL);
    setDescription(Message.DEPRECATED);
    setLabel(Message.DEPRECATED);
  }

  @Override
  public FormControl createControl()
  {
    return super.createControl();
  }

  @Override
  public synchronized void validate(Object proposedValue) throws ValidationException
  {
    // Base validation runs first, so its checks apply before the null and logger-category checks
    // below.
    super.validate(proposedValue);

    if(proposedValue == null)
      throw new ValidationException(Message.VALUE_IS_REQUIRED.append("."));

    // Application loggers are configured separately, not through raw log4j properties
    String s = proposedValue.toString();
    // Any value that mentions the com.jalvolio category is rejected, even in a comment line,
    // because those loggers are set elsewhere.
    if (s.indexOf("log4j.category.com.jalvolio") != -1)
    {
      throw new ValidationException(Message.CONFIGURE_COM_JALVOLIO_LOGGERS_IN_THE_LOGGERS);
    }
  }

  private static String getDefaultProperties()
  {
    return
        "log4j.appender.R.File=vendor.log";
  }
}
