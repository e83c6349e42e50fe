/*
 * Defines the checkbox property, on by default, that controls whether the login id is remembered.
 * It sits in the general group of the system category.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/**
 * RememberLoginIdProperty
 *
 *
 */
public class RememberLoginIdProperty extends PropertyDefinition
{

    /**
     * RememberLoginIdProperty constructor.
     */
    public RememberLoginIdProperty()
    {
        // The default is the boolean true, passed with a second boolean flag to the base
        // constructor.
        super( "LOTS.system.REMEMBER_LOGIN_ID", true, true);
        setCategory( Message.SYSTEM );
        setControlType(ControlType.CHECKBOX);
        setGroup(Message.GENERAL);
        setLabel(MessageAdministration.REMEMBER_LOGIN_ID);       
        setDescription(MessageAdministration.REMEMBER_LOGIN_ID_DESCRIPTION);     
    }   
}
