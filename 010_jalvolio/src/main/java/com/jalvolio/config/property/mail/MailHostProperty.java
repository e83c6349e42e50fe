package com.jalvolio.config.property.mail;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

/**
 * Data property |MAILHOST|
 */
public class MailHostProperty extends PropertyDefinition
{
    public MailHostProperty()
    {
      // Empty default; the jalvolio.smtp.server system property replaces the stored value when
      // set and then locks it from editing.
      super("LOTS.event.MAILHOST", "");
      setCategory(Message.EMAIL);
      setGroup(Message.SERVER);
      setLabel(MessageAdministration.SMTP_PRIMARY_MAIL_SERVER);
      setDescription(MessageAdministration.THE_MAILSERVER_THAT_EMAIL_NOTIFICATIONS_SHOULD_BE_SENT_TO);
      setSystemPropName("jalvolio.smtp.server");
      setOverrideWithSystemPropValue(true);
      setEditableIfSystemPropValueSet(false);
    }
}
