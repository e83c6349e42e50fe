/*
 * Table sub-module for application groups, attached to a parent module with sub-modules;
 * createTable hands the base class an ApplicationGroupTable to list them.
 */
package com.jalvolio.app.group;

import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

public class ApplicationGroupSubModule extends TableSubModule {

	public ApplicationGroupSubModule(ModuleWithSubModules module) {
		super(module, ApplicationGroup.DEFINITION);
	}

	@Override
	protected BaseTable createTable() {
		return new ApplicationGroupTable();
	}

}
