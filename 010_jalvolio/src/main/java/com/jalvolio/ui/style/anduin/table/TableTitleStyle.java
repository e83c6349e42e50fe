/*
 * Styles a table title in the larger label font and black, with a 5-pixel left inset when placed
 * in a row.
 */
package com.jalvolio.ui.style.anduin.table;

import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

public class TableTitleStyle extends AnduinStyle {

  public TableTitleStyle() {
    setProperty("font", BaseFont.LABEL_BIGGER);
    setProperty("foreground", Color.BLACK);

    // RowLayoutData only applies while the title sits inside an Echo2 Row.
    RowLayoutData rld = new RowLayoutData();
    rld.setInsets(new Insets(5, 0, 0, 0));

    setProperty("layoutData", rld);
  }
}
