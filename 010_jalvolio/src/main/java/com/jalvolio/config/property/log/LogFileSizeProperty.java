/*
 * Defines the log file size setting, with a default of 10240, and replaces the generic editor with
 * a drop-down of six fixed sizes from 1024 to 102400, each labelled as a count of megabytes.
 */
package com.jalvolio.config.property.log;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

public class LogFileSizeProperty extends PropertyDefinition
{
  public LogFileSizeProperty()
  {
    super("LOTS.log.fileSize", 10240);
    setCategory(Message.LOGS);
    setGroup(Message.GENERAL);
    setDescription(MessageAdministration.LOG_FILE_SIZE);
    setLabel(MessageAdministration.LOG_FILE_SIZE);
  }

  @Override
  public FormControl createControl()
  {
    SelectControl ctrl = new SelectControl(MessageAdministration.LOG_FILE_SIZE, false);
    // Each stored value is 1024 times the number in its label, so 5120 shows as 5 MB; the default
    // 10240 matches the 10 MB option.
    ctrl.addOption(1024, MessageAdministration.NUM_MB.args(1));
    ctrl.addOption(5120, MessageAdministration.NUM_MB.args(5));
    ctrl.addOption(10240, MessageAdministration.NUM_MB.args(10));
    ctrl.addOption(25600, MessageAdministration.NUM_MB.args(25));
    ctrl.addOption(51200, MessageAdministration.NUM_MB.args(50));
    ctrl.addOption(102400, MessageAdministration.NUM_MB.args(100));
    ctrl.setHelpText(this.getDescription());
    ctrl.setMode(FormMode.EDIT);
    // The control opens on the value held in ApplicationProperties.LOG_FILE_SIZE rather than on
    // this definition's default.
    ctrl.setValue(Integer.valueOf(ApplicationProperties.LOG_FILE_SIZE));
    return ctrl;
  }
}
