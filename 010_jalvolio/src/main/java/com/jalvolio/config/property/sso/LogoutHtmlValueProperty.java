package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;

/**
 * <p>
 * {@link PropertyDefinition} implementation for tracking the html value of logging out from the application.
 * </p>
 * 
 */
public class LogoutHtmlValueProperty extends PropertyDefinition {
    
    /** Constructs a property definition for the logout html value. */
    public LogoutHtmlValueProperty() {
        // No default value is supplied here, so the stored value stays null until one is saved.
        super("LOTS.sso.LOGOUT_HTML_VALUE", null);
        setCategory(Message.SINGLE_SIGN_ON);
        setGroup(Message.LOGOUT);
    }
    
}
