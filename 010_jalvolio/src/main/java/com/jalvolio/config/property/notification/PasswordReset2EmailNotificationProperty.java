/*
 * Declares the two-email password reset notification. It shares the reset group with the
 * single-email variant but uses its own title and description. The constructor registers three
 * configurable messages, all tied to ApplicationUser.DEFINITION, and adds no subject entry.
 */
package com.jalvolio.config.property.notification;

import com.jalvolio.config.message.MessagePropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;

public class PasswordReset2EmailNotificationProperty extends MessagePropertyDefinition {

    public PasswordReset2EmailNotificationProperty() {
        super(MessageAdministration.PASSWORD_RESET_TWO_EMAILS, Message.NOTIFICATIONS, MessageAdministration.PASSWORD_RESET, MessageAdministration.PASSWORD_RESET_TWO_EMAILS_DESCRIPTION);
        // Username and password texts are registered under separate body keys rather than one
        // combined body.
        addConfigurableMessage(MessageAdministration.USERNAME_EMAIL_BODY, MessageAdministration.YOUR_PASSWORD_HAS_BEEN_RESET_MAIL_USERNAME, ApplicationUser.DEFINITION);
        addConfigurableMessage(MessageAdministration.PASSWORD_EMAIL_BODY, MessageAdministration.YOUR_PASSWORD_HAS_BEEN_RESET_MAIL_PASSWORD, ApplicationUser.DEFINITION);        
        addConfigurableMessage(MessageAdministration.PASSWORD_EMAIL_BODY_EXPIRATION, MessageAdministration.YOUR_PASSWORD_HAS_BEEN_RESET_MAIL_PASSWORD_EXPIRATION, ApplicationUser.DEFINITION);        
    }
}
