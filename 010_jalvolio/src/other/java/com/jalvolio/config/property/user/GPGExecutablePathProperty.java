/*
 * Declares the system setting that holds the path to the GPG executable, defaulting to
 * /usr/bin/gpg, with no validation beyond the base class.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageJob;

public class GPGExecutablePathProperty extends PropertyDefinition
{
	public GPGExecutablePathProperty()
	{
		super("LOTS.client.GPG_PATH", "/usr/bin/gpg", false);
		setCategory(Message.SYSTEM);
		setGroup(MessageJob.GPG_ENCRYPTION_DECRYPTION);
		setLabel(MessageJob.GPG_EXECUTABLE_PATH);
		setDescription(MessageJob.PATH_TO_GPG_EXECUTABLE_FOR_PGP_ENCRYPTION_DECRYPTION);
	}
}
