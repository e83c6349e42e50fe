/*
 * Maps a business object to a database table chosen from a select list. The list is filled each
 * time the control is built and offers only the tables known to the metadata manager that are not
 * themselves defined in metadata.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.StringProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

public class TableMappingProperty extends StringProperty
{
	public TableMappingProperty()
	{
		super("businessObject", "table");
	}

	public FormControl createControl(Group group, Configurable configurable)
	{
		SelectControl ctrl = new SelectControl(Message.TABLE, false);
		for(TableDefinition table : MetadataManager.getInstance().getTables())
		{
			if(!table.isDefinedInMetadata())
			{
				ctrl.addOption(table.getName());
			}
		}
		ctrl.setInvalidOptionMode(SelectControl.INVALID_OPTION_ADD);
		return ctrl;
	}
}
