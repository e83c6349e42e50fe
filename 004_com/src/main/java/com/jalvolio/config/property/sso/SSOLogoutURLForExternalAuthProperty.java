package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;

/**
 * The URL to redirect to on logout under external authentication, as its key and label name it.
 */
public class SSOLogoutURLForExternalAuthProperty extends PropertyDefinition {
    public SSOLogoutURLForExternalAuthProperty() {
        // Defaults to an empty string, so no logout redirect is set until an administrator enters
        // one.
        super("LOTS.sso.EXTERNAL_AUTH_LOGOUT_URL", "", true);
        this.setCategory(MessageAdministration.AUTHENTICATION);
        // Shares its group with the error URL, so both redirect URLs appear together.
        this.setGroup(MessageVSM.EXTERNAL_AUTH_REDIRECT_URLS);
        this.setLabel(MessageVSM.EXTERNAL_AUTH_LOGOUT_URL);
        this.setDescription(MessageVSM.EXTERNAL_AUTH_LOGOUT_URL_DESC);
    }
}
