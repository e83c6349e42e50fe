/*
 * Defines an authentication setting for enabling external authentication of users, shown as a
 * checkbox in the authentication provider group and marked hidden.
 */
package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class ExternalAuthenticationForUserProperty extends PropertyDefinition {

    /**
     * Property constructor - set what key this instance belongs to
     */
    public ExternalAuthenticationForUserProperty() {
        // The key is followed by two boolean arguments, both false; how each is used is decided by
        // the superclass constructor.
        super("LOTS.auth.EXTERNAL_AUTHENTICATION_USERS", false, false);
        setCategory(MessageAdministration.AUTHENTICATION);
        setControlType(ControlType.CHECKBOX);
        setGroup(Message.AUTHENTICATION_PROVIDER);
        setLabel(MessageAdministration.ENABLE_EXTERNAL_AUTHENTICATION_OF_USERS);
        setDescription(MessageAdministration.ALLOWS_USERS_TO_AUTHENTICATE_FROM_EXTERNAL_SOURCE);
        // Besides the label and description, this registers an alert message tied to updates of
        // this setting.
        setMessageOnUpdate(MessageAdministration.POST_UPDATE_ALERT_FOR_EXTERNAL_AUTHENTICATED_PROPERTY);
        setHidden(true);
    }
}
