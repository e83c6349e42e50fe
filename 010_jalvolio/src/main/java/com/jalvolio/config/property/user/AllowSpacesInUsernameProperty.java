/*
 * Declares a user-security checkbox setting in the username group, defaulting to false and marked
 * hidden through setHidden(true); it adds no behaviour of its own beyond what the base class
 * supplies.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class AllowSpacesInUsernameProperty extends PropertyDefinition
{
	public AllowSpacesInUsernameProperty()
	{
		super("LOTS.client.ALLOW_SPACES_IN_USERNAME", false, true);
		setCategory(MessageAdministration.USER_SECURITY);
		setGroup(Message.USERNAME);
		setLabel(MessageAdministration.ALLOW_SPACES_IN_USERNAME_LABEL);
		setDescription(MessageAdministration.ALLOW_SPACES_IN_USERNAME_DESCRIPTION);
		setControlType(ControlType.CHECKBOX);
		setHidden(true);
	}
}
