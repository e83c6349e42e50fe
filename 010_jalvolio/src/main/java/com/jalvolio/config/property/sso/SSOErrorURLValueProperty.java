/*
 * Defines a text setting, an empty string by default, in the SINGLE_SIGN_ON category and ADAPTER
 * group, whose description names it as the URL users are sent to after an SSO authentication
 * error.
 */
package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class SSOErrorURLValueProperty extends PropertyDefinition {
    
    public SSOErrorURLValueProperty() {
        super("LOTS.sso.ERROR_URL_VALUE", "", true);
        setCategory(Message.SINGLE_SIGN_ON);
        setControlType(ControlType.TEXT_FIELD);
        setGroup(Message.ADAPTER);
        setLabel(Message.SSO_ERROR_URL);
        setDescription(MessageAdministration.USER_WILL_BE_REDIRECTED_TO_THIS_URL_WHEN_AN_ERROR_OCCURS_DURING_SSO_AUTHENTICATION);
    }
    
}
