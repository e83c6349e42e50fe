/*
 * Registers the SMTP connection timeout setting in the email server group, with the integer
 * default 60000, the same default as the socket I/O timeout setting.
 */
package com.jalvolio.config.property.mail;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

/**
 * Data property |MAIL_CONNECTION_TIMEOUT|
 */
public class MailConnectionTimeoutProperty extends PropertyDefinition
{
    public MailConnectionTimeoutProperty()
    {
        super("LOTS.event.MAIL_CONNECTION_TIMEOUT", 60000);
        setCategory(Message.EMAIL);
        setGroup(Message.SERVER);
        setLabel(MessageAdministration.SMTP_CONNECTION_TIME_OUT);
        setDescription(MessageAdministration.SOCKET_CONNECTION_TIMEOUT_VALUE);
    }
}
