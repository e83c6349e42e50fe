/*
 * Tree cell label style that draws white text on black and, when selected, black text on the base
 * blue color, on top of whatever the base style sets.
 */
package com.jalvolio.ui.style.coalmine.tree;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;

public class TreeCellLabelStyle
extends AnduinStyle {

    public TreeCellLabelStyle(){
        super();
        this.setProperty("background", Color.BLACK);
        this.setProperty("foreground", Color.WHITE);
        this.setProperty("selectedBackground", BaseColor.JALVOLIO_BLUE);
        this.setProperty("selectedForeground", Color.BLACK);
    }
}
