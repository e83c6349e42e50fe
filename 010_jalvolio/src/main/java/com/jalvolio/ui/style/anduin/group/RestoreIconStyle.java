package com.jalvolio.ui.style.anduin.group;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * This is the style for the icon in the icon pane that restores a collapsed collapsable control group
 */

public class RestoreIconStyle extends AnduinStyle {
  
  public RestoreIconStyle() {
    super();
    setProperty("icon", getImage("group-collapsed"));
    setProperty("width", new Extent(16));
    setProperty("height", new Extent(16));
    
    // positioning
    RowLayoutData rld = new RowLayoutData();
    // Unlike the collapse icon, this icon aligns east, even though both share the same size and
    // insets.
    rld.setAlignment(BaseAlignment.EAST);
    rld.setInsets(new Insets(5,3,0,0));
    setProperty("layoutData", rld);
  }

}
