package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

/** Refers to the authentication provider to initialize. This property 
 * provides the fully qualified class name and allows an application 
 * developer to replace the default with their own or extend the default 
 * provider to handle custom authentication needs.
 */
public class AuthenticationProviderProperty extends PropertyDefinition {

	/**
	 * The public static default is shared with the constructor below, so reassigning it before
	 * construction changes the default of new instances.
	 */
	public static String DEFAULT_AUTHENTICATION_PROVIDER = 
		"com.jalvolio.security.DefaultAuthenticationProvider";
	
	public AuthenticationProviderProperty () {
		// The value must be a fully qualified class name that can be loaded. A misspelled name
		// leaves no provider to initialize.
		super("LOTS.auth.PROVIDER",DEFAULT_AUTHENTICATION_PROVIDER,true);
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setGroup(Message.AUTHENTICATION_PROVIDER);
		this.setLabel(Message.AUTHENTICATION_PROVIDER);
	}
}
