/*
 * Registers the alternate headers checkbox in the email server group, with a trailing true passed
 * to the superclass.
 */
package com.jalvolio.config.property.mail;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

/**
 * Data property |USE_ALT_HEADERS|
 */
public class UseAlternateHeadersProperty extends PropertyDefinition
{
    public UseAlternateHeadersProperty()
    {
        // The default is the string "false" even though the control is a checkbox; the
        // authentication and STARTTLS checkboxes pass the boolean false instead.
        super("LOTS.event.USE_ALT_HEADERS", "false", true);
        setCategory(Message.EMAIL);
        setGroup(Message.SERVER);
        setControlType(ControlType.CHECKBOX);
        setLabel(Message.USE_ALTERNATE_HEADERS);
        setDescription(Message.SETTING_THIS_PROPERTY_WILl_ENABLE_THE_ADDITIONAL_HEADERS_FROM_SENT_BY_AND_REPLY_TO_TO_BE_SENT_ON_THE_EMAIL);
    }
}
