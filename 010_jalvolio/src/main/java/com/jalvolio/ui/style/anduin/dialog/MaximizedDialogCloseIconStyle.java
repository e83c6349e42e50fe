package com.jalvolio.ui.style.anduin.dialog;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * This is the style for the icon in the icon pane that closes a maximized dialog
 */

public class MaximizedDialogCloseIconStyle extends AnduinStyle {
  
  public MaximizedDialogCloseIconStyle() {
    super();
    setProperty("icon", getImage("close"));
    setProperty("width", new Extent(21));
    setProperty("height", new Extent(21));
    
    // positioning
    RowLayoutData rld = new RowLayoutData();
    // Echo2 Insets take left, top, right, bottom, so this is 3 pixels above and 4 to the right of
    // the 21 by 21 icon.
    rld.setInsets(new Insets(0,3,4,0));
    // East alignment keeps the close icon at the right end of the row, after the title.
    rld.setAlignment(BaseAlignment.EAST);
    setProperty("layoutData", rld);
  }

}
