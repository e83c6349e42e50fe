/*
 * Defines a checkbox setting in the attachments group, defaulting to false, for whether the
 * attachment tab shows a count.
 */
package com.jalvolio.config.property.attachment;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class DisplayCountOnAttachmentTabProperty extends PropertyDefinition
{
	public DisplayCountOnAttachmentTabProperty()
	{
		super("LOTS.file.DISPLAY_COUNT_ON_ATTACHMENT_TAB", false, true);
		
		setCategory(MessageAdministration.ADMINISTRATION);
		setGroup(Message.ATTACHMENTS);
		setLabel(MessageAdministration.SHOULD_DISPLAY_COUNT_ON_ATTACHMENT_TAB);
		setDescription(MessageAdministration.SHOULD_DISPLAY_COUNT_ON_ATTACHMENT_TAB);
		setControlType(ControlType.CHECKBOX);
	}
}
