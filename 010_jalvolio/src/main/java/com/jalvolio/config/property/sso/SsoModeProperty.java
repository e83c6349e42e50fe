/*
 * Defines the checkbox that turns SSO on, false by default, in the MODE group of the
 * SINGLE_SIGN_ON category, with the ENABLE_SSO label.
 */
package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

public class SsoModeProperty extends PropertyDefinition {
    
    public SsoModeProperty() {
        super("LOTS.sso.SSO_MODE", false, true);
        setCategory(Message.SINGLE_SIGN_ON);
        setControlType(ControlType.CHECKBOX);
        setGroup(Message.MODE);
        setLabel(Message.ENABLE_SSO);
    }
    
}
