package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.search.SearchManager;
import com.jalvolio.system.Node;

/**
 * Checkbox property choosing whether the shared home directory is used, defaulting to "true".
 */
public class UseSharedJalvolioHomeProperty extends PropertyDefinition
{
	public UseSharedJalvolioHomeProperty()
	{
		super("LOTS.system.USE_SHARED_JALVOLIO_HOME", "true", false);
		setCategory(Message.SYSTEM);
		setGroup(Message.SYSTEM_ADMINISTRATION);
		setLabel(MessageAdministration.USE_SHARED_FILE_REPOSITORY_HOME_DIRECTORY);
		setControlType(ControlType.CHECKBOX);
		setDescription(MessageAdministration.USE_SHARED_FILE_REPOSITORY_HOME_DIRECTORY_DESCRIPTION);
	}

	/**
	 * Whenever we modify the property, make sure that the components depending on the home directory are reset.
	 */
	@Override
	protected synchronized void firePropertyChanged()
	{
		// Listeners are told first, then each component reads the home directory again on its next
		// use.
		super.firePropertyChanged();

		// operations that will be affected by the home directory
		Node.reset();
		Logger.reset();
		FileManager.reset();
		SearchManager.reset();
	}

	@Override
	public Object getValue()
	{
		return super.getValue();
	}
}
