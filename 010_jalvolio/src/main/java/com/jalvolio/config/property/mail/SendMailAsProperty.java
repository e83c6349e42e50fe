package com.jalvolio.config.property.mail;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;

/**
 * Data property |MAILDEFAULT|
 */
public class SendMailAsProperty extends PropertyDefinition
{
    public SendMailAsProperty()
    {
        // The jalvolio.mail.sender system property overrides this sender address when set and
        // makes it read-only.
        super("LOTS.event.MAILDEFAULT", "notifications@vendor.example", true);
        setCategory(Message.EMAIL);
        setGroup(Message.MESSAGES);
        setLabel(Message.SEND_MAIL_AS);
        setDescription(Message.THE_EMAIL_ADDRESS_TO_USE_AS_THE_FROM_ADDRESS_FOR_EMAILS_SENT_BY_JALVOLIO);
        setSystemPropName("jalvolio.mail.sender");
        setOverrideWithSystemPropValue(true);
        setEditableIfSystemPropValueSet(false);
    }
}
