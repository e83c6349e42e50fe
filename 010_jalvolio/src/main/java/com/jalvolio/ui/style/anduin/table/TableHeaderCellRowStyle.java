/*
 * Builds a header cell's column layout data from the horizontal "columnHeader" background image, a
 * 25-pixel height and the caller's alignment.
 */
package com.jalvolio.ui.style.anduin.table;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMColumnLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class TableHeaderCellRowStyle extends AnduinStyle {

  public TableHeaderCellRowStyle(final BaseAlignment alignment) {

    RMColumnLayoutData cld = new RMColumnLayoutData();
    cld.setBackgroundImage(getHorizontalBackgroundImage("columnHeader"));
    cld.setHeight(new Extent(25));

    // Image and height match the select-all header; only this alignment differs.
    cld.setAlignment(alignment);
    setProperty("layoutData", cld);
  }
}
