/*
 * Stores the email subject tag under the key LOTS.event.SCHEMA_NAME, in the messages group of the
 * email category, with a fixed default tag.
 */
package com.jalvolio.config.property.mail;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;

/**
 * Data property |SCHEMA_NAME|
 */
public class MailSubjectTagProperty extends PropertyDefinition
{
    public MailSubjectTagProperty()
    {
        super("LOTS.event.SCHEMA_NAME", "Vendor Notification!");
        setCategory(Message.EMAIL);
        setGroup(Message.MESSAGES);
        setLabel(Message.SUBJECT_TAG);
        setDescription(Message.THE_TAG_THAT_SHOULD_BE_ADDED_TO_THE_SUBJECT_OF_ALL_EMAILS_SENT_BY_JALVOLIO);
    }
}
