package com.jalvolio.ui.style.anduin.group;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * This is the style for the icon in the icon pane that collapses a collapsable control group
 */

public class CollapseIconStyle extends AnduinStyle {
  
  public CollapseIconStyle() {
    super();
    // The opened image is shown while the group is expanded; the restore icon style shows the
    // collapsed one.
    setProperty("icon", getImage("group-opened"));
    setProperty("width", new Extent(16));
    setProperty("height", new Extent(16));
    
    // positioning
    RowLayoutData rld = new RowLayoutData();
    // Same insets as the restore icon, so the icon does not shift when the group switches between
    // states.
    rld.setInsets(new Insets(5,3,0,0));
    rld.setAlignment(BaseAlignment.WEST);
    setProperty("layoutData", rld);
  }

}
