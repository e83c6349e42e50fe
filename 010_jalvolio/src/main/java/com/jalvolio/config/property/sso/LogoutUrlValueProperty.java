package com.jalvolio.config.property.sso;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;

/**
 * <p>
 * {@link PropertyDefinition} implementation for tracking the URL used to logout from the application.
 * </p>
 * 
 */
public class LogoutUrlValueProperty extends PropertyDefinition {
    
    /** Constructs a property definition for the logout URL. */
    public LogoutUrlValueProperty() {
        // Starts with a null default. Logout falls back to nothing until a URL is stored under
        // this key.
        super("LOTS.sso.LOGOUT_URL_VALUE", null);
        setCategory(Message.SINGLE_SIGN_ON);
        setGroup(Message.LOGOUT);
    }
    
}
