/*
 * Defines the hidden salt setting in the default authentication provider's group; its preset is a
 * fixed string literal with an embedded newline.
 */
package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class SaltProperty extends PropertyDefinition {

	public SaltProperty() {
		super("LOTS.auth.SALT","IQ3dGzzkeZgfXqFfZyPwpw4G39ACZosCvCiyWOXFBxCQ6wIypvKjNYjOzwEWkhdi821KCNibi536\nuIr7M7QXVQ==");
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setLabel(Message.SALT);
		this.setGroup(Message.DEFAULT_AUTHENTICATION_PROVIDER);
		this.setHidden(true);
	}
}
