/*
 * Registers the SMTP authentication checkbox in the email server group, off by default.
 */
package com.jalvolio.config.property.mail;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/**
 * Data property |MAIL_SMTP_AUTH|
 */
public class MailSMTPAuthProperty extends PropertyDefinition
{
    public MailSMTPAuthProperty()
    {
        // The third argument, true, is also passed by the port, STARTTLS and alternate headers
        // definitions, while the timeout and host definitions use the two-argument form.
        super("LOTS.event.MAIL_SMTP_AUTH", false, true);
        setCategory(Message.EMAIL);
        setGroup(Message.SERVER);
        setControlType(ControlType.CHECKBOX);
        setLabel(MessageAdministration.MAIL_SMTP_AUTH);
        setDescription(MessageAdministration.SMTP_MAIL_AUTH_DESCRIPTION);
    }
}
