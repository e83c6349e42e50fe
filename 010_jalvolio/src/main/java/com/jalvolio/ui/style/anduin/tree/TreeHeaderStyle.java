/*
 * Styles the tree header in the table-header font, over the horizontal "columnHeader" background
 * at 22 pixels high, WEST-aligned with small insets.
 */
package com.jalvolio.ui.style.anduin.tree;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.RMColumnLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;

public class TreeHeaderStyle 
  extends AnduinStyle {

  public TreeHeaderStyle() {
    setProperty("font", BaseFont.TABLE_HEADER);

    RMColumnLayoutData cld = new RMColumnLayoutData();

    cld.setBackgroundImage(getHorizontalBackgroundImage("columnHeader"));
    cld.setHeight(new Extent(22));

    cld.setAlignment(BaseAlignment.WEST);
    // Left 2 and top 4 pixels, in Echo2's left, top, right, bottom order.
    cld.setInsets(new Insets(2, 4, 0, 0));
    
    setProperty("layoutData", cld);
  }
}
