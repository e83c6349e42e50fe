package com.jalvolio.ui.style.melnenix.table;

import com.jalvolio.ui.misc.BaseAlignment;

/**
 * Table header cell component for the "Melnenix" style sheet.
 */

public class TableHeaderCellRowStyle
extends com.jalvolio.ui.style.anduin.table.TableHeaderCellRowStyle {

    /**
     * Alignment is forwarded to the parent, letting one class serve both left and right header
     * cells.
     */
    public TableHeaderCellRowStyle(BaseAlignment alignment) {
        super(alignment);
    }
}
