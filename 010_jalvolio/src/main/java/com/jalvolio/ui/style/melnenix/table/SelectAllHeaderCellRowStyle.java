package com.jalvolio.ui.style.melnenix.table;

/**
 * Select all header cell row style for the "Melnenix" style sheet.
 */

public class SelectAllHeaderCellRowStyle
extends com.jalvolio.ui.style.anduin.table.SelectAllHeaderCellRowStyle {
    
    /**
     * No overrides; inherits every property from the parent select all header style.
     */
    public SelectAllHeaderCellRowStyle() {
        super();
    }
}
