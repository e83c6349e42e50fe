package com.jalvolio.ui.style.anduin.group;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMColumnLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

/**
 * This class defines the component style applied to the title bar that appears at the
 * top of a collapsable control group
 */

public class CollapsableControlGroupTitleBarStyle extends AnduinStyle {

  public CollapsableControlGroupTitleBarStyle() {
    RMColumnLayoutData cld = new RMColumnLayoutData();
    // Column layout data is used here, so this background only applies when the title bar is
    // placed in a column.
    cld.setBackgroundImage( getHorizontalBackgroundImage("title"));
    cld.setAlignment(BaseAlignment.WEST);
    
    setProperty("layoutData", cld);
  }
}
