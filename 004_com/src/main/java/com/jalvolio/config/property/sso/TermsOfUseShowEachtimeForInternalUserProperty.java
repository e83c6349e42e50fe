package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;

/**
 * Check box: internal users are shown the Terms of Use at every login, not only until they accept
 * them.
 */
public class TermsOfUseShowEachtimeForInternalUserProperty extends PropertyDefinition {
    public TermsOfUseShowEachtimeForInternalUserProperty() {
        // Stored as the string "false", so by default internal users see the Terms of Use only
        // until they accept them.
        super("LOTS.sso.TERMS_OF_USE_SHOW_EACHTIME_FOR_INTERNAL_USER", "false", true);
        this.setCategory(MessageAdministration.AUTHENTICATION);
        this.setGroup(MessageVSM.TERMS_OF_USE);
        this.setControlType(ControlType.CHECKBOX);
        this.setLabel(MessageVSM.TERMS_OF_USE_SHOW_EACHTIME_FOR_INTERNAL_USER_PROPERTY);
        // Has its own description, unlike the two enable settings.
        this.setDescription(MessageVSM.TERMS_OF_USE_SHOW_EACHTIME_FOR_INTERNAL_USER_PROPERTY_DESC);
    }
}
