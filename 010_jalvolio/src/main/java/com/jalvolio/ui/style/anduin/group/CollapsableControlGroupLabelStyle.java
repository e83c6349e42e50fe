package com.jalvolio.ui.style.anduin.group;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * This class defines the style for the text in the title bar of a collapsable control group.
 */

public class CollapsableControlGroupLabelStyle extends AnduinStyle {
  
  public CollapsableControlGroupLabelStyle() {
    super();
    setProperty("font", BaseFont.LABEL_BIG);
    setProperty("foreground", BaseColor.JALVOLIO_BLUE);
    RowLayoutData rld = new RowLayoutData();
    // Left 5 and top 2 pixels; these values match the collapsable group title style, so change
    // both together to keep them aligned.
    rld.setInsets(new Insets(5, 2, 0, 0));
    setProperty("layoutData", rld);
  }
}
