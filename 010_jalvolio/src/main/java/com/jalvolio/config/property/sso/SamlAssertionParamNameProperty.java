/*
 * Defines the setting that names the parameter used for the SAML assertion during single sign on,
 * in the SAML group; it has a null default and sets no control type, unlike most of the other
 * settings here.
 */
package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class SamlAssertionParamNameProperty extends PropertyDefinition {
    
    public SamlAssertionParamNameProperty() {
        super("LOTS.sso.SAML_ASSERTION_PARAM_NAME", null, true);
        setCategory(Message.SINGLE_SIGN_ON);
        setGroup(Message.SAML);
        setLabel(MessageAdministration.SAML_ASSERTION_PARAMETER_NAME);
        setDescription(MessageAdministration.IT_CONTAINS_THE_NAME_OF_THE_PARAMETER_USED_FOR_SAML_ASSERTION_DURING_SINGLE_SIGN_ON);
    }
}
