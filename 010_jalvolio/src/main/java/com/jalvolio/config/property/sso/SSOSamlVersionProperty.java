/*
 * Defines a checkbox setting in the SINGLE_SIGN_ON category and SAML group that selects the SAML
 * version: by its description, checked means SAML 1.0, and unchecked, which is the false default,
 * means SAML 2.0.
 */
package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class SSOSamlVersionProperty extends PropertyDefinition {
    
    public SSOSamlVersionProperty() {
        super("LOTS.sso.SAML_VERSION", false, true);
        setCategory(Message.SINGLE_SIGN_ON);
        setGroup(Message.SAML);
        setControlType(ControlType.CHECKBOX);
        setLabel(MessageAdministration.SAML_VERSION);
        setDescription(MessageAdministration.USED_TO_SET_SAML_1_0_VERSION_SHOULD_BE_CHECKED_IF_USING_SAML_VERSION_1_0_AND_UNCHECKED_IF_USING_SAML_2_0_VERSION);
    }
    
}
