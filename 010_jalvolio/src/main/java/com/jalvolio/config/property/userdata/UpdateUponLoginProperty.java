/*
 * Describes the "LOTS.userdata.UPDATE_UPON_LOGIN" setting, passing Boolean.FALSE as its second
 * constructor argument and shown as a checkbox, filed under authentication and the
 * user-data-provider group with its own label.
 */
package com.jalvolio.config.property.userdata;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class UpdateUponLoginProperty extends PropertyDefinition	 {
	public UpdateUponLoginProperty() {
		super("LOTS.userdata.UPDATE_UPON_LOGIN", Boolean.FALSE);
		setCategory(MessageAdministration.AUTHENTICATION);
		setControlType(ControlType.CHECKBOX);
		setGroup(Message.USER_DATA_PROVIDER);
		setLabel(MessageAdministration.UPDATE_UPON_LOGIN);
	}
}
