/*
 * Registers the from address for texts in the messages group, with a fixed default and the same
 * trailing true as the send-mail-as setting, but with no system property override.
 */
package com.jalvolio.config.property.mail;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;

/**
 * Data property |TEXTDEFAULT|
 */
public class SendTextAsProperty extends PropertyDefinition
{
    public SendTextAsProperty()
    {
        super("LOTS.event.TEXTDEFAULT", "txt@vendor.example", true);
        setCategory(Message.EMAIL);
        setGroup(Message.MESSAGES);
        setLabel(Message.SEND_TEXT_AS);
        setDescription(Message.THE_EMAIL_ADDRESS_TO_USE_AS_THE_FROM_ADDRESS_FOR_TEXTS_SENT_BY_JALVOLIO);
    }
}
