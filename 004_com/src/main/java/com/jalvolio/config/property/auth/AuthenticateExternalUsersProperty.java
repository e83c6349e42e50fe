package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.util.JDBCUtil;

import java.sql.Types;

/**
 * Check box that lets external users log in through the gateway's own user registry. Switching it
 * warns how many external users the change affects.
 */
public class AuthenticateExternalUsersProperty extends PropertyDefinition {

	public AuthenticateExternalUsersProperty() {
		// The default is "true", so external users are authenticated until the box is cleared.
		super("LOTS.auth.AUTHENTICATE_EXTERNAL_USERS", "true", true);
		setCategory(MessageAdministration.AUTHENTICATION);
		setGroup(Message.AUTHENTICATION_PROVIDER);
		setControlType(ControlType.CHECKBOX);
		setLabel(MessageVSM.AUTHENTICATE_EXTERNAL_USERS);
		setDescription(MessageVSM.AUTHENTICATE_EXTERNAL_USERS);
	}

	/**
	 * Warns only when the value really changes; the text depends on whether authentication is
	 * being switched on or off, and names the number of external users (not deleted).
	 */
	@Override
	public Message getChangeWarning(Object oldValue, Object newValue) {
		// Null becomes "null" and so false; any text other than "true" in any case is false too.
		// For example, "TRUE" is true and "yes" is false.
		boolean oldFlag = Boolean.valueOf(String.valueOf(oldValue)).booleanValue();
		boolean newFlag = Boolean.valueOf(String.valueOf(newValue)).booleanValue();
		if (oldFlag == newFlag) {
			// A null result means no warning is shown.
			return null;
		}
		// The count is read when the warning is built, before the new value is saved.
		int count = countUsers(ApplicationUser.UserType.External_User.name());
		return newFlag ? MessageVSM.AUTHENTICATE_EXTERNAL_USERS_ON_WARNING.args(count)
				: MessageVSM.AUTHENTICATE_EXTERNAL_USERS_OFF_WARNING.args(count);
	}

	/**
	 * The number of users of the given type that are not deleted.
	 */
	static int countUsers(String userType) {
		// The type is passed as a bound VARCHAR parameter. The method is package-private and
		// static so that the internal property can reuse it.
		return JDBCUtil.executeCount("SELECT COUNT(*) FROM application_user WHERE type = ? AND record_state = 0",
				new int[] { Types.VARCHAR }, new Object[] { userType });
	}
}
