package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageJob;

/**
 * Path to the GPG executable used for PGP encryption and decryption.
 */
public class GPGExecutablePathProperty extends PropertyDefinition
{
	public GPGExecutablePathProperty()
	{
		super("LOTS.client.GPG_PATH", "");
		setCategory(Message.SYSTEM);
		setGroup(MessageJob.GPG_ENCRYPTION_DECRYPTION);
		setLabel(MessageJob.GPG_EXECUTABLE_PATH);
		setDescription(MessageJob.PATH_TO_GPG_EXECUTABLE_FOR_PGP_ENCRYPTION_DECRYPTION);
		// When the system property jalvolio.path.gpg is set, it overrides the stored value and
		// the field becomes read-only.
		setSystemPropName("jalvolio.path.gpg");
		setOverrideWithSystemPropValue(true);
		setEditableIfSystemPropValueSet(false);
	}

}
