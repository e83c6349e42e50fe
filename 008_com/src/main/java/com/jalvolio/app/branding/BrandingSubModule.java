/*
 * Table sub-module for Branding records inside a module with sub-modules.
 */
package com.jalvolio.app.branding;

import com.jalvolio.model.branding.Branding;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

public class BrandingSubModule extends TableSubModule {

	public BrandingSubModule(ModuleWithSubModules module) {
		super(module, Branding.DEFINITION);
	}

	/**
	 * The table comes from Branding.DEFINITION's default table, the same definition given to the
	 * superclass.
	 */
	@Override
	protected BaseTable createTable() {
		return Branding.DEFINITION.createDefaultTable();
	}
}
