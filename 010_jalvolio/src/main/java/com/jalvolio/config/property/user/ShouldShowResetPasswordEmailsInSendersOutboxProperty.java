/*
 * Declares a boolean property, on by default, stored under the sender-outbox password key and
 * grouped under security. The same message serves as both label and description, and validation is
 * left entirely to the base class.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class ShouldShowResetPasswordEmailsInSendersOutboxProperty extends PropertyDefinition
  {
    public ShouldShowResetPasswordEmailsInSendersOutboxProperty()
      {     
        super("LOTS.client.SHOULD_SHOW_PASSWORD_IN_SENDERS_OUTBOX", Boolean.TRUE, true);
        setCategory(MessageAdministration.USER_SECURITY);
        setGroup(Message.SECURITY);
        setLabel(MessageAdministration.SHOULD_SHOW_RESET_PASSWORD_EMAILS_IN_SENDERS_OUTBOX);
        setDescription(MessageAdministration.SHOULD_SHOW_RESET_PASSWORD_EMAILS_IN_SENDERS_OUTBOX);
      }
  }
