/*
 * Defines the checkbox property, off by default, that switches demo mode. It sits in the system
 * administration group of the system category and has its own description message.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/**
 * DemoModeProperty
 *
 *
 */
public class DemoModeProperty extends PropertyDefinition
{

    /**
     * DemoModeProperty constructor.
     */
    public DemoModeProperty()
    {
        // The default is the string "false", given through the two-argument constructor.
        super( "LOTS.system.DEMO_MODE", "false" );
        setCategory( Message.SYSTEM );
        setGroup(Message.SYSTEM_ADMINISTRATION);
        setLabel(MessageAdministration.DEMO_MODE);
        setControlType(ControlType.CHECKBOX);
        setDescription(MessageAdministration.DEMO_MODE_DESCRIPTION);       
    }
}
