/*
 * Defines a text setting, an empty string by default, in the SINGLE_SIGN_ON category and ADAPTER
 * group, whose description names it as the URL users are redirected to on logout when SSO is
 * enabled.
 */
package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class SSOLogoutURLValueProperty extends PropertyDefinition {
    
    public SSOLogoutURLValueProperty() {
        // The setting holds an empty string until a value is saved.
        super("LOTS.sso.LOGOUT_URL_VALUE", "", true);
        setCategory(Message.SINGLE_SIGN_ON);
        setControlType(ControlType.TEXT_FIELD);
        setGroup(Message.ADAPTER);
        setLabel(Message.SSO_LOGOUT_URL);
        setDescription(MessageAdministration.USER_WILL_BE_REDIRECTED_TO_THIS_URL_WHEN_USER_LOGS_OUT_AND_SSO_AUTHENTICATION_IS_ENABLED);
    }
    
}
