/*
 * Describes the "LOTS.userdata.USER_DETAIL_MESSAGE" setting, with null passed as its second
 * constructor argument, filed under authentication, the user-data-provider group and its own
 * label.
 */
package com.jalvolio.config.property.userdata;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class UserDetailMessageProperty extends PropertyDefinition {
	public UserDetailMessageProperty() {
		super("LOTS.userdata.USER_DETAIL_MESSAGE", null);
		setCategory(MessageAdministration.AUTHENTICATION);
		setGroup(Message.USER_DATA_PROVIDER);
		setLabel(MessageAdministration.USER_DETAIL_MESSAGE);
	}
}
