/*
 * Registers a configurable message set for the forgot-password notification, giving it a name, a
 * notifications grouping, a label and a description, then four editable text parts. Each part is
 * added against ApplicationUser.DEFINITION, so all four are tied to the same user object
 * definition.
 */
package com.jalvolio.config.property.notification;

import com.jalvolio.config.message.MessagePropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;

/**
 * Definition of the "On Forgot Password" email property.
 * 
 */
public class ForgotPasswordNotificationProperty extends MessagePropertyDefinition {

    /**
     * Constructs a new instance of the ForgotPasswordNotificationProperty class.
     */
    public ForgotPasswordNotificationProperty() {

        super(MessageAdministration.FORGOT_PASSWORD, Message.NOTIFICATIONS, 
            MessageAdministration.FORGOT_USERNAME_PASSWORD, 
            MessageAdministration.FORGOT_PASSWORD_DESCRIPTION);

        addConfigurableMessage(Message.SUBJECT, 
            MessageAdministration.FORGOT_PASSWORD_NOTIFICATION, ApplicationUser.DEFINITION); 
            
        addConfigurableMessage(Message.BODY, 
            MessageAdministration.FORGOT_PASSWORD_BODY, ApplicationUser.DEFINITION); 
            
        // The expiration and reset-link parts are added after the subject and body as further
        // editable texts of the same notification.
        addConfigurableMessage(MessageAdministration.PASSWORD_BODY_EXPIRATION,
            MessageAdministration.FORGOT_PASSWORD_BODY_EXPIRATION, ApplicationUser.DEFINITION); 

        addConfigurableMessage(MessageAdministration.RESET_PASSWORD_LINK,
            MessageAdministration.RESET_PASSWORD_LINK_BODY, ApplicationUser.DEFINITION);

    }
}
