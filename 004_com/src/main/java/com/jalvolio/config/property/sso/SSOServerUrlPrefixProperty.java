package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;

/**
 * The URL prefix of the single sign-on (CAS) server. The system property
 * jalvolio.casServerUrlPrefix, when set, is copied in at start-up.
 */
public class SSOServerUrlPrefixProperty extends PropertyDefinition {
    public SSOServerUrlPrefixProperty() {
        // Empty until it is set here or by the system property.
        super("LOTS.sso.SERVER_URL_PREFIX", "", true);
        // Links this setting to jalvolio.casServerUrlPrefix.
        this.setSystemPropName("jalvolio.casServerUrlPrefix");
        this.setCategory(Message.SINGLE_SIGN_ON);
        this.setGroup(Message.ADAPTER);
        this.setLabel(MessageVSM.SERVER_URL_PREFIX);
        // The label and the description use the same message.
        this.setDescription(MessageVSM.SERVER_URL_PREFIX);
    }
}
