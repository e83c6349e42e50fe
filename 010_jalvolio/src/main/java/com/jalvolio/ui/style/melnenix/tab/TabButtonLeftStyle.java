package com.jalvolio.ui.style.melnenix.tab;

/**
 * Tab button left component for the "Melnenix" style sheet.
 */

public class TabButtonLeftStyle
extends com.jalvolio.ui.style.anduin.tab.TabButtonLeftStyle {

    /**
     * Passes the selected flag straight to the parent, which picks the matching look.
     */
    public TabButtonLeftStyle(boolean selected) {
        super(selected);
    }
}
