/*
 * Table sub-module for postal code records, bound to the postal code definition, which also builds
 * its table through createDefaultTable.
 */
package com.jalvolio.app.postalcode;

import com.jalvolio.model.PostalCode;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

public class PostalCodeSubModule
extends
	TableSubModule
{
	public PostalCodeSubModule(
		ModuleWithSubModules module
	) {
		super(module, PostalCode.DEFINITION);
	}

	@Override
	protected BaseTable createTable() {
		return PostalCode.DEFINITION.createDefaultTable();
	}
}
