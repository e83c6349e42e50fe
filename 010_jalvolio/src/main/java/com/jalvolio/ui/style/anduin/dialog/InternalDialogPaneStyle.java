package com.jalvolio.ui.style.anduin.dialog;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;

/**
 * This class defines the style applied to the {@link InternalDialogPane} content pane in internal dialogs that
 * have content
 */

public class InternalDialogPaneStyle extends AnduinStyle {
  
  /**
   * The background is a fixed near-white RGB value rather than a shared base color, so it will not
   * follow changes made elsewhere in the palette.
   */
  public InternalDialogPaneStyle() {
    setProperty("background", new Color(250, 250, 249));
  }

}
