/*
 * Declares a boolean property, on by default, for resetting the password when an account is
 * reactivated, shown as a checkbox under user security and the password group. It adds no validate
 * override, so only the base class's checks apply to proposed values.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class ResetPasswordUponReactivationProperty extends PropertyDefinition
  {
    public ResetPasswordUponReactivationProperty()
      {     
        super("LOTS.client.RESET_PASSWORD_UPON_REACTIVATION", Boolean.TRUE, true);
        setCategory(MessageAdministration.USER_SECURITY);
        setControlType(ControlType.CHECKBOX);
        setGroup(Message.PASSWORD);
        setLabel(MessageAdministration.RESET_PASSWORD_UPON_REACTIVATION);
        setDescription(MessageAdministration.RESET_PASSWORD_UPON_REACTIVATION_DESC);
      }
  }
