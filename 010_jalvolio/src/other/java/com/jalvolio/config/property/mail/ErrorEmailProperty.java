/*
 * Registers the error email address setting in the messages group of the email category, with a
 * fixed default address and no system property override.
 */
package com.jalvolio.config.property.mail;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;

/**
 * Data property |ERROR_EMAIL|
 */
public class ErrorEmailProperty extends PropertyDefinition
{
    public ErrorEmailProperty()
    {
        super("LOTS.event.ERROR_EMAIL", "support@vendor.example");
        setCategory(Message.EMAIL);
        setGroup(Message.MESSAGES);
        setLabel(Message.ERROR_EMAIL);
        setDescription(Message.THIS_CONTAINS_EMAIL_ADDRESS_ON_WHICH_EMAIL);
    }
}
