/*
 * Defines a hidden authentication setting naming the hashing algorithm, preset to HmacSHA1 and
 * placed in the default provider's group, like the salt setting.
 */
package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class HashingAlgorithmProperty extends PropertyDefinition {

	public HashingAlgorithmProperty() {
		super("LOTS.auth.HASHING_ALGORITHM","HmacSHA1");
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setLabel(Message.HASHING_ALGORITHM);
		this.setGroup(Message.DEFAULT_AUTHENTICATION_PROVIDER);
		this.setHidden(true);
	}
}
