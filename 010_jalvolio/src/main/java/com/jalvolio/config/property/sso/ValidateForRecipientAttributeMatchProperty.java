/*
 * Defines a checkbox setting, false by default, labelled VALIDATE_FOR_RECIPIENT_ATTRIBUTE_MATCH in
 * the VALIDATION group of SINGLE_SIGN_ON; like the other validation switches, it stays off until
 * it is saved as true.
 */
package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class ValidateForRecipientAttributeMatchProperty extends PropertyDefinition {
    
    public ValidateForRecipientAttributeMatchProperty() {
        super("LOTS.sso.VALIDATE_FOR_RECIPIENT_ATTRIBUTE_MATCH", false, true);
        setCategory(Message.SINGLE_SIGN_ON);
        setControlType(ControlType.CHECKBOX);
        setGroup(Message.VALIDATION);
        setLabel(MessageAdministration.VALIDATE_FOR_RECIPIENT_ATTRIBUTE_MATCH);
    }
    
}
