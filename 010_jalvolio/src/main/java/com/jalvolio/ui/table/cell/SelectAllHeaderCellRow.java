/*
 * Row used inside the select-all header cell; it is always given the style name "default".
 */
package com.jalvolio.ui.table.cell;

import nextapp.echo2.app.Row;

public class SelectAllHeaderCellRow extends Row
{
	SelectAllHeaderCellRow()
	{
		setStyleName("default");
	}
}
