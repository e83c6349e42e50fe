package com.jalvolio.app.pm.saving;

import com.jalvolio.model.pm.Saving;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * Program management sub-module listing the savings in the table registered for savings.
 */
public class SavingSubModule extends TableSubModule
{
	public SavingSubModule(ModuleWithSubModules module)
	{
		super(module, Saving.DEFINITION);
	}

	@Override
	protected BaseTable createTable()
	{
		// The table is whatever the saving definition registers as its default, not necessarily a
		// SavingTable.
		return Saving.DEFINITION.createDefaultTable();
	}
}
