/*
 * Gives the explorer tree pane icon split-pane layout data that anchors it to the top-right corner
 * over a horizontally tiled background image, with small insets around it.
 */
package com.jalvolio.ui.style.gladden.misc;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMSplitPaneLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Insets;

public class ExplorerTreePaneIconStyle extends AnduinStyle {
    public ExplorerTreePaneIconStyle() {
        super();
        RMSplitPaneLayoutData spld = new RMSplitPaneLayoutData();
        spld.setAlignment(BaseAlignment.NORTHEAST);
        spld.setBackgroundImage(getHorizontalBackgroundImage("explorer_tree_pane_icon_bg"));
        spld.setInsets(new Insets(2, 5, 1, 0));
        setProperty("layoutData", spld);
    }
}
