package com.jalvolio.ui.style.coalmine.table;

import com.jalvolio.ui.misc.BaseAlignment;

/**
 * Sits above the {@link AnduinResultTable} on the top, presenting the column titles.
 */
public class TableHeaderCellRowStyle extends com.jalvolio.ui.style.anduin.table.TableHeaderCellRowStyle {
	
	/**
	 * Passes the alignment through to the parent style unchanged.
	 */
	public TableHeaderCellRowStyle(BaseAlignment alignment) {
		super(alignment);
	}
}
