package com.jalvolio.ui.style.anduin.label;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;

/**
 * The component style used with all {@link ControlLabel} components.
 */

public class ControlLabelStyle extends AnduinStyle{
  
  public ControlLabelStyle () {
    // Control labels use plain black rather than the default text color used by other labels.
    setProperty("foreground", Color.BLACK);
  }
}
