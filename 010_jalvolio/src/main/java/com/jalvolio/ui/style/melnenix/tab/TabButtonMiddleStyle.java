package com.jalvolio.ui.style.melnenix.tab;

/**
 * Tab button middle component for the "Melnenix" style sheet.
 */

public class TabButtonMiddleStyle
extends com.jalvolio.ui.style.anduin.tab.TabButtonMiddleStyle {

    /**
     * Passes the selected flag straight to the parent, which picks the matching look.
     */
    public TabButtonMiddleStyle(boolean selected) {
        super(selected);
    }
}
