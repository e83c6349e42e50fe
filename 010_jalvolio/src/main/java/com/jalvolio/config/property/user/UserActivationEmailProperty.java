/*
 * Declares a boolean property, off by default and shown as a checkbox, for sending separate user
 * activation emails for the username and for the password. It sits in the security group of the
 * user-security category and leaves validation to the base class.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class UserActivationEmailProperty extends PropertyDefinition
  {
    public UserActivationEmailProperty()
      {     
        super("LOTS.client.SHOULD_SEND_SEPARATE_USER_ACTIVATION_EMAIL_FOR_USERNAME_AND_PASSWORD", Boolean.FALSE, true);
        setCategory(MessageAdministration.USER_SECURITY);
        setGroup(Message.SECURITY);
        setControlType(ControlType.CHECKBOX);
        setLabel(MessageAdministration.SEND_SEPARATE_USER_ACTIVATION_EMAIL_FOR_USERNAME_AND_PASSWORD);
        setDescription(MessageAdministration.SHOULD_SEND_SEPARATE_USER_ACTIVATION_EMAIL_FOR_USERNAME_AND_PASSWORD);
      }
  }
