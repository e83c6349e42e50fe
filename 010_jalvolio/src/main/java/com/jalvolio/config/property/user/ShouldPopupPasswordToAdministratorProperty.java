/*
 * Declares a boolean property, off by default, stored under the administrator-outbox password key
 * and grouped under security. No control type is set here, unlike the siblings that choose
 * CHECKBOX, and no validation is added beyond the base class.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class ShouldPopupPasswordToAdministratorProperty extends PropertyDefinition
  {
    public ShouldPopupPasswordToAdministratorProperty()
      {     
        super("LOTS.client.SHOULD_SHOW_PASSWORD_IN_ADMINISTRATOR_OUTBOX", Boolean.FALSE, true);
        setCategory(MessageAdministration.USER_SECURITY);
        setGroup(Message.SECURITY);
        setLabel(MessageAdministration.SHOULD_POPUP_PASSWORD_TO_ADMINISTRATOR);
        setDescription(MessageAdministration.SHOULD_POPUP_PASSWORD_TO_ADMINISTRATOR);
      }

  }
