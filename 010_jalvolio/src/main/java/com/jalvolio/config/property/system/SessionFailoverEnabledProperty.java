/*
 * Defines the checkbox property, off by default, that states whether server session failover is
 * enabled. It sits in the system administration group.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/**
 * Property to claim the server session failover enabled.
 *
 * 
 */
public class SessionFailoverEnabledProperty extends PropertyDefinition
{

    /**
     * Instantiates a new session failover enabled property.
     */
    public SessionFailoverEnabledProperty()
    {
        // Both booleans are false here: the default and the second base-constructor flag, which
        // the other boolean properties in this package set to true.
        super("LOTS.server.sessionFailoverEnabled", false, false);
        setCategory( Message.SYSTEM );      
        setGroup(Message.SYSTEM_ADMINISTRATION);
        setLabel(MessageAdministration.SESSION_FAILOVER_ENABLED);
        setControlType(ControlType.CHECKBOX);
        setDescription(MessageAdministration.SESSION_FAILOVER_ENABLED_DESCRIPTION);
    }

}
