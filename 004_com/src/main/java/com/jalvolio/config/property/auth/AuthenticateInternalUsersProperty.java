package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.ApplicationUser;

/**
 * Check box that lets internal users log in through the gateway's own user registry. Switching it
 * warns how many internal users the change affects.
 */
public class AuthenticateInternalUsersProperty extends PropertyDefinition {

	public AuthenticateInternalUsersProperty() {
		// The default is "true", as for external users.
		super("LOTS.auth.AUTHENTICATE_INTERNAL_USERS", "true", true);
		setCategory(MessageAdministration.AUTHENTICATION);
		setGroup(Message.AUTHENTICATION_PROVIDER);
		setControlType(ControlType.CHECKBOX);
		setLabel(MessageVSM.AUTHENTICATE_INTERNAL_USERS);
		setDescription(MessageVSM.AUTHENTICATE_INTERNAL_USERS);
	}

	/**
	 * Same rule as the external variant, counting the internal users.
	 */
	@Override
	public Message getChangeWarning(Object oldValue, Object newValue) {
		// This uses the same parsing as the external property: null or any text other than "true"
		// reads as false.
		boolean oldFlag = Boolean.valueOf(String.valueOf(oldValue)).booleanValue();
		boolean newFlag = Boolean.valueOf(String.valueOf(newValue)).booleanValue();
		if (oldFlag == newFlag) {
			return null;
		}
		// The count reuses the external property's query with the internal user type, so only
		// users not deleted are counted.
		int count = AuthenticateExternalUsersProperty.countUsers(ApplicationUser.UserType.Internal_User.name());
		return newFlag ? MessageVSM.AUTHENTICATE_INTERNAL_USERS_ON_WARNING.args(count)
				: MessageVSM.AUTHENTICATE_INTERNAL_USERS_OFF_WARNING.args(count);
	}
}
