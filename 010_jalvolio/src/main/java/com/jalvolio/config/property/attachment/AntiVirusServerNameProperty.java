/*
 * Defines the anti-virus server host setting, a text field with no default value in the
 * administration anti-virus group.
 */
package com.jalvolio.config.property.attachment;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class AntiVirusServerNameProperty extends PropertyDefinition
{
	public AntiVirusServerNameProperty()
	{
		super("LOTS.file.ANTI_VIRUS_SERVER_NAME", null);
		
		setCategory(MessageAdministration.ADMINISTRATION);
		setGroup(MessageAdministration.ANTI_VIRUS);
		setLabel(MessageAdministration.ATTACHMENTS_ANTI_VIRUS_SERVER_NAME);
		setDescription(MessageAdministration.ATTACHMENTS_ANTI_VIRUS_SERVER_NAME);
		setControlType(ControlType.TEXT_FIELD);
		// A value in this system property overrides the stored one, and the field cannot be edited
		// while that system property is set.
		setSystemPropName("jalvolio.antivirus.server.host");
		setOverrideWithSystemPropValue(true);
		setEditableIfSystemPropValueSet(false);
	}
}
