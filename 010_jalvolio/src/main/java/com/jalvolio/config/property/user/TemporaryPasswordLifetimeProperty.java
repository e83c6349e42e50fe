/*
 * Declares the temporary password lifetime, an integer defaulting to 0 in the password group. The
 * default sits exactly at the minimum passed to setMinimumValue(0), and with no validate override,
 * any range enforcement comes from the base class.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class TemporaryPasswordLifetimeProperty extends PropertyDefinition
  {
    public TemporaryPasswordLifetimeProperty()
      {     
        super("LOTS.client.TEMPORARY_PASSWORD_LIFETIME", Integer.valueOf(0), true);
        setCategory(MessageAdministration.USER_SECURITY);
        setGroup(Message.PASSWORD);
        setLabel(MessageAdministration.TEMPORARY_PASSWORD_LIFETIME);
        setDescription(MessageAdministration.TEMPORARY_PASSWORD_LIEFTIME_DESC);
        setMinimumValue(0);
      }
  }
