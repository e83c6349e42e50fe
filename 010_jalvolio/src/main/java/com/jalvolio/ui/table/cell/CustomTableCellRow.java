package com.jalvolio.ui.table.cell;

import nextapp.echo2.app.Row;

/**
 *Row is used to create tableCell or use a CheckBoxTableCell.  
 *The font is properly styled depending on even vs odd row.  On 
 *checkboxHeader, cases, the Row can be used since no even/odd 
 *styling is needed.  For cases where the even/odd styling is needed
 *this looks at the row number and uses as basis for creating the correctly
 *styled row
 */
public class CustomTableCellRow extends Row {
	/**
	 * 
	 * @param row is used to determine even/odd
	 */
	public CustomTableCellRow(int row){
		// Same parity rule as the column variant: even index gives "tcle", any other gives "tclo".
		if(row % 2 == 0) {
			setStyleName("tcle");
		} else {
			setStyleName("tclo");
		}
	}

}
