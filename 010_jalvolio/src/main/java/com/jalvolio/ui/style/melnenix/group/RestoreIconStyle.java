package com.jalvolio.ui.style.melnenix.group;

/**
 * Restore button icon style for the "Melnenix" style sheet.
 */

public class RestoreIconStyle
extends com.jalvolio.ui.style.anduin.group.RestoreIconStyle {
    
    /**
     * No overrides; inherits every property from the parent restore icon style.
     */
    public RestoreIconStyle() {
        super();
    }
}
