/*
 * Gives the select-all header cell column layout data with the horizontal "columnHeader"
 * background image and a fixed 25-pixel height.
 */
package com.jalvolio.ui.style.anduin.table;

import com.jalvolio.ui.style.RMColumnLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class SelectAllHeaderCellRowStyle extends AnduinStyle {

  public SelectAllHeaderCellRowStyle() {

    RMColumnLayoutData cld = new RMColumnLayoutData();
    cld.setBackgroundImage(getHorizontalBackgroundImage("columnHeader"));
    cld.setHeight(new Extent(25));

    setProperty("layoutData", cld);
  }
}
