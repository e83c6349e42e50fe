/*
 * Configuration table of the table registry entries for one business object definition. Rows list
 * the definition's own registry first, then the entries the group holds for that definition. Only
 * the selection expression and the name can be edited.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Spacer;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Row;

class TableTable extends ConfigurableTable {

	TableTable(ConfigurableTreeNode root, Group group, BusinessObjectDefinition<? extends Persistent> bod) {
		super(root, group, Message.TABLE, "table", true);
		
		// The notice appears only when the fully qualified class name matches exactly. It is added
		// at index 0, so it sits above the table content.
		if (bod.getClassName().equals("com.jalvolio.model.finance.LineItem")) {
			BaseLabel label = new BaseLabel(MessageAdministration.THESE_CONFIGURATION_ARE_FOR_LEGACY_PURPOSE);
			label.setForeground(Color.RED);
			Row row = new Row();
			row.add(new Spacer(5));
			row.add(label);
			add(row, 0);
		}
		
		ArrayList<Configurable> configurableObjects = new ArrayList<Configurable>();
		// Same order as the children that TablesNode creates, with base entries first and group
		// entries second.
		configurableObjects.addAll(bod.getTableRegistry());
		configurableObjects.addAll(group.getTableRegistryEntries(bod));
		setConfigurableObjects(configurableObjects);
	}
	
	@Override
	protected TableRow createRow(int row, Configurable configurable, List<ConfigurableProperty> properties) {
		// Delegates unchanged to the superclass.
		return super.createRow(row, configurable, properties);
	}

	@Override
	protected List<ConfigurableProperty> getEditableProperties() {
		ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
		// The properties are offered in this order, selection expression before name.
		properties.add(TableRegistryEntry.SELECTION_EXPRESSION);
		properties.add(TableRegistryEntry.NAME);
		return properties;
	}
	
	@Override
	protected Message getRevertPrompt() {
		return Message.REVERT_SELECTION_CRITERIA_I_E_THE_WHEN_TO_USE_CRITERIA_ONLY;
	}
	
	@Override
	protected Message getRevertRecursivelyPrompt() {
		return Message.REVERT_ALL_TABLES_BACK_TO_THEIR_BASE_CONFIGURATION_DELETES_ANY_TABLES_YOU_HAVE_ADDED;
	}

}
