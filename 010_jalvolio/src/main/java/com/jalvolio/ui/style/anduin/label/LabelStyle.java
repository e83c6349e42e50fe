package com.jalvolio.ui.style.anduin.label;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.style.anduin.AnduinStyle;

/**
 * The component style used with all {@link Label} components.
 */

public class LabelStyle extends AnduinStyle{
  
  public LabelStyle () {
    // Uses the shared default text color, so changing that base color restyles every plain label.
    setProperty("foreground", BaseColor.DEFAULT_TEXT);
  }
}
