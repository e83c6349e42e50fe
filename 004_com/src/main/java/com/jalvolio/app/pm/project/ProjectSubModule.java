/*
 * Lists projects in a sub-module of a module with sub-modules, using a ProjectTable.
 */
package com.jalvolio.app.pm.project;

import com.jalvolio.model.pm.Project;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * Program management sub-module listing the projects in a ProjectTable.
 */
public class ProjectSubModule extends TableSubModule
{
	public ProjectSubModule(ModuleWithSubModules module)
	{
		super(module, Project.DEFINITION);
	}

	@Override
	protected BaseTable createTable()
	{
		// A fresh ProjectTable is built here instead of the definition's registered default table.
		return new ProjectTable();
	}
}
