/*
 * Lists programs in a sub-module of a module with sub-modules, using a ProgramTable.
 */
package com.jalvolio.app.pm.program;

import com.jalvolio.model.pm.Program;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * Program management sub-module listing the programs in a ProgramTable.
 */
public class ProgramSubModule extends TableSubModule
{
	public ProgramSubModule(ModuleWithSubModules module)
	{
		super(module, Program.DEFINITION);
	}

	@Override
	protected BaseTable createTable()
	{
		// A fresh ProgramTable is built here instead of the definition's registered default table.
		return new ProgramTable();
	}
}
