package com.jalvolio.ui.style.coalmine.table;

/**
 * Sits at the row/column intersection on the {@link AnduinScrollTable}, with a "select all" check box.
 */
public class SelectAllHeaderCellRowStyle extends com.jalvolio.ui.style.anduin.table.SelectAllHeaderCellRowStyle {
}
