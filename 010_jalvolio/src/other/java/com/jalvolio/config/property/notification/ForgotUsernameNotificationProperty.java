/*
 * Declares the forgot-username notification, sharing the forgot username and password group with
 * the password variant. It registers only a subject and a body, both tied to
 * ApplicationUser.DEFINITION, and has no expiration entry.
 */
package com.jalvolio.config.property.notification;

import com.jalvolio.config.message.MessagePropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;

public class ForgotUsernameNotificationProperty extends MessagePropertyDefinition {

    public ForgotUsernameNotificationProperty() {
        super(MessageAdministration.FORGOT_USERNAME_TITLE, Message.NOTIFICATIONS, MessageAdministration.FORGOT_USERNAME_PASSWORD, MessageAdministration.FORGOT_USERNAME_DESCRIPTION);
        addConfigurableMessage(Message.SUBJECT, MessageAdministration.FORGOT_USERNAME, ApplicationUser.DEFINITION);
        addConfigurableMessage(Message.BODY, MessageAdministration.FORGOT_USERNAME_BODY_TEXT, ApplicationUser.DEFINITION);        
    }
}
