/*
 * Registers the SMTP port setting in the email server group, with the default "25" held as a
 * string, unlike the integer defaults of the timeout settings.
 */
package com.jalvolio.config.property.mail;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

/**
 * Data property |MAIL_SMTP_PORT|
 */
public class MailSMTPPortProperty extends PropertyDefinition
{
    public MailSMTPPortProperty()
    {
        super("LOTS.event.MAIL_SMTP_PORT", "25", true);
        setCategory(Message.EMAIL);
        setGroup(Message.SERVER);
        setLabel(MessageAdministration.MAIL_SMTP_PORT);
        setDescription(MessageAdministration.SMTP_MAIL_PORT_DESCRIPTION);
    }
}
