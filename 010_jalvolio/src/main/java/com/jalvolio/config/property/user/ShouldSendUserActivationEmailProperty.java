/*
 * Declares a boolean property, on by default, for whether a user activation email is sent, grouped
 * under security in the user-security category. It sets no control type and relies on the base
 * class for all validation.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class ShouldSendUserActivationEmailProperty extends PropertyDefinition
  {
    public ShouldSendUserActivationEmailProperty()
      {     
        super("LOTS.client.SHOULD_SEND_USER_ACTIVATION_EMAIL", Boolean.TRUE, true);
        setCategory(MessageAdministration.USER_SECURITY);
        setGroup(Message.SECURITY);
        setLabel(MessageAdministration.SHOULD_SEND_USER_ACTIVATION_EMAIL);
        setDescription(MessageAdministration.SHOULD_SEND_USER_ACTIVATION_EMAIL_DESC);
      }
  }
