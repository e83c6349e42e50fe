/*
 * Registers the SMTP socket I/O timeout setting in the email server group, with the integer
 * default 60000, the same default as the connection timeout setting.
 */
package com.jalvolio.config.property.mail;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

/**
 * Data property |MAIL_SOCKET_IO_TIMEOUT|
 */
public class MailSocketIOTimeoutProperty extends PropertyDefinition
{
    public MailSocketIOTimeoutProperty()
    {
        super("LOTS.event.MAIL_SOCKET_IO_TIMEOUT", 60000);
        setCategory(Message.EMAIL);
        setGroup(Message.SERVER);
        setLabel(MessageAdministration.SMTP_SOCKET_IO_TIME_OUT );
        setDescription(MessageAdministration.SOCKET_IO_TIMEOUT_VALUE);
    }
}
