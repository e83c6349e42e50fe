/*
 * Defines a checkbox setting, false by default, in the VALIDATION group of SINGLE_SIGN_ON; its
 * description says it governs whether the assertion ID within the SAML authentication parameters
 * is validated when SAML SSO is enabled.
 */
package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class ValidateForAssertionIdProperty extends PropertyDefinition {
    
    public ValidateForAssertionIdProperty() {
        super("LOTS.sso.VALIDATE_FOR_ASSERTION_ID", false, true);
        setCategory(Message.SINGLE_SIGN_ON);
        setControlType(ControlType.CHECKBOX);
        setGroup(Message.VALIDATION);
        setLabel(MessageAdministration.VALIDATE_FOR_ASSERTION_ID);
        setDescription(MessageAdministration.GOVERNS_IF_THE_ASSERTION_ID_WITHIN_THE_SAML_AUTHENTICATION_PARAMETERS_SHOULD_BE_VALIDATED_IF_SAML_SSO_AUTHENTICATION_IS_ENABLED);
    }
    
}
