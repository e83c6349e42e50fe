/*
 * Colours tree cell labels black, and white on BaseColor.JALVOLIO_BLUE when selected.
 */
package com.jalvolio.ui.style.anduin.tree;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;

public class TreeCellLabelStyle 
  extends AnduinStyle {

  public TreeCellLabelStyle() {

    setProperty("foreground", Color.BLACK);

    setProperty("selectedBackground", 
                BaseColor.JALVOLIO_BLUE);

    setProperty("selectedForeground", 
                Color.WHITE);

  }
}
