/*
 * Defines the application group list columns: short name, then name, the name column added with an
 * extra true flag.
 */
package com.jalvolio.app.group;

import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.ui.table.BaseTable;

public class ApplicationGroupTable extends BaseTable {

	public ApplicationGroupTable() {
		super(ApplicationGroup.DEFINITION);
		addColumn(ApplicationGroup.GROUP_SHORT_NAME);
		addColumn(ApplicationGroup.GROUP_NAME, true);
	}

}
