/*
 * Registers the secondary SMTP server setting in the server group of the email category; its
 * default is an empty string, and it sets no system property override.
 */
package com.jalvolio.config.property.mail;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

/**
 * Data property |ALTERNATE_MAIL_HOST|
 */
public class AlternateMailHostProperty extends PropertyDefinition
{
    public AlternateMailHostProperty()
    {
        super("LOTS.event.ALTERNATE_MAIL_HOST", "");
        setCategory(Message.EMAIL);
        setGroup(Message.SERVER);
        setLabel(MessageAdministration.SMTP_SECONDARY_MAIL_SERVER);
        setDescription(MessageAdministration.ALTERNATE_MAIL_SERVER_THAT_EMAIL_NOTIFICATIONS_SHOULD_BE_SENT_TO);
    }
}
