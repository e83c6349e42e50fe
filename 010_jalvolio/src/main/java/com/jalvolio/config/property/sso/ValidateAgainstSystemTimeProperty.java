/*
 * Defines a checkbox setting, false by default, in the VALIDATION group of SINGLE_SIGN_ON,
 * labelled VALIDATE_AGAINST_SYSTEM_TIME, and, unlike some of the other settings, given no
 * description.
 */
package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class ValidateAgainstSystemTimeProperty extends PropertyDefinition {
    
    public ValidateAgainstSystemTimeProperty() {
        super("LOTS.sso.VALIDATE_AGAINST_SYSTEM_TIME", false, true);
        setCategory(Message.SINGLE_SIGN_ON);
        setControlType(ControlType.CHECKBOX);
        setGroup(Message.VALIDATION);
        setLabel(MessageAdministration.VALIDATE_AGAINST_SYSTEM_TIME);
    }
    
}
