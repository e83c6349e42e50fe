/*
 * Defines a checkbox setting in the VALIDATION group of SINGLE_SIGN_ON, false by default, labelled
 * VALIDATE_FOR_CONSUMED_ASSERTION, with no description text set.
 */
package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class ValidateForConsumedAssertionProperty extends PropertyDefinition {
    
    public ValidateForConsumedAssertionProperty() {
        super("LOTS.sso.VALIDATE_FOR_CONSUMED_ASSERTION", false, true);
        setCategory(Message.SINGLE_SIGN_ON);
        setControlType(ControlType.CHECKBOX);
        setGroup(Message.VALIDATION);
        setLabel(MessageAdministration.VALIDATE_FOR_CONSUMED_ASSERTION);
    }
    
}
