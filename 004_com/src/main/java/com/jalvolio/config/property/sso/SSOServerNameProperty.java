package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;

/**
 * The server name (host and port) under which this application is known to the single sign-on
 * (CAS) server. The system property jalvolio.casServerName, when set, is copied in at start-up.
 */
public class SSOServerNameProperty extends PropertyDefinition {
    public SSOServerNameProperty() {
        // Empty until it is set here or by the system property.
        super("LOTS.sso.SERVER_NAME", "", true);
        // Links this setting to jalvolio.casServerName.
        this.setSystemPropName("jalvolio.casServerName");
        this.setCategory(Message.SINGLE_SIGN_ON);
        this.setGroup(Message.ADAPTER);
        this.setLabel(MessageVSM.SERVER_NAME);
        // The label and the description use the same message.
        this.setDescription(MessageVSM.SERVER_NAME);
    }
}
