/*
 * Defines the checkbox property, off by default, that governs whether multi-customer URLs are
 * allowed for all, listed in the system administration group of the system category.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/**
 * The Class AllowMultiCustomerURLForAllProperty.
 */
public class AllowMultiCustomerURLForAllProperty extends PropertyDefinition
{
    
    /**
     * The Constructor.
     */
    
    public AllowMultiCustomerURLForAllProperty()
    {
        // The default is passed as the string "false" through the two-argument base constructor.
        super("LOTS.system.ALLOW_MULTI_CUSTOMER_URL_FOR_ALL", "false");
        setCategory( Message.SYSTEM );
        setGroup( Message.SYSTEM_ADMINISTRATION );
        setLabel(MessageAdministration.ALLOW_MULTI_CUSTOMER_URL_FOR_ALL);
        setControlType(ControlType.CHECKBOX);
        setDescription(MessageAdministration.ALLOW_MULTI_CUSTOMER_URL_FOR_ALL);
    }

}
