package com.jalvolio.ui.style.coalmine.table;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;
import com.jalvolio.ui.table.cell.EvenOdd;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.TableLayoutData;

public class TableCellStyle extends AnduinStyle {
	
	/**
	 * Constructor.
	 * @param alignment The alignment of the content, which pertains to all cells in a column.
	 * @param evenOdd Whether the row is even or odd.  This will determine the colors.
	 * @param hyperlink Whether or not the content is a hyperlink.
	 */
	public TableCellStyle(BaseAlignment alignment, EvenOdd evenOdd, boolean hyperlink) {
		TableLayoutData tld = new TableLayoutData();
		// Only east aligned content gets a 5 pixel right pad, so right aligned values do not touch
		// the cell edge. For example, EAST gives insets of 5, 3, 5, 3, and any other alignment
		// gives 5, 3, 0, 3.
		int rightPad = 0;
		if (alignment == BaseAlignment.EAST) {
			rightPad = 5;
		}
		tld.setInsets(new Insets(5, 3, rightPad, 3));
		tld.setAlignment(alignment);
		// Odd rows are black and even rows are dark blue gray. A null or unrecognised value
		// throws.
		if (evenOdd == EvenOdd.EVEN) {
			tld.setBackground(new Color(35, 35, 55));
		} else if (evenOdd == EvenOdd.ODD) {
			tld.setBackground(Color.BLACK);
		} else {
			throw new RMRuntimeException();
		}
		setProperty("layoutData", tld);
		// Both branches set white text; only hyperlinks also get the underlined font.
		if (hyperlink) {
			setProperty("font", BaseFont.DEFAULT_UNDERLINED);
			setProperty("foreground", Color.WHITE);
		} else {
			setProperty("foreground", Color.WHITE);
		}
	}
}
