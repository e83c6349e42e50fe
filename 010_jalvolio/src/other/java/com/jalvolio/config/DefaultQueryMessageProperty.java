/*
 * Offers a select list of default queries for a table. When the configurable is a TableSubModule,
 * the list holds the group's query names for the table's business object definition. With the
 * Gladden style sheet, a Home option comes first, and Recently viewed and Search... come last.
 */
package com.jalvolio.config;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;

/**
 * A configurable property that provides a user with the choice of the 
 * default query for a table
 */

public class DefaultQueryMessageProperty extends MessageProperty
{
	public DefaultQueryMessageProperty(String componentType, String name, ControlType controlType)
	{
		super(componentType, name, controlType);
	}

	@Override
	public FormControl createControl(Group group, Configurable configurable)
	{
		SelectControl ctrl = new SelectControl(getLabel(), false);

		// Any other configurable gets a select control with no options.
		if (configurable instanceof TableSubModule)
		{
			if (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet)
				ctrl.addOption(Message.HOME);

			TableSubModule tsm = (TableSubModule)configurable;
			// Queries come from the editing group, scoped to the table's business object
			// definition, and are listed by name.
			for (ObjectQuery query : group.getQueries(tsm.getBusinessObjectDefinition()))
				ctrl.addOption(query.getName());

			if (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet)
			{
				ctrl.addOption(MessageCommon.RECENTLY_VIEWED);
				ctrl.addOption(Message.SEARCH.append("..."));
			}
		}

		return ctrl;
	}
}
