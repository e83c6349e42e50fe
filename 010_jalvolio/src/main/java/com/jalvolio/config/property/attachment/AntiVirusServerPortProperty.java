/*
 * Defines the anti-virus server port setting, a text field defaulting to 3310 in the
 * administration anti-virus group.
 */
package com.jalvolio.config.property.attachment;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class AntiVirusServerPortProperty extends PropertyDefinition
{
	public AntiVirusServerPortProperty()
	{
		super("LOTS.file.ANTI_VIRUS_SERVER_PORT", 3310);
		
		setCategory(MessageAdministration.ADMINISTRATION);
		setGroup(MessageAdministration.ANTI_VIRUS);
		setLabel(MessageAdministration.ATTACHMENTS_ANTI_VIRUS_SERVER_PORT);
		setDescription(MessageAdministration.ATTACHMENTS_ANTI_VIRUS_SERVER_PORT);
		setControlType(ControlType.TEXT_FIELD);
		// A value in this system property overrides the stored one, and the field cannot be edited
		// while that system property is set.
		setSystemPropName("jalvolio.antivirus.server.port");
		setOverrideWithSystemPropValue(true);
		setEditableIfSystemPropValueSet(false);
	}
}
