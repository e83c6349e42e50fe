/*
 * Declares a boolean system setting, off by default, edited through a checkbox in the
 * system-administration group; its label and help text come from administration keys, and the
 * third constructor argument is true, as with the lockout and suspension email switches.
 */
package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class EnablePropertyChangeCommentsPromptProperty extends PropertyDefinition 
{
	public EnablePropertyChangeCommentsPromptProperty() 
	{

		super("LOTS.client.ENABLE_PROPERTY_CHANGE_COMMENTS_PROMPT", Boolean.FALSE, true);
		setCategory(Message.SYSTEM);
		setControlType(ControlType.CHECKBOX); 
		setGroup(Message.SYSTEM_ADMINISTRATION);
		setLabel(MessageAdministration.ENABLE_PROPERTY_CHANGE_COMMENTS_PROMPT);
		setDescription(MessageAdministration.ENABLE_PROPERTY_CHANGE_COMMENTS_PROMPT_HELP_TEXT);
	}
}
