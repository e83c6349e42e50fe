package com.jalvolio.ui.style.anduin.dialog;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMSplitPaneLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

/**
 * This class defines the component style applied to the title bar that appears at the
 * top of a maximized dialog
 */

public class MaximizedDialogTitleBarStyle extends AnduinStyle {

  public MaximizedDialogTitleBarStyle() {
    // the title bar appears like this
    // |( Dialog Title ----------------- ( X) |
    RMSplitPaneLayoutData spld = new RMSplitPaneLayoutData();
    // The title image is set on the split pane layout data, not on the component, so it only shows
    // when the component sits in a split pane.
    spld.setBackgroundImage(getBackgroundImage("title"));
    spld.setAlignment(BaseAlignment.WEST);
    
    // This style holds only layout data, so font and color for the title text come from its own
    // title style.
    setProperty("layoutData", spld);
  }
}
