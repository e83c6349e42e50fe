/*
 * Defines the number-of-log-files setting, defaulting to 10, and builds a drop-down that limits
 * the choice to six fixed counts from 1 to 100.
 */
package com.jalvolio.config.property.log;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

public class NumberOfLogFilesProperty extends PropertyDefinition
{
  public NumberOfLogFilesProperty()
  {
    super("LOTS.log.numFiles", 10);
    setCategory(Message.LOGS);
    setGroup(Message.GENERAL);
    setDescription(MessageAdministration.NUMBER_OF_LOG_FILES);
    setLabel(MessageAdministration.NUMBER_OF_LOG_FILES);
  }

  @Override
  public FormControl createControl()
  {
    SelectControl ctrl = new SelectControl(MessageAdministration.NUMBER_OF_LOG_FILES, false);
    // Each option is added with its number alone, so the count itself is shown as the option text,
    // unlike the size control, which supplies a separate label.
    ctrl.addOption(1);
    ctrl.addOption(5);
    ctrl.addOption(10);
    ctrl.addOption(25);
    ctrl.addOption(50);
    ctrl.addOption(100);
    ctrl.setHelpText(this.getDescription());
    ctrl.setMode(FormMode.EDIT);
    // Preselects the count held in ApplicationProperties.NUM_LOG_FILES; the default of 10 is one
    // of the listed options.
    ctrl.setValue(Integer.valueOf(ApplicationProperties.NUM_LOG_FILES));
    return ctrl;
  }
}
