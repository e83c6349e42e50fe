package com.jalvolio.ui.table.cell;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.ui.misc.BaseCheckBox;

/**
 * CheckBoxTableCell that is properly styled depending on where in the table
 * it lies.  On CheckBoxHeader, the base CheckBox can be used, since odd/even
 * is not selected.
 */
public class CheckBoxTableCell extends BaseCheckBox {
	/**
	 * 
	 * @param selected boolean flag to show whether the CheckBox is selected
	 * @param row used to determine even or odd row
	 */
	public CheckBoxTableCell(boolean selected, int row) {
		if (selected) {
			setSelected(selected);
		}
		EvenOdd evenOdd = EvenOdd.ODD;
		if(row % 2 == 0) {
			evenOdd = EvenOdd.EVEN;
		}
		
		// With only two enum values the final branch cannot be reached from the row test above.
		if (evenOdd == EvenOdd.EVEN) {
			setStyleName("tcle");
		} else if (evenOdd == EvenOdd.ODD) {
			setStyleName("tclo");
		} else {
			throw new RMRuntimeException();
		}
	}

}
