package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;

/**
 * The URL of the error page for external authentication, as its key and label name it.
 */
public class SSMErrorURLProperty extends PropertyDefinition {
    public SSMErrorURLProperty() {
        // Defaults to an empty string, so no error page is set until an administrator enters one.
        super("LOTS.sso.EXTERNAL_AUTH_ERROR_URL", "", true);
        this.setCategory(MessageAdministration.AUTHENTICATION);
        // Shares its group with the logout URL, so both redirect URLs appear together.
        this.setGroup(MessageVSM.EXTERNAL_AUTH_REDIRECT_URLS);
        this.setLabel(MessageVSM.EXTERNAL_AUTH_ERROR_URL);
        this.setDescription(MessageVSM.EXTERNAL_AUTH_ERROR_URL_DESC);
    }
}
