/*
 * Declares the forgot-password notification in the notifications category. It is grouped under
 * forgot username and password together with the username reminder. Its constructor registers a
 * subject, a body and an expiration body, each tied to ApplicationUser.DEFINITION.
 */
package com.jalvolio.config.property.notification;

import com.jalvolio.config.message.MessagePropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;

public class ForgotPasswordNotificationProperty extends MessagePropertyDefinition {

    public ForgotPasswordNotificationProperty() {
        super(MessageAdministration.FORGOT_PASSWORD_TITLE, Message.NOTIFICATIONS, MessageAdministration.FORGOT_USERNAME_PASSWORD, MessageAdministration.FORGOT_PASSWORD_DESCRIPTION);
        addConfigurableMessage(Message.SUBJECT, MessageAdministration.FORGOT_PASSWORD, ApplicationUser.DEFINITION);
        addConfigurableMessage(Message.BODY, MessageAdministration.FORGOT_PASSWORD_BODY, ApplicationUser.DEFINITION);
        // The expiration entry reuses the PASSWORD_BODY_EXPIRATION key that the single-email reset
        // also uses.
        addConfigurableMessage(MessageAdministration.PASSWORD_BODY_EXPIRATION, MessageAdministration.FORGOT_PASSWORD_BODY_EXPIRATION, ApplicationUser.DEFINITION);        
    }
}
