/*
 * Holds SQL logging as a comma-separated list of server kinds and decides whether the running
 * server logs SQL. parseValue returns true at the first token matching the current server type;
 * createControl offers the kinds as checkboxes, preselected from
 * ApplicationProperties.LOG_SQL_STRING.
 */
package com.jalvolio.config.property.log;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.ButtonGroupControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.ServerType;

import java.util.StringTokenizer;

public class LogSQLProperty extends PropertyDefinition
{
  /**
   * parseValue compares tokens against these strings exactly, including case and spacing.
   */
  public static final String APP_SERVER = "app";
  public static final String JOB_SERVER = "job";
  public static final String JOB_SERVER_OLD = "job-old";

  public LogSQLProperty()
  {
    super("LOTS.log.sql", null);
    setCategory(Message.LOGS);
    setGroup(Message.GENERAL);
    setDescription(MessageAdministration.LOG_SQL);
    setLabel(MessageAdministration.LOG_SQL);
  }
  
  /**
   * For example, "job,app" on an application server skips job and returns true on app; on a job
   * server it returns true at once; " app" never matches; null or empty text yields false.
   */
  public static boolean parseValue(String value)
  {
    if (value == null) return false;
    
    boolean logSQL = false;
    
    StringTokenizer tokenizer = new StringTokenizer(value,",");
    
    ServerType serverType = ServerType.getInstance();
    
    while (tokenizer.hasMoreTokens())
    {
      String valueToken = tokenizer.nextToken();
      
      // These case labels name ServerType constants, not this class's string fields.
      switch (serverType)
      {
        case INTEGRATED_SERVER:
        case APP_SERVER:
        case TELCO_INTERFACE:
          if (valueToken.equals(APP_SERVER))
          {
            return true;
          }
          break;
        case JOB_SERVER:
          if (valueToken.equals(JOB_SERVER))
          {
            return true;
          }
          break;
      }
    }
    
    return logSQL;
  }

  @Override
  public FormControl createControl()
  {
    ButtonGroupControl ctrl = new ButtonGroupControl(this.getLabel(), false, String.class, ButtonGroupControl.Style.CHECKBOX);
    ctrl.setHelpText(getDescription());
    ctrl.addChoice(APP_SERVER, Message.APPLICATION_SERVER);
    ctrl.addChoice(JOB_SERVER, Message.JOB_SERVER_NEW_JOBS);
    ctrl.addChoice(JOB_SERVER_OLD, Message.JOB_SERVER_OLD_JOBS);
    ctrl.setMode(FormMode.EDIT);
    ctrl.setValue(ApplicationProperties.LOG_SQL_STRING);
    return ctrl;
  }
}
