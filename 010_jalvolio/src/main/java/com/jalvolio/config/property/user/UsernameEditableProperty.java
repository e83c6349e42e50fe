/*
 * Declares a boolean checkbox property, off by default, that decides whether usernames may be
 * edited, placed in the username group of the user-security category. It has no validate override,
 * so proposed values face only the base class's checks.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class UsernameEditableProperty extends PropertyDefinition
  {
    public UsernameEditableProperty()
      {
        super("LOTS.client.USERNAME_EDITABLE", Boolean.FALSE, true);
        
        setCategory(MessageAdministration.USER_SECURITY);
        setGroup(Message.USERNAME);
        setLabel(MessageAdministration.USERNAME_EDITABLE_LABEL);
        setDescription(MessageAdministration.USERNAME_EDITABLE_DESCRIPTION);
        setControlType(ControlType.CHECKBOX);
      }
  }
