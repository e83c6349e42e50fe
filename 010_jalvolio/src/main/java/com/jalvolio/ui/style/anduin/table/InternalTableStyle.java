/*
 * Makes a table fill its container's full width and turns on row rollover and selection, each with
 * its BaseColor highlight.
 */
package com.jalvolio.ui.style.anduin.table;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class InternalTableStyle 
  extends AnduinStyle {

  public InternalTableStyle() {

    setProperty("width", 
                new Extent(100, 
                           Extent.PERCENT));

    setProperty("rolloverBackground", 
                BaseColor.ROLLOVER_SELECTION);

    // In Echo2 tables the rollover and selection backgrounds only take effect while the matching
    // enabled flag is true.
    setProperty("rolloverEnabled", Boolean.TRUE);
    
    setProperty("selectionBackground", 
                BaseColor.TABLE_SELECTED_ROW);

    setProperty("selectionEnabled", Boolean.TRUE);

  }
}
