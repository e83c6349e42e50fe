/*
 * Places a maximized dialog's title bar in a split pane cell with a black background and west
 * alignment, through SplitPaneLayoutData stored as layoutData.
 */
package com.jalvolio.ui.style.coalmine.dialog;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.layout.SplitPaneLayoutData;

public class MaximizedDialogTitleBarStyle extends AnduinStyle {

	public MaximizedDialogTitleBarStyle() {
		super();

        SplitPaneLayoutData spld = new SplitPaneLayoutData();
        spld.setBackground(Color.BLACK);
        spld.setAlignment(BaseAlignment.WEST);
        setProperty("layoutData", spld);
    }

}
