/*
 * Defines a boolean configuration setting, false by default, in the SINGLE_SIGN_ON category and
 * ADAPTER group, shown as a checkbox with a description about bypassing the logout dialog when SSO
 * is enabled.
 */
package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class SSOByPassLogoutDialogProperty extends PropertyDefinition {
    
    public SSOByPassLogoutDialogProperty() {
        // The second argument, false, leaves the dialog shown until the setting is changed to
        // true.
        super("LOTS.sso.BY_PASS_LOGOUT_DIALOG", false, true);
        setCategory(Message.SINGLE_SIGN_ON);
        setControlType(ControlType.CHECKBOX);
        setGroup(Message.ADAPTER);
        setLabel(Message.SSO_BY_PASS_LOGOUT_DIALOG);
        setDescription(MessageAdministration.DETERMINES_IF_LOGOUT_DIALOG_SHOULD_BE_BY_PASSED_WHEN_USER_LOGS_OUT_AND_SSO_AUTHENTICATION_IS_ENABLED);
    }
}
