package com.jalvolio.ui.style.melnenix.group;

/**
 * Collapse button icon style for the "Melnenix" style sheet.
 */

public class CollapseIconStyle
extends com.jalvolio.ui.style.anduin.group.CollapseIconStyle {
    
    /**
     * No overrides; inherits every property from the parent collapse icon style.
     */
    public CollapseIconStyle() {
        super();
    }
}
