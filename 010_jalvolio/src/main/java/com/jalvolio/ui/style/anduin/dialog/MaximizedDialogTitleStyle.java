package com.jalvolio.ui.style.anduin.dialog;

import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * This class defines the style applied to the title of a maximized dialog.
 */

public class MaximizedDialogTitleStyle extends AnduinStyle {

  public MaximizedDialogTitleStyle() {
    super();
    setProperty("font", BaseFont.CHART_TITLE);
    setProperty("foreground", Color.WHITE);
    RowLayoutData rld = new RowLayoutData();
    // Left 5 and top 6 pixels, with nothing on the right or bottom.
    rld.setInsets(new Insets(5, 6, 0, 0));
    setProperty("layoutData", rld);
  }

}
