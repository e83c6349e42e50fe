/*
 * Defines the allowed attachment MIME types as a text-area setting in the administration category
 * and attachments group.
 */
package com.jalvolio.config.property.attachment;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class MimeTypesAllowedProperty extends PropertyDefinition
{
	/**
	 * The default value is the literal word all.
	 */
	private static final String ALLOWED_MIME_TYPES = "all";
	
	public MimeTypesAllowedProperty()
	{
		super("LOTS.file.ALLOWED_MIME_TYPES", ALLOWED_MIME_TYPES);
		
		setCategory(MessageAdministration.ADMINISTRATION);
		setGroup(Message.ATTACHMENTS);
		setLabel(MessageAdministration.ATTACHMENTS_ALLOWED_MIME_TYPES);
		setDescription(MessageAdministration.ATTACHMENTS_ALLOWED_MIME_TYPES_DESC);
		setControlType(ControlType.TEXT_AREA);
	}
}
