package com.jalvolio.ui.style.coalmine.table;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.ui.style.anduin.AnduinStyle;
import com.jalvolio.ui.table.cell.EvenOdd;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.layout.TableLayoutData;

public class CustomTableCellStyle extends AnduinStyle {
	
	/**
	 * Constructor.
	 * @param evenOdd Whether the row is even or odd.  This will determine the colors.
	 */
	public CustomTableCellStyle(EvenOdd evenOdd) {
		// Even rows use a near-black background so rows alternate against the black odd rows. A
		// null or unknown value throws.
		TableLayoutData tld = new TableLayoutData();
		if (evenOdd == EvenOdd.EVEN) {
			tld.setBackground(new Color(17, 17, 19));
		} else if (evenOdd == EvenOdd.ODD) {
			tld.setBackground(Color.BLACK);
		} else {
			throw new RMRuntimeException();
		}
		setProperty("layoutData", tld);
	}
}
