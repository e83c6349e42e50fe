package com.jalvolio.ui.style.melnenix.tab;

/**
 * Tab button right component for the "Melnenix" style sheet.
 */

public class TabButtonRightStyle
extends com.jalvolio.ui.style.anduin.tab.TabButtonRightStyle {

    /**
     * Passes the selected flag straight to the parent, which picks the matching look.
     */
    public TabButtonRightStyle(boolean selected) {
        super(selected);
    }
}
