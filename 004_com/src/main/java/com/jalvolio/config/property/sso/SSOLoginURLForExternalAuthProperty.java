/*
 * Registers a configuration property with an empty default, placed in the authentication category
 * under the external-authentication redirect URL group, with its label and description taken from
 * localized messages.
 */
package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;

public class SSOLoginURLForExternalAuthProperty extends PropertyDefinition {
    public SSOLoginURLForExternalAuthProperty() {
        super("LOTS.sso.EXTERNAL_AUTH_LOGIN_URL", "", true);
        this.setCategory(MessageAdministration.AUTHENTICATION);
        this.setGroup(MessageVSM.EXTERNAL_AUTH_REDIRECT_URLS);
        this.setLabel(MessageVSM.EXTERNAL_AUTH_LOGIN_URL);
        this.setDescription(MessageVSM.EXTERNAL_AUTH_LOGIN_URL_DESC);
    }
}
