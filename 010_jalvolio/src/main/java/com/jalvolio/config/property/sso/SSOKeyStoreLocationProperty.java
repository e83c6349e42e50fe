/*
 * Defines the text setting for the keystore location in the SINGLE_SIGN_ON category and SAML
 * group; it starts with a null default rather than the empty string used by the adapter settings.
 */
package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

public class SSOKeyStoreLocationProperty extends PropertyDefinition {
    
    public SSOKeyStoreLocationProperty() {
        super("LOTS.sso.KEYSTORE_LOCATION", null, true);
        setCategory(Message.SINGLE_SIGN_ON);
        setControlType(ControlType.TEXT_FIELD);
        setGroup(Message.SAML);
        setLabel(Message.KEYSTORE_LOCATION);
    }
}
