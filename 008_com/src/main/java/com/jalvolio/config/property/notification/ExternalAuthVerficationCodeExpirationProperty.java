/*
 * Declares a required numeric setting stored under the
 * LOTS.event.EXT_AUTH_VERIFICATION_CODE_EXPIRATION key, defaulting to 20 and shown in the user
 * security category and verification code group.
 */
package com.jalvolio.config.property.notification;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageAdministration;

public class ExternalAuthVerficationCodeExpirationProperty extends PropertyDefinition {

	/**
	 * Constructs a new instance.
	 */
	public ExternalAuthVerficationCodeExpirationProperty() {
		super("LOTS.event.EXT_AUTH_VERIFICATION_CODE_EXPIRATION", 20); //$NON-NLS-1$

        setCategory(MessageAdministration.USER_SECURITY);
        setGroup(MessageAdministration.VERIFICATION_CODE);
        setLabel(MessageAdministration.VERIFICATION_CODE_EXPIRATION);
        setDescription(MessageAdministration.VERIFICATION_CODE_EXPIRATION_DESC);
        
        setRequired(true);
        
        // The bounds of 1 and 60 bracket the default of 20 given to the superclass.
        setMinimumValue(1);
        setMaximumValue(60);
	}
}
