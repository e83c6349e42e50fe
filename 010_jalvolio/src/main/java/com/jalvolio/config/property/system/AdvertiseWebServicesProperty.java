package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/**
 * Property to enable the ability to advertise Web services.
 *
 * 
 */
public class AdvertiseWebServicesProperty extends PropertyDefinition
{

    /**
     * Instantiates a new advertise web services property.
     */
    public AdvertiseWebServicesProperty()
    {
        // Defaults to on and is shown as a checkbox in system administration.
        super("LOTS.client.ADVERTISE_WEB_SERVICES", true, true);
        setCategory( Message.SYSTEM );
        setControlType(ControlType.CHECKBOX);
        setGroup(Message.SYSTEM_ADMINISTRATION);
        setLabel(MessageAdministration.ADVERTISE_WEB_SERVICES);
        setDescription(MessageAdministration.ADVERTISE_WEB_SERVICES);
    }

}
