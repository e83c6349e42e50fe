/*
 * Defines a required integer configuration property for the reset-password timeout, placed in the
 * user-security category under the password group.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class ResetPasswordTimeoutProperty extends PropertyDefinition
{
        public ResetPasswordTimeoutProperty()
        {
                super("LOTS.client.RESET_PASSWORD_TIMEOUT", Integer.valueOf(10));
                setCategory(MessageAdministration.USER_SECURITY);
                setGroup(Message.PASSWORD);
                setLabel(MessageAdministration.RESET_PASSWORD_TIMEOUT);
                setDescription(MessageAdministration.RESET_PASSWORD_TIMEOUT_DESC);
                setRequired(true);
                // The default of 10 passed to the constructor falls inside the 1 to 20 range set
                // here.
                setMinimumValue(1);
                setMaximumValue(20);
        }
}
