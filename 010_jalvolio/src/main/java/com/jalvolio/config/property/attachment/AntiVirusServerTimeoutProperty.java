/*
 * Defines the anti-virus server timeout setting, a text field defaulting to 10000; unlike the host
 * and port settings, it sets no system-property override.
 */
package com.jalvolio.config.property.attachment;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class AntiVirusServerTimeoutProperty extends PropertyDefinition
{
	public AntiVirusServerTimeoutProperty()
	{
		super("LOTS.file.ANTI_VIRUS_SERVER_TIMEOUT", 10000);
		
		setCategory(MessageAdministration.ADMINISTRATION);
		setGroup(MessageAdministration.ANTI_VIRUS);
		setLabel(MessageAdministration.ATTACHMENTS_ANTI_VIRUS_SERVER_TIMEOUT);
		setDescription(MessageAdministration.ATTACHMENTS_ANTI_VIRUS_SERVER_TIMEOUT);
		setControlType(ControlType.TEXT_FIELD);
		// Marks the setting as not hidden.
		setHidden(false);
	}
}
