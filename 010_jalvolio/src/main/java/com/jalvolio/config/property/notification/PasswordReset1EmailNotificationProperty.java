/*
 * Declares the password reset notification that goes out as a single email, filed under the
 * notifications category with a reset group, a title and a description. Its constructor registers
 * three configurable messages, each tied to ApplicationUser.DEFINITION.
 */
package com.jalvolio.config.property.notification;

import com.jalvolio.config.message.MessagePropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;

public class PasswordReset1EmailNotificationProperty extends MessagePropertyDefinition {

    public PasswordReset1EmailNotificationProperty() {
        super(MessageAdministration.PASSWORD_RESET_SINGLE_EMAIL, Message.NOTIFICATIONS, MessageAdministration.PASSWORD_RESET, MessageAdministration.PASSWORD_RESET_DESCRIPTION);
        addConfigurableMessage(Message.SUBJECT, Message.RESET_PASSWORD, ApplicationUser.DEFINITION);
        addConfigurableMessage(Message.BODY, MessageAdministration.YOUR_PASSWORD_HAS_BEEN_RESET_AS_FOLLOWS, ApplicationUser.DEFINITION);        
        // Registers an expiration variant under PASSWORD_BODY_EXPIRATION as a separate entry
        // beside the plain body.
        addConfigurableMessage(MessageAdministration.PASSWORD_BODY_EXPIRATION, MessageAdministration.YOUR_PASSWORD_HAS_BEEN_RESET_AS_FOLLOWS_EXPIRATION, ApplicationUser.DEFINITION);        
    }
}
