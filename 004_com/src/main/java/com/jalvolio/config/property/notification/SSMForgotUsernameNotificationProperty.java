package com.jalvolio.config.property.notification;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.ApplicationUser;

/**
 * Forgot-username notification of the gateway: the subject is the platform's, the single body is
 * replaced by one body for external users (naming their supplier) and one for internal users
 * (naming their organization).
 */
public class SSMForgotUsernameNotificationProperty extends ForgotUsernameNotificationProperty {

	public SSMForgotUsernameNotificationProperty() {
		// The parent's messages must be registered first, or there would be no single body to
		// remove.
		super();
		removeConfigurableMessage(Message.BODY);
		// Both bodies draw their placeholders from ApplicationUser attributes.
		addConfigurableMessage(MessageVSM.BODY_EXTERNAL, MessageVSM.FORGOT_USERNAME_BODY_EXTERNAL, ApplicationUser.DEFINITION);
		addConfigurableMessage(MessageVSM.BODY_INTERNAL, MessageVSM.FORGOT_USERNAME_BODY_INTERNAL, ApplicationUser.DEFINITION);
	}
}
