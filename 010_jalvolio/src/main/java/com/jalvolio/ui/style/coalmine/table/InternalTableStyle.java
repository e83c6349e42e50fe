/*
 * Makes a table fill its container's full width and turns on rollover and row selection, both
 * shown with a dark gray background.
 */
package com.jalvolio.ui.style.coalmine.table;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Extent;

public class InternalTableStyle extends AnduinStyle {

	public InternalTableStyle() {
		// The extent is 100 in PERCENT units, not pixels.
		setProperty("width", new Extent(100, Extent.PERCENT));
        setProperty("rolloverBackground", Color.DARKGRAY);
        setProperty("rolloverEnabled", Boolean.TRUE);
        setProperty("selectionBackground", Color.DARKGRAY);
        setProperty("selectionEnabled", Boolean.TRUE);
	}
}
