package com.jalvolio.ui.style.anduin.group;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * This class defines the style for the title in a collapsable control group, as it is
 * positioned within the component
 */

public class CollapsableControlGroupTitleStyle extends AnduinStyle {
  
  public CollapsableControlGroupTitleStyle() {
    super();
    // Font, color and insets match the collapsable group label style; keep the two in step.
    setProperty("font", BaseFont.LABEL_BIG);
    setProperty("foreground", BaseColor.JALVOLIO_BLUE);
    RowLayoutData rld = new RowLayoutData();
    rld.setInsets(new Insets(5, 2, 0, 0));
    setProperty("layoutData", rld);
  }
}
