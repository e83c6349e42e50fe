/*
 * Defines the checkbox property, on by default, that controls whether system error dialogs show
 * details. It sits in the general group of the system category.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/**
 * DisplayDetailsOnSystemErrorDialogsProperty
 *
 *
 */
public class DisplayDetailsOnSystemErrorDialogsProperty extends PropertyDefinition
{

  public DisplayDetailsOnSystemErrorDialogsProperty()
   {
        // The default is passed as the boolean true rather than as a string, along with a second
        // boolean flag for the base constructor.
        super("LOTS.system.DISPLAY_DETAILS_ERROR_DIALOGS", true, true);
        setCategory(Message.SYSTEM);
        setControlType(ControlType.CHECKBOX);
        setGroup(Message.GENERAL);
        setLabel(MessageAdministration.DISPLAY_DETAILS_ON_SYSTEM_ERROR_DIALOGS);
        setDescription(MessageAdministration.DISPLAY_DETAILS_ON_SYSTEM_ERROR_DIALOGS);
    }

}
