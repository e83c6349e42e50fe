/*
 * Styles a table's row selection cell with layout data whose background alternates by row parity:
 * RGB 35,35,55 for even rows and black for odd rows.
 */
package com.jalvolio.ui.style.coalmine.table;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.ui.style.anduin.AnduinStyle;
import com.jalvolio.ui.table.cell.EvenOdd;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.TableLayoutData;

public class RowSelectionCellStyle extends AnduinStyle {
	
	/**
	 * Constructor.
	 * @param evenOdd Whether the row is even or odd.  This will determine the colors.
	 */
	public RowSelectionCellStyle(EvenOdd evenOdd) {
		TableLayoutData tld = new TableLayoutData();
		// Insets are 2 px left and 3 px bottom.
		tld.setInsets(new Insets(2, 0, 0, 3));
		if (evenOdd == EvenOdd.EVEN) {
			tld.setBackground(new Color(35, 35, 55));
		} else if (evenOdd == EvenOdd.ODD) {
			tld.setBackground(Color.BLACK);
		} else {
			// Any other value, including null, throws RMRuntimeException before any layout data is
			// set.
			throw new RMRuntimeException();
		}
		setProperty("layoutData", tld);
	}
}
