package com.jalvolio.ui.table.cell;

import com.jalvolio.ui.misc.BaseAlignment;

import nextapp.echo2.app.Row;

/**
 * A Row instance which contains an attribute title in table headers.
 */
public class TableHeaderCellRow extends Row {

    /**
     * Create a TableHeaderCellRow styled for the specified alignment.
     * 
     * @param alignment the BaseAlignment alignment of the title cell
     */
    TableHeaderCellRow(BaseAlignment alignment) {
        super();
        // Only EAST uses the right-aligned style; every other alignment, including null, gets the
        // left style.
        if (alignment == BaseAlignment.EAST) {
            setStyleName("thcr");
        }
        else {
            setStyleName("thcl");
        }
    }
}
