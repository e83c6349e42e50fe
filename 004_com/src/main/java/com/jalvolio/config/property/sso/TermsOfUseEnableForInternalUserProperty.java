/*
 * Declares the configuration flag that turns the Terms of Use on for internal users after login,
 * edited as a check box in the Terms of Use group under Authentication.
 */
package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;

/**
 * Check box: internal users are shown the Terms of Use after logging in.
 */
public class TermsOfUseEnableForInternalUserProperty extends PropertyDefinition {
    public TermsOfUseEnableForInternalUserProperty() {
        // Off by default, kept as the string "false"; the description key is shared with the
        // external-user flag.
        super("LOTS.sso.TERMS_OF_USE_ENABLE_FOR_INTERNAL_USER", "false", true);
        this.setCategory(MessageAdministration.AUTHENTICATION);
        this.setGroup(MessageVSM.TERMS_OF_USE);
        this.setControlType(ControlType.CHECKBOX);
        this.setLabel(MessageVSM.TERMS_OF_USE_ENABLE_FOR_INTERNAL_USER_PROPERTY);
        this.setDescription(MessageVSM.TERMS_OF_USE_ENABLE_PROPERTY_DESC);
    }
}
