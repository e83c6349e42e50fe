/*
 * Defines the system property holding the login dialog banner text. It is edited in a text area in
 * the general group.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/**
 * The LoginDialogBannerTextProperty.
 *
 *
 */
public class LoginDialogBannerTextProperty extends PropertyDefinition {

    /**
     * Constructor for LoginDialogBannerTextProperty
     */
    public LoginDialogBannerTextProperty() {
        // The default is the untranslated text of the login warning message, so the stored value
        // is that raw text and not a localized copy.
        super("LOTS.client.LOGIN_DIALOG_BANNER", MessageAdministration.LOGIN_DIALOG_WARNING_MESSAGE.getUnTranslatedText(), true);
        setCategory(Message.SYSTEM);
        setGroup(Message.GENERAL);
        setControlType(ControlType.TEXT_AREA);
        setLabel(MessageAdministration.LOGIN_BANNER_TEXT);
        setDescription(MessageAdministration.LOGIN_BANNER_TEXT_DESC);
    }

}
