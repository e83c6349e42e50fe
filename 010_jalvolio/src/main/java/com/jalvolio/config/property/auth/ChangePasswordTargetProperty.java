/*
 * Defines the change-password target setting under external authentication, preset to MIDDLE.
 */
package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

/** Deprecated.
 */
public class ChangePasswordTargetProperty extends PropertyDefinition {

	public ChangePasswordTargetProperty () {
		super("LOTS.auth.CHANGE_PASSWORD_TARGET","MIDDLE");
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setGroup(Message.EXTERNAL_AUTHENTICATION);
		this.setLabel(MessageAdministration.CHANGE_PASSWORD_TARGET);
		// The description shown for this setting is the deprecation message rather than an
		// explanation of its use.
		this.setDescription(Message.DEPRECATED);
	}
}
