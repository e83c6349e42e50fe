/*
 * Registers the STARTTLS checkbox for outgoing mail, off by default; like the authentication
 * setting, it passes a boolean default plus a trailing true to the superclass.
 */
package com.jalvolio.config.property.mail;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/**
 * Data property |MAIL_SMTP_STARTTLS|
 */
public class MailSMTPStartTLSEnableProperty extends PropertyDefinition
{
    public MailSMTPStartTLSEnableProperty()
    {
        super("LOTS.event.MAIL_SMTP_STARTTLS", false, true);
        setCategory(Message.EMAIL);
        setGroup(Message.SERVER);
        setControlType(ControlType.CHECKBOX);
        setLabel(MessageAdministration.MAIL_SMTP_STARTTLS);
        setDescription(MessageAdministration.SMTP_MAIL_STARTTLS_DESCIPTION);
    }
}
