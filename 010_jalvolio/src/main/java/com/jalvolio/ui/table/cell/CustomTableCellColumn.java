package com.jalvolio.ui.table.cell;

import nextapp.echo2.app.Column;

/**
 * Column is used to create tableCell or use a CheckBoxTableCell.  
 * The font is properly styled depending on even vs odd row.  On 
 * checkboxHeader, cases, the Column can be used since no even/odd 
 * styling is needed.  For cases where the even/odd styling is needed
 * this looks at the row number and uses as basis for creating the correctly
 * styled column.
 */
public class CustomTableCellColumn extends Column{
	/**
	 * 
	 * @param row is used to determine even or odd row
	 */
	public CustomTableCellColumn(int row){
		// Parity of the row index picks the style, so row 0 is even ("tcle") and row 1 odd
		// ("tclo"), matching the other cell types.
		if(row % 2 == 0) {
			setStyleName("tcle");
		} else {
			setStyleName("tclo");
		}
	}

}
