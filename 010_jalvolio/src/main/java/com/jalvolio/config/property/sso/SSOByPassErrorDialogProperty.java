/*
 * Defines one configuration setting, false by default, in the SINGLE_SIGN_ON category and ADAPTER
 * group, with a text field control and a description about bypassing the error dialog during SSO
 * authentication.
 */
package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class SSOByPassErrorDialogProperty extends PropertyDefinition {
    
    public SSOByPassErrorDialogProperty() {
        // The second argument, false, is the default value the setting starts with.
        super("LOTS.sso.BY_PASS_ERROR_DIALOG", false, true);
        setCategory(Message.SINGLE_SIGN_ON);
        setControlType(ControlType.TEXT_FIELD);
        setGroup(Message.ADAPTER);
        setLabel(Message.SSO_BY_PASS_ERROR_DIALOG);
        setDescription(MessageAdministration.DETERMINES_IF_ERROR_DIALOG_SHOULD_BE_BY_PASSED_WHEN_AN_ERROR_OCCURS_DURING_SSO_AUTHENTICATION);
    }
}
