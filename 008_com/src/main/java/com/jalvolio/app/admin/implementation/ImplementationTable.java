/*
 * Lists Implementation records by name, description and interface type; the name column is added
 * with true and the delete action is removed.
 */
package com.jalvolio.app.admin.implementation;

import com.jalvolio.model.Implementation;
import com.jalvolio.ui.table.BaseTable;

public class ImplementationTable extends BaseTable
{
	public ImplementationTable()
	{
		super(Implementation.DEFINITION);

		addColumn(Implementation.NAME, true);
		addColumn(Implementation.DESCRIPTION);
		addColumn(Implementation.INTERFACE_IMPLEMENTED);

		removeDeleteAction();
	}
}
