/*
 * Defines the checkbox property, off by default, that enables multi-customer features. It sits in
 * the system administration group of the system category.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/**
 * MultiCustomerEnabledProperty
 *
 *
 */
public class MultiCustomerEnabledProperty extends PropertyDefinition
{

    /**
     * MultiCustomerEnabledProperty constructor.
     */
    public MultiCustomerEnabledProperty()
    {
        // The default is the string "false", given through the two-argument constructor.
        super( "LOTS.system.ENABLE_MULTI_CUSTOMER", "false" );
        setCategory( Message.SYSTEM );
        setGroup( Message.SYSTEM_ADMINISTRATION );
        setLabel(MessageAdministration.MULTI_CUSTOMER_FEATURES_ENABLED);
        setControlType(ControlType.CHECKBOX);
        setDescription(MessageAdministration.MULTI_CUSTOMER_FEATURES_ENABLED);
    }
}
