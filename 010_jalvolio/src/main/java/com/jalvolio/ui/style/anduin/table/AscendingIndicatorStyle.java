/*
 * Styles the ascending-sort indicator with the "ascending" image as its icon, sized 16 by 16
 * pixels.
 */
package com.jalvolio.ui.style.anduin.table;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;

public class AscendingIndicatorStyle 
  extends AnduinStyle {

  public AscendingIndicatorStyle() {

    setProperty("icon", 
                getImage("ascending"));

    setProperty("width", new Extent(16));
    setProperty("height", new Extent(16));

    // Echo2 Insets take left, top, right, bottom, so this is a 4-pixel top gap.
    setProperty("insets", 
                new Insets(0, 4, 0, 0));
  }
}
